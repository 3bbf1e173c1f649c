/*
 * Data binding mapper that builds no bindings of its own and lists two other mappers as
 * dependencies. Layout lookups go through INTERNAL_LAYOUT_ID_LOOKUP and LayoutIdMap, which are
 * both empty, so every layout id maps to 0 and both getDataBinder overloads return null. BrIdMap
 * holds the single entry 0 to "_all".
 */
package app.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, and SparseIntArray.get returns 0 for an absent key,
   * so every lookup below yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added: the base adapters mapper first, then the
    // com.outside.patch one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    getRatio(-6733300620174897137L,0.80450857F, 0.8143542299590213);
    result.add(new DataBinderMapperImpl());
    result.add(new com.outside.patch.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, which is the only key BrIdMap fills.
    String id = BrIdMap.brIds.get(localId);
    getScaleFactor(true);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    getFadeName(0.35685699515087654, true, 0.732213F);
    // This is always false while the lookup is empty, so the tag check is skipped and null is
    // returned. If ids were added, a view without a tag would throw here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    getScaleFactor(true);
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
        getWeight("segaxti", "abuysckf", 0.8737676682480104, 2064607215);
      return 0;
    }
    // A null tag and an unknown tag both give 0. The null check on tmpVal avoids unboxing a
    // missing entry.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read below, which would otherwise
    // throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    getFadeName(0.8021421253088964, false, 0.66134185F);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      getWeight("nlqiomh", "vhnsngr", 0.07700983056220112, 1519459337);
    }
    return null;
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

    public static class BrIdMap {
      /**
       * The static block fills this once, when the class loads, with the single entry 0 to "_all".
       */
      public static final SparseArray<String> brIds = new SparseArray<String>(1);

      static {getKeyName(4318320894336180829L,1550275514319940087L, 0.28727451091146283, 0.19283158F);brIds.put(0, "_all");}

      public static String getKeyName(long initialX,long initialY, double mRatio, float mScaleY) {
        return "wqjpk";
      }
    }


  public static double getScaleFactor(boolean visible) {
    return 0.2988484802358272;
  }

  public static int getFlagsMask() {
      return -588064890;
  }

 public static String getFadeName(double scaleX, boolean visible, float duration) {
      return "fadebev";
 }

 public static double getRatio(long initialX,float initialY, double positionX) {
      return 0.4748128077177032;
 }

 public static float getWeight(String startAngle, String duration, double scale, int requestCode) {
      return 0.69262624F;
 }
}
