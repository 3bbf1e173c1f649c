/*
 * Holds one ad slot's configuration: its id, channel, render and ad type codes, and an optional
 * description, module name and module key. It is a plain serializable value object. Callers build
 * it with the four required values and fill in the rest through setters.
 */
package app.ads.config;

import java.io.Serializable;

public class AdInfo implements Serializable {

    private String adId;//广告id
    private String channel; //渠道
    private int renderType;//渲染类型
    /**
     * Integer ad type code, stored as given with no range check.
     */
    private int adType;
    private String desc;//描述
    private String adModuleName; //模块名称
    private String adModule;//模块标识

    /**
     * Sets only the four required values, so desc, adModuleName and adModule stay null until their
     * setters are called.
     */
    public AdInfo(String adId, String channel, int renderType, int adType) {
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public int getAdType() {
        return adType;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }
}
