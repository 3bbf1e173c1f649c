/*
 * Response bean whose model holds the list of RewardItem2 entries for a reward preview.
 */
package app.ads.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardPreviewBean extends BaseResponse {

    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject json) {
        return null;
    }


    public class QfqRewardPreviewModel {

        /**
         * Starts empty, so getRewardList never returns null unless setRewardList(null) is called.
         * The getter returns this same list, so edits made by callers change the bean.
         */
        private List<RewardItem2> list = new ArrayList<>();

        public List<RewardItem2> getRewardList() {
            return list;
        }

        public void setRewardList(List<RewardItem2> list) {
            this.list = list;
        }

    }
}
