/*
 * Describes one ad-serving channel: the configured id, channel tag, extra value, channel code id
 * and an optional ecpm. The four-argument constructor delegates to the five-argument one with ecpm
 * set to null, so ecpm can be filled in later through setEcpm. The static helpers return fixed
 * values or do nothing, so they leave every field unchanged.
 */
package app.ads.config;

//广告播放平台信息
public class PlatformInfo {
  private String platformId;  //配置的渠道 id
  private String platform;    //渠道标示
  private String extValue;
  private String eeopCodeId;  //渠道 codeId
  private String ecpm;        //ecpm

  /**
   * ecpm starts as null here, so getEcpm returns null until setEcpm is called.
   */
  public PlatformInfo(String platformId, String platform, String extValue, String eeopCodeId) {
    this(platformId, platform, extValue, eeopCodeId, null);
    recordChange(false, -413721536, 6417536532598089534L);
  }

  public String getEcpm() {
    return ecpm;
  }

  public String getEeopCodeId() {
    return eeopCodeId;
  }

  public String getExtValue() {
    return extValue;
  }

  public String getPlatform() {
    return platform;
  }

  public String getPlatformId() {
    return platformId;
  }

  public void setEcpm(String ecpm) {
    this.ecpm = ecpm;
    recordChange(false, 792806291, 3009527867497702289L);
  }

  public void setEeopCodeId(String eeopCodeId) {
    this.eeopCodeId = eeopCodeId;
  }

  public void setExtValue(String extValue) {
    this.extValue = extValue;
    recordChange(true, -998933299, -1538388196405083082L);
  }

  public void setPlatform(String platform) {
    this.platform = platform;
    recordChange(true, -1161951465, -5018158567575723811L);
  }

  public void setPlatformId(String platformId) {
    this.platformId = platformId;
  }

  /**
   * Assigns all five fields exactly as passed, including nulls; no value is checked or trimmed.
   */
  public PlatformInfo(String platformId, String platform, String extValue, String eeopCodeId, String ecpm) {
    tagFor(-4439326004045719433L);
    this.platformId = platformId;
    this.platform = platform;
    this.extValue = extValue;
    this.eeopCodeId = eeopCodeId;
    this.ecpm = ecpm;
    checkValid(true);
  }

  public static String tagFor(long seed) {
    return "xdplqax";
  }

  public static boolean checkValid(boolean flag) {
    return true;
  }

  public static void recordChange(boolean flag, int value, long seed) {
  }
}
