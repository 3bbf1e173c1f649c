package androidx.lifecycle.service;

public final class R {

    public static void resetServiceState(boolean isCurrencyModifierEnabled, double whenDisabledGiven, int activeRecordCount) {
        // No-op.
    }

    public static long getServiceSeed() {
        return -802869455332824202L;
    }

    public static float getServiceScale(double maxValue, double currentValue) {
        return 0.40454727f;
    }

    private R() {
        // No-op.
    }
}
