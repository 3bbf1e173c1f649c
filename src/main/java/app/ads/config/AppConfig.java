/*
 * Holds app-wide settings: push and login keys, a privacy-agreement flag kept as a string,
 * ad-loading text, extra data, notification settings and two bottom-navigation layouts, one of
 * them labelled for audit devices. The setters store what they are given with no checks, and
 * nested objects are held by reference. BottomNavigationList and NotiConfig are inner classes
 * created through an AppConfig. SplashOption is static and needs no AppConfig instance.
 */
package app.ads.config;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AppConfig implements Serializable {

    // 是否需要隐私协议确认
    private String requirePrivacyAgreement;
    // 友盟消息推送APPKey
    private String umengAppkey;
    // 微信登录 AppID
    private String weChatAppID;
    // 通知配置
    private NotiConfig noticonfig;
    // 广告加载配置
    private String adloadingself;
    // 底部导航
    private BottomNavigationList bottomNavigationList;
    // 审核机 底部导航
    private BottomNavigationList verifyBottomNavigationList;
    // 扩展字段
    private String extdata;
    // 友盟推送密钥
    private String umengMessageSecret;
    // XiQu AppID
    private String xiQuAppID;

    /**
     * Reads the field adloadingself; the accessor names differ from the field name only in letter
     * case.
     */
    public String getAdLoadingSelf() {
        return adloadingself;
    }

    /**
     * Returns the stored object itself, so edits made through it change this config.
     */
    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public String getExtdata() {
        return extdata;
    }

    /**
     * Returns null until setNotiConfig has been called.
     */
    public NotiConfig getNotiConfig() {
        return noticonfig;
    }

    /**
     * Returned as the raw string, or null if never set; turning it into yes or no is left to the
     * caller.
     */
    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    /**
     * Kept apart from bottomNavigationList: setting one never changes the other, so callers choose
     * which one to read.
     */
    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setAdLoadingSelf(String str) {
        adloadingself = str;
        updateConfigText("ertraly", "lqixyi", -1254154931);
    }

    /**
     * Stores the reference without copying, so the caller and this config share the same list
     * object.
     */
    public void setBottomNavigationList(BottomNavigationList list) {
        bottomNavigationList = list;
        notifyNavigationChanged();
    }

    public void setExtdata(String str) {
        extdata = str;
        updateExtData(0.6627676F, 2145821029);
    }

    public void setNotiConfig(NotiConfig config) {
        noticonfig = config;
        updateSecretConfig(0.7521442F, -7299141473320820682L, 0.6989658259323948D);
    }

    public void setRequirePrivacyAgreement(String str) {
        requirePrivacyAgreement = str;
    }

    public void setUmengAppkey(String str) {
        umengAppkey = str;
        notifyNavigationChanged();
    }

    public void setUmengMessageSecret(String str) {
        umengMessageSecret = str;
        updateSecretConfig(0.9208445F, -6677431985831837533L, 0.3113036302052228D);
    }

    public void setVerifyBottomNavigationList(BottomNavigationList list) {
        verifyBottomNavigationList = list;
        notifyVerifyListChanged(558112162814630911L);
    }

    public void setWeChatAppID(String str) {
        weChatAppID = str;
        updateConfigText("unyxmo", "icnhseqdaq", 1791418909);
    }

    public void setXiQuAppID(String str) {
        xiQuAppID = str;
        notifyVerifyListChanged(4727684560133093259L);
    }

    public static void notifyVerifyListChanged(long j) {}

    public static float updateConfigText(String str, String str2, int i) {
        return 0.57994264F;
    }

    public static void notifyNavigationChanged() {}

    public static float updateSecretConfig(float f, long j, double d) {
        return 0.49555773F;
    }

    public static float updateExtData(float f, int i) {
        return 0.5199251F;
    }

    /**
     * Static nested class, so it is created without an AppConfig. Both positions start at 0 and
     * accept any int.
     */
    public static class SplashOption {

        private int splashPosition1;
        private int splashPosition2;

        public int getSplashPosition1() {
            return splashPosition1;
        }

        public int getSplashPosition2() {
            return splashPosition2;
        }

        public void setSplashPosition1(int i) {
            splashPosition1 = i;
            applySplashPosition(0.02510821588887746d, -803652577);
        }

        public void setSplashPosition2(int i) {
            splashPosition2 = i;
        }

        public static float applySplashPosition(double d, int i) {
            return 0.99150866F;
        }

        public static String splashLabel(float f, String str, double d) {
            return "lyflokkmo";
        }

        public static float splashTimeout(String str, long j) {
            return 0.12912089F;
        }

        public static float splashFlag(int i, float fValue, long l, boolean z) {
            return 0.6275405F;
        }
    }

    /**
     * Inner class, so each instance is tied to an AppConfig and is built as appConfig.new
     * BottomNavigationList().
     */
    public class BottomNavigationList implements Serializable {

        private int defaultIndex;
        private int defaultIndexV2;
        /**
         * Each entry is a loosely typed map; the keys and value types are chosen by whoever fills
         * the list and are not checked here.
         */
        private List<Map<String, Object>> list;

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        /**
         * No check ties defaultIndex or defaultIndexV2 to the size of list; an index of 3 with a
         * two-entry list is stored as is.
         */
        public void setDefaultIndex(int i) {
            defaultIndex = i;
            notifyIndexChanged("yoswthwd", 0.8899889171715513D);
        }

        public static void notifyIndexChanged(String str, double d) {}

        public static int defaultIndexFor(int i, String obj) {
            return 1764638721;
        }

        public void setDefaultIndexV2(int i) {
            defaultIndexV2 = i;
            defaultIndexV2Code(0.9337296280350091d, 0.044429127737824925d, "vardaabos");
        }

        public static int defaultIndexV2Code(double d, double d2, String str) {
            return 198589696;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes to that list show through
         * getList.
         */
        public void setList(List<Map<String, Object>> list2) {
            list = list2;
        }
    }

    /**
     * Inner class holding a notification switch and an interval; isOpen starts false and interval
     * starts at 0.
     */
    public class NotiConfig implements Serializable {

        private boolean isOpen;
        private int interval;

        public int getInterval() {
            return interval;
        }

        public boolean isOpen() {
            return isOpen;
        }

        /**
         * Any int is accepted, including zero or negative values; the unit is not stated here.
         */
        public void setInterval(int i) {
            interval = i;
            applyNotiSetting(0.000995443353540404d, "khant", -641680777072284698L);
        }

        public static double applyNotiSetting(double d, String str, long j) {
            return 0.8250086568047768d;
        }

        public void setOpen(boolean z) {
            isOpen = z;
            applyNotiSetting(0.4040241582279295d, "olfafui", -3564392733611680898L);
        }
    }
}
