/*
 * Carries the parameters of one ad request: ad code, accepted size, user, action, task, channel,
 * orientation, interaction type and an other-splash flag. Builder.build() copies the builder's
 * values into a new AdParams. Only param, errChannel and isOtherSplash can be changed afterwards
 * through setters; the other fields are fixed once built.
 */
package app.ads.config;

public class AdParams {
    //水平广告
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;
    //垂直广告
    public static int VIDEO_ORIENTATION_VERTICAL = 0;

    //广告码
    private String adCode;
    /**
     * Width and height are set together by Builder.adViewAcceptedSize and are both 0 if it was
     * never called.
     */
    private int adWidth;
    private int adHeight;
    private String userId;
    private String actionId;
    /**
     * Builder has no method for param, so it stays 0 until setParam is called on the built object.
     */
    private int param;
    private String taskId;
    private String channel;
    /**
     * Builder does not carry errChannel either; it is null until setErrChannel is called after
     * build.
     */
    private String errChannel;

    // 广告方向：横向，竖向广告
    //VIDEO_ORIENTATION_HORIZONTAL = 1 或 VIDEO_ORIENTATION_VERTICAL = 0
    private int orientation;

    private boolean isOtherSplash;

    // 互动广告类型
    private int interactionType;

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Returns 0 when the builder's orientation was never called, which equals the initial value of
     * VIDEO_ORIENTATION_VERTICAL.
     */
    public int getOrientation() {
        return orientation;
    }

    public int getParam() {
        return param;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
        errChannelLabel("hxtwsdood", -1788426245, 0.6336627611616581D, -443576011);
    }

    public static String errChannelLabel(String word, int score, double ratio, int level) {
        return "siyqvxhso";
    }

    public void setOtherSplash(boolean z) {
        isOtherSplash = z;
        notifyOtherSplash("spjklov", 0.5010494F, 3993093376637170687L, 0.008273642237537238D);
    }

    public void setParam(int param) {
        this.param = param;
    }

    public static void notifyOtherSplash(String word, float score, long level, double ratio) {}

    /**
     * Each method stores one value and returns this, so calls chain, as in new
     * Builder().adCode(code).orientation(VIDEO_ORIENTATION_HORIZONTAL).build().
     */
    public static class Builder {

        private String adCode;
        private int adWidth;
        private int adHeight;
        private String userId;
        private String actionId;
        private String taskId;
        private String channel;
        private int orientation;
        private int interactionType;
        private boolean isOtherSplash;

        public Builder() {
            builderTag();
        }

        public Builder actionId(String mActionId) {
            actionId = mActionId;
            builderTag();
            return this;
        }

        public Builder adCode(String code) {
            adCode = code;
            builderTag();
            return this;
        }

        /**
         * Sets width and height in one call; there is no separate method for either one.
         */
        public Builder adViewAcceptedSize(int mAdWidth, int mAdHeight) {
            adWidth = mAdWidth;
            builderTag();
            adHeight = mAdHeight;
            return this;
        }

        public static String builderTag() {
            return "sdf";
        }

        /**
         * Creates a new AdParams on each call, so one builder can produce several objects, and
         * later builder calls do not change objects already built. Fields never set keep Java
         * defaults: null strings, 0 ints, false.
         */
        public AdParams build() {
            AdParams adParam = new AdParams();
            builderTag();
            adParam.adCode = adCode;
            adParam.adWidth = adWidth;
            adParam.adHeight = adHeight;
            adParam.userId = userId;
            adParam.actionId = actionId;
            builderTag();
            adParam.taskId = taskId;
            adParam.channel = channel;
            adParam.orientation = orientation;
            adParam.interactionType = interactionType;
            builderTag();
            adParam.isOtherSplash = isOtherSplash;
            return adParam;
        }

        public Builder channel(String name) {
            channel = name;
            builderTag();
            return this;
        }

        public Builder interactionType(int type) {
            interactionType = type;
            builderTag();
            return this;
        }

        public Builder isOtherSplash(boolean z) {
            isOtherSplash = z;
            builderTag();
            return this;
        }

        public Builder orientation(int type) {
            orientation = type;
            builderTag();
            return this;
        }

        public Builder taskId(String mTaskId) {
            taskId = mTaskId;
            builderTag();
            return this;
        }

        public Builder userId(String id) {
            userId = id;
            builderTag();
            return this;
        }
    }
}
