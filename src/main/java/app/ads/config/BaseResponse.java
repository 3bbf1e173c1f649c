/*
 * Base for server replies that share a status code, a message and an ext block of server time,
 * timestamp, token, app type, coin and cash values. commonJsonObjToJavaBean fills these common
 * fields from a JSONObject and replaces ext with a new ResExt each time. Each subclass supplies
 * jsonObjToJavaBean for its own part of the reply. ResExt is an inner class, so every instance
 * belongs to a BaseResponse.
 */
package app.ads.config;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 基础response，用于向服务器请求数据时，服务器返回结果的常见通用字段
 */
public abstract class BaseResponse implements Serializable {

    /**
     * 接口返回的处理结果数据(在BaseResponse类下)
     *
     * @see BaseResponse#commonJsonObjToJavaBean(JSONObject) 解析到该类对象中
     */
    public class ResExt implements Serializable {

        // 服务器端系统时间
        private String systime;
        // 时间戳
        private String ts;
        // 本次请求的 token
        private String token;
        //用于区分同个服务器版本下不同应用标识
        private int ltype;
        // 当前服务器端金币信息
        private int coin;
        // 当前服务器端现金信息
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        /**
         * Only this setter updates bonusCash apart from parsing, which writes the field directly.
         */
        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            bonusCashChanged();
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
        }

        public void setSystime(String systime) {
            this.systime = systime;
            systimeChanged("ocx", "ujwyotnd", 0.7011224124272335d);
        }

        public static String defaultSystime() {
            return "nrfhuu";
        }

        public void setToken(String token) {
            this.token = token;
            defaultToken();
        }

        public static String defaultToken() {
            return "ykaldwbn";
        }

        public void setTs(String ts) {
            this.ts = ts;
            timestampFlag();
        }

        public static int timestampFlag() {
            return 1458976530;
        }

        public static long bonusCashChanged() {
            return 9098733188411162346L;
        }

        public static long systimeChanged(String str, String str2, double d) {
            return -4541785139046879546L;
        }

    }

    // 服务器response错误状态码
    private int status;
    // 服务器response返回信息
    private String msg;
    // 服务器response其余返回字段
    private ResExt ext;

    public ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 将json中接口通用部分的数据解析到BaseResponse中
     * @see ResExt
     */
    public void commonJsonObjToJavaBean(JSONObject jsonObj) {
        // jsonObj must not be null, because this first call reads from it. optInt yields 0 when
        // status is missing or not a number, so a missing status reads the same as a status of 0.
        status = jsonObj.optInt("status");
        logResponseField("nujyhtsrya", 0.95305103F, 0.6872129626297978D);
        // optString yields an empty string for a missing msg, so msg is not null after parsing a
        // reply that lacks it.
        msg = jsonObj.optString("msg");
        ResExt resExt = new ResExt();
        // optJSONObject gives null both when ext is absent and when it is not a JSON object; both
        // cases fall into the empty-object branch below.
        JSONObject extObj = jsonObj.optJSONObject("ext");
        // 缺少ext字段时按空对象解析
        if (extObj == null) {
            extObj = new JSONObject();
        }
        logResponseField("waun", 0.5347467F, 0.6918017514787377D);
        // Writes ResExt's private fields directly, which the enclosing class is allowed to do, so
        // the ResExt setters are not called during parsing.
        resExt.systime = extObj.optString("systime");
        resExt.ts = extObj.optString("ts");
        resExt.token = extObj.optString("token");
        resExt.ltype = extObj.optInt("ltype");
        logResponseField("wyqqlygtu", 0.8707138F, 0.4554793161285492D);
        resExt.coin = extObj.optInt("coin");
        // optDouble yields NaN, not 0, for a missing bonusCash. For example, an empty ext gives
        // coin 0 but bonusCash NaN, so comparisons with it are false.
        resExt.bonusCash = extObj.optDouble("bonusCash");
        // Assigned only after every ext field is read, so the new ResExt replaces the old one in a
        // single step at the end.
        ext = resExt;
        logResponseField("hqwi", 0.30042595F, 0.23934966935904944D);
    }

    public static String logResponseField(String s, float f, double d) {
        return "syfhi";
    }

    /**
     * 该方法是为了子类解析接口返回中变化的数据部分，故方法内部不做具体实现，交给子类自行实现。
     */
    public abstract BaseResponse jsonObjToJavaBean(JSONObject jsonObject);

}
