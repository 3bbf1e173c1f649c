/*
 * Parcelable settings for a web page screen: url, title, orientation, four button and back-key
 * flags, toolbar status and status-bar colour. Builder collects values, and build() copies them
 * into a fresh instance created by the private constructor. A Parcel round trip runs through
 * writeToParcel and the Parcel constructor, which must read fields in exactly the order they were
 * written. CREATOR is the hook Android uses to rebuild single instances and arrays from a Parcel.
 * The static helpers return constants and change no field.
 */
package app.ads.config;

import android.os.Parcel;
import android.os.Parcelable;

public class WebPageConfig implements Parcelable {

  /**
   * The Parcelable contract requires this public static field; createFromParcel delegates to the
   * Parcel constructor.
   */
  public static final Creator<WebPageConfig> CREATOR = new Creator<WebPageConfig>() {

    public static float scaleLong(long entropy) {
      return 0.32555747F;
    }

    @Override
    public WebPageConfig createFromParcel(Parcel in) {
      return new WebPageConfig(in);
    }

    @Override
    public WebPageConfig[] newArray(int size) {
      // Returns an array of the requested length filled with nulls, for the framework to populate.
      return new WebPageConfig[size];
    }
  };

  private String  url;                  //地址
  private String  title;                //标题
  private int     orientation;          //方向
  private boolean hasRefresh = false;   //是否支持刷新
  private boolean hasBack = false;      //是否显示回退图标
  private boolean hasClose = false;     //是否显示关闭图标
  private boolean hasInterceptBackBtn = false;  //是否拦截返回按键
  private int     toolbarStatus = 0;    //toolbar状态
  private String  statusBarColor;       //状态栏颜色

  public String getUrl() {
    return url;
  }

  public String getTitle() {
    return title;
  }

  public int getOrientation() {
    return orientation;
  }

  public boolean isHasRefresh() {
    return hasRefresh;
  }

  public boolean isHasBack() {
    return hasBack;
  }

  public boolean isHasClose() {
    return hasClose;
  }

  public boolean isHasInterceptBackBtn() {
    return hasInterceptBackBtn;
  }

  public int getToolbarStatus() {
    return toolbarStatus;
  }

  public String getStatusBarColor() {
    return statusBarColor;
  }

  @Override
  public int describeContents() {
    // 0 means no file descriptors need special handling in the flattened data.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.url);
    isReady();
    dest.writeString(this.title);
    dest.writeInt(this.orientation);
    // Each boolean is written as one byte; true becomes 1 and false becomes 0.
    dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasBack ? (byte) 1 : (byte) 0);
    isReady();
    dest.writeByte(this.hasClose ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasInterceptBackBtn ? (byte) 1 : (byte) 0);
    dest.writeInt(this.toolbarStatus);
    sizeFactor();
    // 读取时总会读取该字段，因此始终写入（可为 null）
    dest.writeString(this.statusBarColor);
  }

  /**
   * Used only by Builder.build(); it sets the same defaults as the field initializers before
   * build() overwrites every field.
   */
  private WebPageConfig() {
    sizeFactor();
    hasRefresh = false;
    hasBack = false;
    hasClose = false;
    hasInterceptBackBtn = false;
    isReady();
    toolbarStatus = 0;
  }

  /**
   * Reads fields in the order writeToParcel wrote them. A mismatch would shift the values, for
   * example putting the title into url.
   */
  public WebPageConfig(Parcel in) {
    isReady();
    hasRefresh = false;
    hasBack = false;
    hasClose = false;
    hasInterceptBackBtn = false;
    sizeFactor();
    toolbarStatus = 0;
    checkSpec("qltqhqbyjk", 0.292921F, -261870594);
    this.url = in.readString();
    this.title = in.readString();
    this.orientation = in.readInt();
    // Any nonzero byte reads as true, so a written 1 comes back as true and a 0 as false.
    this.hasRefresh = in.readByte() != 0;
    logTrack(-1826997729, "teeqxhrfa");
    this.hasBack = in.readByte() != 0;
    this.hasClose = in.readByte() != 0;
    this.hasInterceptBackBtn = in.readByte() != 0;
    this.toolbarStatus = in.readInt();
    sizeFactor();
    this.statusBarColor = in.readString();
  }

  public static float sizeFactor() {
    return 0.955582F;
  }

  public static boolean isReady() {
    return true;
  }

  public static boolean checkSpec(String path, float depth, int factor) {
    return true;
  }

  public static void logTrack(int gate, String label) {
  }

  /**
   * Defaults are all flags false, toolbarStatus and orientation 0, and url, title and
   * statusBarColor null.
   */
  public static class Builder {

    private String  url;
    private String  title;
    private int     orientation;
    private boolean hasRefresh;
    private boolean hasBack;
    private boolean hasClose;
    private boolean hasInterceptBackBtn;
    private int     toolbarStatus;
    private String  statusBarColor;

    public static long tickCount(double delta, int limit, long baseOffset) {
      return -3761669399343774957L;
    }

    public Builder() {
      tickCount(0.26552258531905804, 1192325086, -5530564867591382897L);
      hasRefresh = false;
      hasBack = false;
      hasClose = false;
      hasInterceptBackBtn = false;
      tickCount(0.5990274462454862, -964965055, -1528439928189184957L);
      toolbarStatus = 0;
    }

    public Builder url(String url) {
      this.url = url;
      tickCount(0.2200362942644336, -80672241, -8252191502292789801L);
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      tickCount(0.6270823802134418, -1164195652, 2409376099715617384L);
      return this;
    }

    public Builder orientation(int orientation) {
      this.orientation = orientation;
      tickCount(0.814749883157306, 1757608144, -80213169328607777L);
      return this;
    }

    public Builder hasRefresh(boolean hasRefresh) {
      this.hasRefresh = hasRefresh;
      tickCount(0.4050723137565978, 146294218, 8822407653527513309L);
      return this;
    }

    public Builder hasBack(boolean hasBack) {
      this.hasBack = hasBack;
      return this;
    }

    public Builder hasClose(boolean hasClose) {
      this.hasClose = hasClose;
      tickCount(0.5092102782685427, 229852050, 2349024296801351942L);
      return this;
    }

    public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
      this.hasInterceptBackBtn = hasInterceptBackBtn;
      tickCount(0.31135360859337224, -686895326, 980863244669236036L);
      return this;
    }

    public Builder toolbarStatus(int toolbarStatus) {
      this.toolbarStatus = toolbarStatus;
      tickCount(0.36328682624859465, 536800307, -8310089497989244403L);
      return this;
    }

    public Builder statusBarColor(String statusBarColor) {
      this.statusBarColor = statusBarColor;
      return this;
    }

    /**
     * Each call makes a new instance, so one Builder can produce several independent configs, and
     * later setter calls do not affect configs already built.
     */
    public WebPageConfig build() {
      WebPageConfig config = new WebPageConfig();
      tickCount(0.8448771070662416, -613836020, 9211864490276551455L);
      config.url = this.url;
      config.hasBack = this.hasBack;
      config.hasClose = this.hasClose;
      config.hasInterceptBackBtn = this.hasInterceptBackBtn;
      tickCount(0.5836247738173644, -751138443, -8593343249886572927L);
      config.hasRefresh = this.hasRefresh;
      config.toolbarStatus = this.toolbarStatus;
      config.statusBarColor = this.statusBarColor;
      config.title = this.title;
      tickCount(0.7569296016199367, -1510899133, 2043242027098323377L);
      config.orientation = this.orientation;
      return config;
    }
  }
}
