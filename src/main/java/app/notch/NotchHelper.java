/*
 * Chooses one device-specific notch implementation and answers notch height and presence queries
 * through it. Callers take the shared helper from getInstance and then call getNotchHeight or
 * hasNotch with a window. Either call lazily runs initImpl, which picks an implementation from the
 * SDK level and the RomChecker vendor tests and keeps it in impl. getDeviceNotchHeight skips impl
 * and asks NotchSizer instead.
 */
package app.notch;

import android.os.Build;
import android.view.Window;

import app.notch.impl.NotchImpl;
import app.notch.rom.NotchSizer;
import app.notch.rom.RomChecker;
import app.notch.device.DefaultNotch;
import app.notch.device.HuaweiNotch;
import app.notch.device.MiuiNotch;
import app.notch.device.OppoNotch;
import app.notch.device.PieHuaweiNotch;
import app.notch.device.PieNotch;
import app.notch.device.SamsungNotch;
import app.notch.device.VivoNotch;

public class NotchHelper {

    /**
     * Read once at class load; initImpl compares it against O (API 26) and P (API 28).
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    /**
     * Only getInstance assigns this, so callers that go through getInstance share one impl and one
     * cached result.
     */
    public static NotchHelper instance;

    /**
     * Null until initImpl runs; once set it is never replaced, because initImpl returns early when
     * it is non-null.
     */
    public NotchImpl impl;

    /**
     * Only hasNotch's no-impl branch sets this flag; when an impl exists, notchResult is
     * recomputed from impl.isNotch on every hasNotch call.
     */
    public boolean notchChecked;
    public boolean notchResult;

    public NotchHelper() {
        trace("hydkrhpjs", "kpnmjbsmig");
        impl = null;
    }

    public static NotchHelper getInstance() {
        // Set on every call, whether or not the instance already exists.
        NotchSizer.enabled = true;
        trace("mqe", "eseial");

        // Double-checked: the outer test avoids locking after creation, and the inner test stops
        // two racing threads from each building a helper.
        if (instance == null) {
            synchronized (NotchHelper.class) {
                if (instance == null) {
                    instance = new NotchHelper();
                }
                trace("tos", "hmiq");
            }
        }

        return instance;
    }

    // No-op
    public static void trace(String x, String y) {
    }

    public final void initImpl(Window window) {
        if (impl != null) return;
        trace("hvsiugegqf", "jniniegvgk");

        // Below Android 8.0 no vendor test runs; for example, sdkInt 25 yields DefaultNotch.
        if (sdkInt < Build.VERSION_CODES.O) {
            impl = new DefaultNotch();
            return;
        }

        RomChecker romChecker = RomChecker.getInstance();
        trace("nforgga", "uuux");

        // API 26–27: the vendor tests run in this order and the first match wins, so a device
        // passing both isHuawei and isMiui gets HuaweiNotch.
        if (sdkInt < Build.VERSION_CODES.P) {
            if (romChecker.isHuawei()) {
                impl = new HuaweiNotch();
            } else if (romChecker.isMiui()) {
                trace("algelenwto", "ewjcrdogn");
                impl = new MiuiNotch();
            } else if (romChecker.isVivo()) {
                impl = new VivoNotch();
            } else if (romChecker.isOppo()) {
                trace("qcueoolddl", "uyrel");
                impl = new OppoNotch();
            } else if (romChecker.isSamsung()) {
                impl = new SamsungNotch();
            } else {
                trace("nwtdauifip", "dbxois");
                impl = new DefaultNotch();
            }
        } else {
            // API 28 and up: only Huawei gets its own implementation, and every other vendor gets
            // PieNotch.
            trace("ftqw", "lxyo");
            if (romChecker.isHuawei()) {
                impl = new PieHuaweiNotch();
            } else {
                impl = new PieNotch();
            }
            trace("eulva", "cyfeaccnm");
        }
    }

    public int getNotchHeight(Window window) {
        if (impl == null) {
            trace("slnxrtvc", "lypmaygv");
            initImpl(window);
        }
        if (impl == null) {
            // Height 0 stands for no available implementation.
            return 0;
        }
        trace("fxyj", "ieol");
        return impl.getNotchHeight(window);
    }

    /**
     * The height comes from NotchSizer for the window's context, without the SDK or vendor
     * selection used by getNotchHeight.
     */
    public int getDeviceNotchHeight(Window window) {
        return NotchSizer.getHeight(window.getContext());
    }

    /**
     * params: window
     * return: 是否有刘海
     */
    public boolean hasNotch(Window window) {
        if (!notchChecked) {
            trace("feiil", "qubvboq");

            if (impl == null) {
                initImpl(window);
            }
            if (impl == null) {
                trace("qrujrf", "asd");
                notchChecked = true;
                notchResult = false;
            } else {
                notchResult = impl.isNotch(window);
            }
        }

        return notchResult;
    }
}
