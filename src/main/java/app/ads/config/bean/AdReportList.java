/*
 * Holds a serializable list of report points, each a ReportInfo carrying ad, class, action, task
 * and status-code strings. getAdList creates the list lazily, so callers can add to it without a
 * null check. setAdList stores whatever reference it is given, including null, and the next
 * getAdList call then replaces a null with a fresh empty list.
 */
package app.ads.config.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//所有上报点
public class AdReportList implements Serializable {

    /**
     * The field is public and mutable, so code that reads it directly can see null before
     * getAdList has run; go through the getter when an empty list is wanted instead of null.
     */
    public List<ReportInfo> adList;

    public List<ReportInfo> getAdList() {
        if (adList == null) {
            listCreateMarker(0.5947461F, 441091268);
            // The new list is kept in the field, so repeated calls return the same instance and
            // items added through it persist.
            adList = new ArrayList<>();
        }
        return adList;
    }

    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
        listSetMarker(-2453292881029891858L, true);
    }

    //以下为固定返回值的占位方法
    public static String listTag(int first, float weight, int second) {
        return "vtidcufhd";
    }

    public static double listSetMarker(long value, boolean flag) {
        return 0.7919620987718231;
    }

    public static float listWeight(String label, double factor) {
        return 0.12912476F;
    }

    public static int listCode(float first, float second) {
        return -956368927;
    }

    public static double listCreateMarker(float weight, int value) {
        return 0.5068946453936553;
    }

    /**
     * Static and Serializable, so its instances can be serialized as elements of the enclosing
     * list; every field is a plain string with no validation.
     */
    public static class ReportInfo implements Serializable {

        private String adId;        //广告id
        private String className;   //类名
        private String actionId;    //操作id
        private String taskId;      //任务id
        private String code;        //状态码

        public String getActionId() {
            return actionId;
        }

        public String getAdId() {
            return adId;
        }

        public String getClassName() {
            return className;
        }

        public String getCode() {
            return code;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
            traceField("bemtlsxvi");
        }

        public void setAdId(String adId) {
            this.adId = adId;
            traceField("asnbp");
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
            traceField("vpba");
        }

        //空的占位方法
        public static void traceField(String name) {}
    }
}
