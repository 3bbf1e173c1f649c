/*
 * Response bean whose model holds the list of RewardItem entries for a reward preview.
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
        private List<RewardItem> list = new ArrayList<>();

        public List<RewardItem> getRewardList() {
            return list;
        }

        public void setRewardList(List<RewardItem> list) {
            this.list = list;
        }

    }
}
