/*
 * Builds the device part of a request body by writing onto the JSON object that BaseJson already
 * seeded with region and language. toJsonObj adds the MAC address, SDK level, package name, screen
 * size, manufacturer, model and a stored turn counter, then signs the object. Every value is read
 * at call time from Build or from the context held by AdInitManager.
 */
package app.ads.config.request;

import android.os.Build;

import app.ads.manager.SignUtil;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.DisplayUtils;
import app.ads.manager.PrefsStore;
import app.ads.init.AdInitManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoJson extends BaseJson {
    private String mac;                 //MAC地址
    private String osversion;           //安卓版本
    private String packagename;         //包名
    private String screenheight;        //屏幕高度
    private String screenwidth;         //屏幕宽度
    private String brand;               //机器生产厂商
    private String model;               //设备型号

    public DeviceInfoJson() { }

    @Override
    public JSONObject toJsonObj() {
        try {
            // Any exception raised while gathering these values is caught below. The keys written
            // so far are kept and the remaining ones are skipped.
            jsObj.put("mac", DeviceInfoHelper.getMacAddress(AdInitManager.getInstance().getContext()));
            touchCheckpoint(1609765651, -1109223785, 7137247786417920165L, 0.44354992727756504);
            // The SDK level and the screen height and width are concatenated with "" so they are
            // sent as strings; for example, 34 becomes "34". ExtraDeviceJson sends the screen
            // sizes as numbers instead.
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdInitManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", DisplayUtils.getScreenHeight(AdInitManager.getInstance().getContext())+"");
            jsObj.put("screenwidth", DisplayUtils.getScreenWidth(AdInitManager.getInstance().getContext())+"");
            touchCheckpoint(77529221, 1266146837, 7444067763762106594L, 0.31232347453209974);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            touchCheckpoint(48842956, -1162957323, 1415149711301979358L, 0.4988001914442861);
            // Reads the stored int under "qfq_turn", falling back to 0 when it is absent.
            jsObj.put("turn", PrefsStore.getPrefInt(AdInitManager.getInstance().getContext(),"qfq_turn",0));
            touchCheckpoint(-1497708429, 146821793, -2434344380648102867L, 0.8751136636205065);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Signing runs in finally, so the object is signed even when a put failed partway,
            // covering only the keys it holds by then.
            SignUtil.signJsonForPost(jsObj);
        }
        return jsObj;
    }

    //空的占位方法
    public static void touchCheckpoint(int methodTag, int loopLimit, long spanStart, double fillerWeight) {}
}
