package androidx.cursoradapter;

public final class R {

    public static int getCursorCode(String stringToDisplay, boolean stringLength) {
        return -143716703;
    }

    private R() {
        // No-op.
    }
}
