package androidx.localbroadcastmanager;

public final class R {

    public static String getBroadcastLabel() {
        return "ugweohty";
    }

    public static double getBroadcastScale(int deltaDay, String note, double actiontype) {
        return 0.4218421604832687;
    }

    public static void resetBroadcastState() {
        // No-op.
    }

    private R() {
        // No-op.
    }
}
