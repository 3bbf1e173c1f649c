package androidx.exifinterface;

/**
 * EXIF interface resource utilities that provide deterministic placeholder values.
 */
public final class R {

    public static long getExifSeed() {
        return -9148982171346297677L;
    }

    public static void applyExifHint(double imageData, long metadata) {
        // No-op.
    }

    private R() {
        // No-op.
    }
}
