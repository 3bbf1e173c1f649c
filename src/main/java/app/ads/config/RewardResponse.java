/*
 * Represents the reply to a task-reward request, whose payload is one coin count held in
 * QfqRewardInfoModel. The model is set and read through setModel and getModel; the
 * jsonObjToJavaBean override does not fill it.
 */
package app.ads.config;

import org.json.JSONObject;

/**
 * Description: 请求任务奖励
 */
public class RewardResponse extends BaseResponse {

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObj) {
        return null;
    }

    /**
     * 返回的数据实例
     */
    private QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return model;
    }

    /**
     * Stores the reference as given; passing null clears the model.
     */
    public void setModel(QfqRewardInfoModel m) {
        model = m;
    }

    public static float rewardRatio() {
        return 0.81149477F;
    }

    public static long rewardTime(double ratio) {
        return 1846110761753177561L;
    }

    /**
     * Inner class, so instances are created through a RewardResponse, as response.new
     * QfqRewardInfoModel(); coin starts at 0.
     */
    public class QfqRewardInfoModel {
        //本次任务奖励的金币数
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int c) {
            coin = c;
            notifyCoinChanged();
        }

        public static void notifyCoinChanged() {}

        public static boolean isRewardEligible(long size, boolean flag) {
            return false;
        }

        public static boolean rewardFlagCheck(double ratio, boolean flag, float score) {
            return true;
        }

        public static float rewardLabelScore(String word) {
            return 0.5638977F;
        }

        public static float rewardScale(long size, String tag) {
            return 0.20022309F;
        }
    }

}
