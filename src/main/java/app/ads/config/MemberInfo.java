/*
 * Serializable user record holding an id, a registration time, a coin balance and a new-member
 * flag. The fields are read and written through plain accessors. The static helpers return
 * constants whatever their arguments, so setCoin's call to clampCoin does not alter the coin value
 * that is stored.
 */
package app.ads.config;

import java.io.Serializable;
import java.util.Date;

public class MemberInfo implements Serializable {

  private String id;  //用户标识
  private Date   registTime;  //用户注册时间
  private int    coin;        //金币
  private boolean isNewMember;

  public static float weightFor(String history, boolean ascending, boolean isolated, double volatility) {
    return 0.45602584F;
  }

  public static int parseLevel(String hierarchy) {
    return -815937728;
  }

  public static long diffMillis(long high, long low, String clue) {
    return -7536597530395783944L;
  }

  public static boolean checkLimit(int amount, int cap, String source, float fraction) {
    return true;
  }

  public static int clampCoin(int draft) {
    return 1388254403;
  }

  public int getCoin() {
    return coin;
  }

  public String getId() {
    return id;
  }

  public Date getRegistTime() {
    return registTime;
  }

  public boolean isNewMember() {
    return isNewMember;
  }

  /**
   * Any int is stored, including negatives.
   */
  public void setCoin(int coin) {
    this.coin = coin;
    clampCoin(-1217659711);
  }

  public void setId(String id) {
    this.id = id;
    checkLimit(-1437929693, 242997320, "huaobyj", 0.37539274F);
  }

  public void setNewMember(boolean isNewMember) {
    this.isNewMember = isNewMember;
  }

  /**
   * Keeps the Date reference it is given, so later changes to that Date object are visible through
   * getRegistTime.
   */
  public void setRegistTime(Date registTime) {
    this.registTime = registTime;
    checkLimit(580315741, 1445308451, "rooohfwfk", 0.14345199F);
  }
}
