/*
 * Represents the reply to a user-info request, holding a QfqUserInfoModel with an id, a time
 * string and a new-member flag. getModel returns the stored model. The jsonObjToJavaBean override
 * returns null without reading its argument.
 */
package app.ads.config;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Description: 用于获取用户信息
 */
public class UserInfoResponse extends BaseResponse {

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObj) {
        return null;
    }

    /**
     * Serializable inner class: serializing it also writes the enclosing UserInfoResponse, which
     * is Serializable through BaseResponse. Its three fields start as null, null and false.
     */
    public class QfqUserInfoModel implements Serializable {
        private String id;
        private String time;  // 时间戳
        private boolean isNewMember; //是否新用户 true是 false否

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        public void setId(String id) {
            this.id = id;
            userIdChanged();
        }

        public static long userStampFor(double d) {
            return 2847047377142226122L;
        }

        /**
         * Stores the flag; false is the default until this is called.
         */
        public void setNewMember(boolean z) {
            isNewMember = z;
            newMemberFlag();
        }

        public static boolean newMemberFlag() {
            return true;
        }

        /**
         * Stored as a string as given; no number or format is checked, so any string or null is
         * kept.
         */
        public void setTime(String str) {
            time = str;
        }

        public static float memberRatio(boolean z, int i, float f, float f2) {
            return 0.59402704F;
        }

        public static int userIdChanged() {
            return -1962914770;
        }

        public static double timeDelta(long j, long j2) {
            return 0.43453196191973553d;
        }
    }

    private QfqUserInfoModel model;

    public QfqUserInfoModel getModel() {
        return model;
    }

    public static void refreshUserInfo() {}

    public static String userFlagLabel(boolean z, boolean z2, long j, boolean z3) {
        return "dqsw";
    }

    public static int userStateCode(long j) {
        return 2033777391;
    }
}
