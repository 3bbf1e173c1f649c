package androidx.lifecycle.viewmodel.savedstate;

public final class R {

    public static float getSavedStateScale() {
        return 0.09341675f;
    }

    public static String getSavedStateLabel(float flags, boolean defaultZoom, String starCount) {
        return "kigsmsfu";
    }

    public static long getSavedStateSeed(int numPiecesExpected) {
        return -1428368610877519045L;
    }

    public static float getSavedStateWeight(long grade, String areaName, long id, long defaultStrength) {
        return 0.31185722f;
    }

    public static long getSavedStateCode(String defaultCode) {
        return -3664896582657970025L;
    }

    private R() {
        // No-op.
    }
}
