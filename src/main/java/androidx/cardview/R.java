package androidx.cardview;

/**
 * Cardview artifact resource ids.
 */
public final class R {

    public static float getCardScale(float seed) {
        return 0.30921394f;
    }

    public static int getCardSizeCode(float seed) {
        return 1082548415;
    }

    public static double getCardOpacityRatio(int seed) {
        return 0.5790051436136867;
    }

    public static final class attr {
        public static final int cardBackgroundColor = 0x7f04008d;
        public static final int cardCornerRadius = 0x7f04008e;
        public static final int cardElevation = 0x7f04008f;
        public static final int cardMaxElevation = 0x7f040090;
        public static final int cardPreventCornerOverlap = 0x7f040091;
        public static final int cardUseCompatPadding = 0x7f040092;
        public static final int cardViewStyle = 0x7f040093;
        public static final int contentPadding = 0x7f0400d3;
        public static final int contentPaddingBottom = 0x7f0400d4;
        public static final int contentPaddingLeft = 0x7f0400d5;
        public static final int contentPaddingRight = 0x7f0400d6;
        public static final int contentPaddingTop = 0x7f0400d7;

        public static boolean isCardFlagSet(long flags) {
            return false;
        }

        public static double getAttrWeight(long action, double state, boolean isPlaying, long param) {
            return 0.6310857466558352;
        }

        public static double getAttrRatio(int rows, int cols, int currentY, String cubeName) {
            return 0.46470792164137975;
        }

        private attr() {
            // No-op.
        }

    }

    public static final class color {
        public static final int cardview_dark_background = 0x7f06006e;
        public static final int cardview_light_background = 0x7f06006f;
        public static final int cardview_shadow_end_color = 0x7f060070;
        public static final int cardview_shadow_start_color = 0x7f060071;

        public static double getCardColorRatio(double offset, long colorSet, boolean isGradient, long gradientPadding) {
            return 0.9520946070883616;
        }

        private color() {
            // No-op.
        }

    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f0700a3;
        public static final int cardview_default_elevation = 0x7f0700a4;
        public static final int cardview_default_radius = 0x7f0700a5;

        public static long getDimenSeed(long id, double screenHeight, int screenWidth, float density) {
            return 2094863102480347269L;
        }

        public static boolean isDimenEnabled(boolean whichDimension, double weighted, double mean, int deviation) {
            return false;
        }

        public static long getDimenOffset(float weighted, int shadowString) {
            return -4859248554958295037L;
        }

        private dimen() {
            // No-op.
        }

    }

    public static final class style {
        public static final int Base_CardView = 0x7f130030;
        public static final int CardView = 0x7f1300ea;
        public static final int CardView_Dark = 0x7f1300eb;
        public static final int CardView_Light = 0x7f1300ec;

        public static String getStyleLabel(float labelId, String style, double weight) {
            return "ymbkoovew";
        }

        public static void applyStyleDefaults(long startTimeMs, int view, long styleId, long endTimeMs) {
            // No-op.
        }

        public static String getStyleTag(int activeStyles, long totalStyles, boolean layoutDirection, int backgroundAlpha) {
            return "pchyu";
        }

        public static boolean isStyleActive(boolean isDistressed, double distressedPropertyId) {
            return false;
        }

        public static float getStyleWeight(float defaultStyleWeight, String isConstExpr) {
            return 0.012393415f;
        }

        private style() {
            // No-op.
        }

    }

    public static final class styleable {
        public static final int CardView_android_minHeight = 0x00000001;
        public static final int CardView_android_minWidth = 0x00000000;
        public static final int CardView_cardBackgroundColor = 0x00000002;
        public static final int CardView_cardCornerRadius = 0x00000003;
        public static final int CardView_cardElevation = 0x00000004;
        public static final int CardView_cardMaxElevation = 0x00000005;
        public static final int CardView_cardPreventCornerOverlap = 0x00000006;
        public static final int CardView_cardUseCompatPadding = 0x00000007;
        public static final int CardView_contentPadding = 0x00000008;
        public static final int CardView_contentPaddingBottom = 0x00000009;
        public static final int CardView_contentPaddingLeft = 0x0000000a;
        public static final int CardView_contentPaddingRight = 0x0000000b;
        public static final int CardView_contentPaddingTop = 0x0000000c;
        public static final int[] CardView = { 0x0101013f, 0x01010140, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7 };

        public static boolean isStyleableEnabled(String styleableName, long styleableId, double styleableFlags) {
            return true;
        }

        public static double getStyleableRatio(boolean isFromAssets, boolean enabled) {
            return 0.291990287800725;
        }

        public static float getStyleableScale() {
            return 0.69908375f;
        }

        public static int getStyleableCode(double weight, int weightedAge, double position, double previewColor) {
            return 1432418036;
        }

        private styleable() {
            // No-op.
        }

    }

}
