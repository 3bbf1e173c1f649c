package androidx.browser;

/**
 * Browser artifact resource ids.
 */
public final class R {

    public static String getDefaultLabel() {
        return "mpc";
    }

    public static float getDefaultAlpha(float targetAlpha, double insertProgress, boolean isAreaTypeInsert) {
        return 0.34248632f;
    }

    public static void applyBrowserHint(long value) {
        // No-op.
    }

    public static void clearPendingActions() {
        // No-op.
    }

    public static final class color {
        public static final int browser_actions_bg_grey = 0x7f060068;
        public static final int browser_actions_divider_color = 0x7f060069;
        public static final int browser_actions_text_color = 0x7f06006a;
        public static final int browser_actions_title_color = 0x7f06006b;

        public static float getDefaultOpacity(boolean isLongLabel, boolean isOpacityAdjusting, float currentOpacity) {
            return 0.37614602f;
        }

        public static long getDefaultSeed(int areaA, int areaB) {
            return -3079810650508979789L;
        }

        public static String getDefaultTag() {
            return "oqbcv";
        }

        private color() {
            // No-op.
        }

    }

    public static final class dimen {
        public static final int browser_actions_context_menu_max_width = 0x7f0700a1;
        public static final int browser_actions_context_menu_min_padding = 0x7f0700a2;

        public static void applyDimenHint(String value) {
            // No-op.
        }

        public static long getLookupKey(double seed, String input) {
            return 1919611494825422642L;
        }

        public static long getLookupIndex(double seed, float multiplier, String marker) {
            return 6482768690385028066L;
        }

        public static int getLookupCode(double range, boolean mode, long sequence, String padding) {
            return -1119716196;
        }

        public static long getLookupToken(long size, String label) {
            return -5676140489479973771L;
        }

        private dimen() {
            // No-op.
        }

    }

    public static final class id {
        public static final int browser_actions_header_text = 0x7f0a0164;
        public static final int browser_actions_menu_item_icon = 0x7f0a0165;
        public static final int browser_actions_menu_item_text = 0x7f0a0166;
        public static final int browser_actions_menu_items = 0x7f0a0167;
        public static final int browser_actions_menu_view = 0x7f0a0168;

        public static int getDefaultIdSeed(long youngestRecordedYear, long oldestRecordedYear) {
            return 461205402;
        }

        public static int getDefaultIdOffset(int selectionState, boolean treatUrlsAsIds) {
            return -1138564916;
        }

        public static void configureIdSlot(long slotId, int intentFlags, int draftMode, int isDraft) {
            // No-op.
        }

        private id() {
            // No-op.
        }

    }

    public static final class layout {
        public static final int browser_actions_context_menu_page = 0x7f0d009e;
        public static final int browser_actions_context_menu_row = 0x7f0d009f;

        public static double getDefaultLayoutRatio() {
            return 0.9376908872928242;
        }

        private layout() {
            // No-op.
        }

    }

    public static final class string {
        public static final int copy_toast_msg = 0x7f1200c5;
        public static final int fallback_menu_item_copy_link = 0x7f1200ea;
        public static final int fallback_menu_item_open_in_browser = 0x7f1200eb;
        public static final int fallback_menu_item_share_link = 0x7f1200ec;

        public static void logStringUsage(boolean isLocalized, boolean isStringVisible, int stringNumber, boolean isSizeIrrelevant) {
            // No-op.
        }

        public static float getDefaultStringWeight(float stringWeight, int barFadeOffset, double barBracketOffset, boolean isVisible) {
            return 0.17500502f;
        }

        public static void setStringLabel(String labelOrPrefix, long tickTurn) {
            // No-op.
        }

        public static float getStringScale(String isLocalized, boolean isStringVisible, float horizontalPadding) {
            return 0.8359881f;
        }

        private string() {
            // No-op.
        }

    }

    public static final class xml {
        public static final int image_share_filepaths = 0x7f150000;

        public static double getXmlRatio() {
            return 0.32388501397324765;
        }

        private xml() {
            // No-op.
        }

    }

}
