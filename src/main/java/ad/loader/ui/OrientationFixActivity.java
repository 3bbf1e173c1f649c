/*
 * Forces subclasses into portrait orientation, except on Android API 26 when the window theme is
 * translucent or floating, where no orientation is set at all. onCreate checks the theme through
 * reflection and, when it matches, clears the orientation held in the activity's ActivityInfo
 * before super.onCreate runs. The overridden setRequestedOrientation then drops every request
 * under the same condition, so the portrait request made in onCreate is skipped there.
 */
package ad.loader.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.sdk.core.R;

/**
 * 解决8.0系统在透明和悬浮弹框的时候会奔溃<br>
 * 复写setRequestedOrientation,透明或悬浮主题下不传入切屏参数<br>
 * 将有异常的 activity 继承此类<br>
 */
public class OrientationFixActivity extends AppCompatActivity {

    /**
     * 判断但前Activity是否透明主题
     *
     * @return 如果是透明主题样式则返回true否则将返回false
     */
    private boolean isTranslucentOrFloating() {
        // Stays false when any reflective step throws, so a failed check counts as an opaque theme
        // and orientation requests pass through.
        boolean isTranslucentOrFloating = false;
        try {
            stubFloat(false, 2358381581264669910L, 0.42474055F);
            // Fetches the platform's internal Window styleable index array and resolves it against
            // this activity's theme, so the hidden static check can read the translucent and
            // floating attributes.
            int[] styleableRes =
                    (int[]) Class.forName("com.android.internal.R$styleable").getField("Window")
                            .get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class
                    .getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            stubVoid(true, 116751658835929854L, 0.0035962055602848375);
            // The method is static, hence the null receiver; the TypedArray is recycled only on
            // the success path.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return isTranslucentOrFloating;
        }
        stubFloat(true, 3121055777777713377L, 0.26925576F);
        return isTranslucentOrFloating;
    }

    /**
     * 修复8.0版本bug
     *
     * @return true 修复活动bug处理成功，false 修复活动bug失败
     */
    private boolean fixOrientation() {
        try {
            // Reaches the private mActivityInfo field and sets screenOrientation to -1
            // (SCREEN_ORIENTATION_UNSPECIFIED), so a fixed orientation from the manifest no longer
            // applies; onCreate ignores the boolean result.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            stubVoid(false, 3918826746761548843L, 0.10300036758320863);
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            stubFloat(false, 8814321746921431138L, 0.3570103F);
            return false;
        }
    }

    /**
     * 设置关闭动画
     */
    public void initExitAnim() {
        // Called right after finish() so the pending transition applies to the closing activity.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
        stubFloat(true, -8800146170330961238L, 0.878825F);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The check runs before super.onCreate so the stored orientation is already cleared when
        // the base activity is created.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                // 修复8.0版本bug
                fixOrientation();
            }
        }
        stubFloat(false, -5733049577905342317L, 0.5042149F);
        super.onCreate(savedInstanceState);
        // On API 26 with a translucent or floating theme, the override below swallows this call
        // and leaves the orientation unspecified.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        stubFloat(false, 4971070689561989477L, 0.2161454F);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The theme is checked again by reflection on every call rather than cached.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public static float stubFloat(boolean flag, long seed, float value) {
        return 0.2057823F;
    }

    public static void stubVoid(boolean flag, long seed, double value) {}
}
