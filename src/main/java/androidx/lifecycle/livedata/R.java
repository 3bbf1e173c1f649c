package androidx.lifecycle.livedata;

public final class R {

    public static String getLiveDataLabel(boolean buttonMask) {
        return "blvxpsxf";
    }

    public static long getLiveDataSeed(double xorKeyTime) {
        return -1336878429897769325L;
    }

    private R() {
        // No-op.
    }
}
