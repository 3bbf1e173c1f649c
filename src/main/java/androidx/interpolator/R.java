package androidx.interpolator;

/**
 * Interpolator artifact resource placeholders.
 */
public final class R {

    public static float getInterpolatorWeight(boolean ticks, float defaultTicks, double totalTicks, long currentIndex) {
        return 0.33681715f;
    }

    public static void applyInterpolatorHint(boolean factor, int index, double startElement, float endElement) {
        // No-op.
    }

    public static float getInterpolatorScale() {
        return 0.62458086f;
    }

    public static void resetInterpolator() {
        // No-op.
    }

    public static long getInterpolatorSeed(int minTimeBetweenFrames) {
        return -9053224321444442386L;
    }

    private R() {
        // No-op.
    }
}
