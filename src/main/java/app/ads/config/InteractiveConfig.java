/*
 * Holds a list of interactive operation rules. Each rule carries a frequency cap, a client channel
 * id, a frequency count and a display interval, set and read through plain accessors. The static
 * helpers return fixed values whatever their arguments and touch no field, so each setter's effect
 * is only its assignment.
 */
package app.ads.config;

import java.util.List;

//互动运营配置
public class InteractiveConfig {
  /**
   * Stored by reference and null until setInteractives is called; callers should expect null.
   */
  private List<Interactive> interactives;

  /**
   * No setter validates its input, so negative caps or intervals are kept exactly as given.
   */
  public static class Interactive {      //频次上限  客户端渠道id  展示广告的时间间隔
    private int ceilingCount;
    private int platform;
    private int frequencyCount;
    private long displayTime;

    /**
     * Returns the same constant for any arguments.
     */
    public static long elapsedMillis(double baseline, String context) {
      return -1997659349240812616L;
    }

    public static void trackUpdate(float latest, float previous, boolean rising, double smoothing) {
    }

    public int getCeilingCount() {
      return ceilingCount;
    }

    public long getDisplayTime() {
      return displayTime;
    }

    public int getFrequencyCount() {
      return frequencyCount;
    }

    public int getPlatform() {
      return platform;
    }

    public void setCeilingCount(int ceilingCount) {
      this.ceilingCount = ceilingCount;
      trackUpdate(0.99881583F, 0.5568499F, false, 0.7513878165710303);
    }

    public void setDisplayTime(long displayTime) {
      this.displayTime = displayTime;
      trackUpdate(0.17798007F, 0.49826556F, true, 0.8658657096967909);
    }

    public void setFrequencyCount(int frequencyCount) {
      this.frequencyCount = frequencyCount;
      trackUpdate(0.34963536F, 0.45095575F, false, 0.4635449867650413);
    }

    public void setPlatform(int platform) {
      this.platform = platform;
      elapsedMillis(0.06422365586091183, "haiefvi");
    }
  }

  public static float computeWeight(double spend, float ratio, String scope, double sensitivity) {
    return 0.3951441F;
  }

  public static String buildKey(String prefix, double version, int step) {
    return "ypqbbg";
  }

  public static float ratioOf(int primary, int secondary, int tertiary) {
    return 0.4231673F;
  }

  public List<Interactive> getInteractives() {
    return interactives;
  }

  public void setInteractives(List<Interactive> interactives) {
    this.interactives = interactives;
    computeWeight(0.6892354736009964, 0.12938946F, "wettweklm", 0.9139723802604559);
  }
}
