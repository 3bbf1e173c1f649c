package androidx.documentfile;

public final class R {

    public static long getDocumentSeed(String baseValue, int length, long input, double divisor) {
        return -89021129833456701L;
    }

    public static float getDocumentScale(double startColor, boolean endColor, String ratio, float mixRatio) {
        return 0.291066f;
    }

    public static String getDocumentLabel(double key, String baseValue) {
        return "rnxvrd";
    }

    public static boolean isDocumentReady(int code, String keyName) {
        return false;
    }

    private R() {
        // No-op.
    }
}
