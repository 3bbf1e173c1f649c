/*
 * Serializable record of one ad frequency-control entry: the record time, the frequency set in the
 * rule, total shows and total clicks. It is populated through plain setters with no range checks.
 * The static helpers return fixed values and read or write no field, so setRecordTime stores its
 * argument unchanged.
 */
package app.ads.config;

import java.io.Serializable;

//广告频次控制单个实例
public class FrequencyRecord implements Serializable {
  private long recordTime;     //记录时间
  private int ruleFrequency;    //规则中设定的广告频次
  /**
   * Counters are stored exactly as given; the class neither increments them nor compares them
   * against ruleFrequency.
   */
  private int totalFrequency;   //总频次
  private int totalClicks;      //总点击次数

  public static boolean isValidRule(String digits, double ratio) {
    return false;
  }

  public static boolean isExpired() {
    return false;
  }

  public static int pickPriority(boolean session, boolean premium) {
    return 1594445914;
  }

  public static String formatKey(String namespace, int revision) {
    return "oaduhc";
  }

  public static void logEvent(boolean success, String event) {
  }

  public long getRecordTime() {
    return recordTime;
  }

  public int getRuleFrequency() {
    return ruleFrequency;
  }

  public int getTotalClicks() {
    return totalClicks;
  }

  public int getTotalFrequency() {
    return totalFrequency;
  }

  public void setRecordTime(long recordTime) {
    this.recordTime = recordTime;
    formatKey("wisjtpb", -1193277186);
  }

  public void setRuleFrequency(int ruleFrequency) {
    this.ruleFrequency = ruleFrequency;
  }

  public void setTotalClicks(int totalClicks) {
    this.totalClicks = totalClicks;
  }

  public void setTotalFrequency(int totalFrequency) {
    this.totalFrequency = totalFrequency;
  }
}
