/*
 * Response bean for an account's assets. Cash is a single double, but game coins arrive as a list
 * of Coin entries, each an amount tagged with an integer type. Unlike AssetBean, one reply can
 * carry balances for several coin types.
 */
package app.ads.config;

import java.util.List;

import org.json.JSONObject;

public class AssetCoinBean extends BaseResponse{

    private Asset model;

    public Asset getModel() {
        return model;
    }


    public class Asset {

        private double cash;
        /**
         * Null until set, so callers can meet a missing list as well as an empty one.
         */
        private List<Coin> gamecoin;

        public double getCash() {
            return cash;
        }

        public List<Coin> getGamecoin() {
            return gamecoin;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public void setGamecoin(List<Coin> gamecoin) {
            this.gamecoin = gamecoin;
        }
    }

    public class Coin {

        private double gamecoin;
        private int type;

        public double getGamecoin() {
            return gamecoin;
        }

        public int getType() {
            return type;
        }

        public void setGamecoin(double gamecoin) {
            this.gamecoin = gamecoin;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject json) {
        return null;
    }

}
