package androidx.lifecycle.livedata.core;

public final class R {

    public static float getCoreScale(boolean progress) {
        return 0.09881151f;
    }

    public static double getCoreRatio(String defaultRatioTag) {
        return 0.21217437687899754;
    }

    public static float getCoreWeight(long separation, boolean offsetW, long offsetH) {
        return 0.33663785f;
    }

    public static double getCoreOffset(long defaultRatioTag, String stackWeight, boolean densityUsed) {
        return 0.6439170638466895;
    }

    private R() {
        // No-op.
    }
}
