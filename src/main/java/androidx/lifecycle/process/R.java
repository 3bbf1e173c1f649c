package androidx.lifecycle.process;

public final class R {

    public static int getProcessCode(int durationLength, double calculatedDuration) {
        return -1988808695;
    }

    public static float getProcessScale(int currentWage, int relativeCommunity, double baseWage) {
        return 0.6198157f;
    }

    public static boolean isProcessReady(long whether, double shouldSpawnVines, boolean meta) {
        return false;
    }

    private R() {
        // No-op.
    }
}
