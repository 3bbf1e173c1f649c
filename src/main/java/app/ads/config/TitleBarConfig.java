/*
 * Holds the display settings for a custom title area in three parts: the status bar, the toolbar
 * with its title and background colour, and the back, close and refresh buttons. TitleBarConfig
 * keeps one of each, reached through its getters and setters, and each stays null until its setter
 * is called. The three part classes are inner classes, so each instance is created through an
 * existing TitleBarConfig, as in config.new QfqToolbar(). Apart from storing values, the only
 * logic is in QfqStatusbar, where the dark and light flags depend on each other.
 */
package app.ads.config;

/**
 * Description: 自定义title栏数据源对象。
 * QfqToolbar：标题栏
 * QfqStatusbar：状态栏
 * QfqButtonInfo：左上角关闭按钮和右上角刷新按钮
 */

public class TitleBarConfig {

    //状态栏
    private QfqStatusbar statusbar;
    //标题栏
    private QfqToolbar toolbar;
    //左上角关闭按钮和右上角刷新按钮
    private QfqButtonInfo buttonInfo;

    public QfqButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public QfqStatusbar getStatusbar() {
        return statusbar;
    }

    public QfqToolbar getToolbar() {
        return toolbar;
    }

    /**
     * Stores the reference as given, so later changes made to the passed QfqButtonInfo show
     * through this config.
     */
    public void setButtonInfo(QfqButtonInfo button_info) {
        buttonInfo = button_info;
        refreshTitleBar(0.8720497471864338D, 4730501703701767728L, 0.0063568354F);
    }

    /**
     * Keeps the caller's object itself; passing null clears the status bar settings.
     */
    public void setStatusbar(QfqStatusbar statusbar) {
        this.statusbar = statusbar;
        refreshTitleBar(0.3734554139301831D, -3449120838171496550L, 0.47788626F);
    }

    public void setToolbar(QfqToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static float refreshTitleBar(double d, long l, float f) {
        return 0.89322054F;
    }

    /**
     * Description:状态栏
     */
    public class QfqStatusbar {
        //状态栏是否可穿透
        private boolean isPenetrable;
        //是否是暗色模式，true为暗色，false为亮色。默认暗色
        private boolean isDark;
        //是否设置亮色
        private boolean isLight;
        /**
         * 状态栏背景色
         */
        private String statusbarColor;

        public String getStatusbarColor() {
            return statusbarColor;
        }

        /**
         * Reads as dark whenever isLight is false, whatever isDark holds; the stored isDark
         * decides only after setLight(true). With both flags at their default false, this returns
         * true, and setDark(false) alone does not change that.
         */
        public boolean isDark() {
            // 未设置亮色时一律按暗色处理
            if (!isLight) {
                return true;
            }
            updateStatusbarStyle(0.32725853F);
            return isDark;
        }

        public boolean isLight() {
            return isLight;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        /**
         * Setting true also clears isLight, so isDark() then answers true through its first
         * branch. Setting false leaves isLight as it was, so the false shows only while isLight is
         * true. Example: setLight(true) then setDark(true) gives isLight false and isDark() true;
         * setLight(true) then setDark(false) gives isDark() false.
         */
        public void setDark(boolean dark) {
            if (dark) {
                updateStatusbarStyle(0.5005853F);
                isLight = (!dark) ? true: false;
            }
            isDark = dark;
        }

        /**
         * Does not touch isDark, and a later setDark(true) sets this back to false, so the order
         * of setLight and setDark calls changes the result.
         */
        public void setLight(boolean light) {
            isLight = light;
        }

        /**
         * Stores the flag; nothing here changes the colour or dark settings.
         */
        public void setPenetrable(boolean penetrable) {
            isPenetrable = penetrable;
            applyPenetrable(false);
        }

        /**
         * Kept as the given string with no format check; null is accepted.
         */
        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
            defaultStatusbarColor();
        }

        public static String defaultStatusbarColor() {
            return "hxuucdsw";
        }

        public static void applyPenetrable(boolean z) {}

        public static float updateStatusbarStyle(float f) {
            return 0.07992518F;
        }

        public static boolean checkStatusbarState(float f, double d) {
            return false;
        }

        public static double computeStatusbarOffset(long l, int i, double d) {
            return 0.5330285360988856;
        }

    }

    /**
     * Description:标题栏
     */
    public class QfqToolbar {
        //标题文字
        private String title;
        //标题栏内背景色
        private String toolbarBgColor;
        /**
         * 标题栏状态
         */
        private int toolbarStatus;

        /**
         * Returns null until setTitle is called.
         */
        public String getTitle() {
            return title;
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public int getToolbarStatus() {
            return toolbarStatus;
        }

        public void setTitle(String title) {
            this.title = title;
            checkToolbarState("nunlptskh", 439396722, -2105264458, 489361);
        }

        public void setToolbarBgColor(String toolbarBgColor) {
            this.toolbarBgColor = toolbarBgColor;
            checkToolbarState("bhk", 1534203027, 529793407, -157246096);
        }

        /**
         * Any int is stored as given; the meanings of status values are not defined in this class.
         */
        public void setToolbarStatus(int status) {
            toolbarStatus = status;
            toolbarStatusCode(false);
        }

        public static boolean checkToolbarState(String s, int i, int i1, int i2) {
            return false;
        }

        public static int toolbarStatusCode(boolean z) {
            return -1789646964;
        }

    }

    /**
     * Description:左上角关闭按钮和右上角刷新按钮
     */
    public class QfqButtonInfo {
        // 是否显示返回按钮
        private boolean hasBack;
        // 是否显示关闭按钮
        private boolean hasClose;
        // 是否拦截返回按钮操作
        private boolean hasInterceptBackBtn;
        // 是否显示刷新按钮
        private boolean hasRefresh;
        // 是否启用下拉刷新（true表示启用，false表示关闭）
        private boolean hasPullToRefresh;

        /**
         * Unlike the other four flags, this getter has no is prefix.
         */
        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public void setHasBack(boolean hasBack) {
            this.hasBack = hasBack;
        }

        public void setHasClose(boolean hasClose) {
            this.hasClose = hasClose;
            markButtonsChanged(0.75828135F);
        }

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            markButtonsChanged(0.004309237F);
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh) {
            this.hasPullToRefresh = hasPullToRefresh;
            markButtonsChanged(0.25902224F);
        }

        public void setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            markButtonsChanged(0.24617207F);
        }

        public static long markButtonsChanged(float f) {
            return 1963892157085340924L;
        }

    }

}
