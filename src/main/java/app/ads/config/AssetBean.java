/*
 * Response bean whose model reports an account's cash and game coin balances as two doubles.
 */
package app.ads.config;

import org.json.JSONObject;

public class AssetBean extends BaseResponse{

    /**
     * There is no setter for model, so it stays null until something assigns the field.
     */
    private Asset model;

    public Asset getModel() {
        return model;
    }


    public class Asset {

        private double cash;
        private double gamecoin;

        public double getCash() {
            return cash;
        }

        public double getGamecoin() {
            return gamecoin;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public void setGamecoin(double gamecoin) {
            this.gamecoin = gamecoin;
        }
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject json) {
        return null;
    }

}
