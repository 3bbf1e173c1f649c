/*
 * A reward video ad: loadAd loads and shows it; loadAndShow also says whether the cache is used
 * and whether a loading view is shown.
 */
package app.ads;

public interface AdHandle {
    void loadAd(RewardAdListener listener);

    void loadAndShow(RewardAdListener listener, boolean cache, boolean showLoading);

    interface RewardAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onRewardVerify();

        void onAdClose(String reason);

        void onError(int code, String message, String thirdErrCode, String thirdErrMessage);
    }
}
