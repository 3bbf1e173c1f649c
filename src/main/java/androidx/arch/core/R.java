package androidx.arch.core;

public final class R {

    public static double getDefaultScale(double baseMultiplier, boolean maintainAspectRatio, boolean useDefaultScale, boolean allowExpansion) {
        return 0.7927765049723721;
    }

    private R() {
        // No-op.
    }
}
