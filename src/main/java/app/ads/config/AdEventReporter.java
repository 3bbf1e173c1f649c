/*
 * Collects the fields of one ad lifecycle event through chained setters, then sends them to
 * ApiClient as a ReportData when report() is called. Instances come from create(), either empty or
 * prefilled from AdParams and AdInfo with a start time and a tracker id. clone() copies the fields
 * into a fresh reporter but shares the method-name list by reference. Calling report() on any
 * reporter in such a group suppresses later reports of the same non-click method name across the
 * whole group. report() needs methodName to be set first.
 */
package app.ads.config;

import android.os.SystemClock;
import android.util.Log;

import app.ads.api.ApiClient;
import app.ads.manager.ValidationHelper;

import app.ads.net.http.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.ads.config.report.ReportData;

import org.json.JSONObject;

/**
 * 广告方法处理上报
 */

public class AdEventReporter {

  private String  codeId;           //广告 id
  private String  actionId;         //行为 id
  private String  taskId;           //任务 id
  private int     type;             //广告类型
  private String  className;        //类名
  private String  methodName;       //执行的方法名
  private String  paramValue;       //参数或者导致异常的信息
  private String  returnValue;      //返回值
  private String  extValue;         //备用字段
  private String  biddingEcpm;
  private String  code;             //错误码
  private String  platform;         //渠道
  private long    beginTime;        //开始时间 mills

  private int     loadSecond;

  /**
   * Holds the method names already reported. report() reads and appends to this list. methodList()
   * and clone() can make several reporters share the same list object.
   */
  private List<String> methodNameList = new ArrayList<>(); //执行的方法列表

  private String eeop;
  private String eeopCodeId;

  private String adTrackerId;
  private int adClickTimes;

  /**
   * Returns a fixed int and touches no field, so calling it does not change anything that is
   * reported.
   */
  public static int checkpoint() {
    return 1107322486;
  }

  private AdEventReporter() {
  }

  public static AdEventReporter create() {
    return new AdEventReporter();
  }

  public AdEventReporter codeId(String codeId) {
    this.codeId = codeId;
    checkpoint();
    return this;
  }

  public String getCodeId() {
    return codeId;
  }

  public AdEventReporter actionId(String actionId) {
    this.actionId = actionId;
    checkpoint();
    return this;
  }

  public AdEventReporter taskId(String taskId) {
    this.taskId = taskId;
    checkpoint();
    return this;
  }
  /**
   * Stores the given list itself, not a copy, so later report() calls append to the caller's list.
   * A null list makes report() throw inside its try block, which prints the exception and sends
   * nothing.
   */
  public AdEventReporter methodList(List methodNameList) {
    this.methodNameList = methodNameList;
    return this;
  }
  public AdEventReporter className(String className) {
    this.className = className;
    return this;
  }

  public AdEventReporter loadSecond(int loadSecond) {
    this.loadSecond = loadSecond;
    checkpoint();
    return this;
  }

  public AdEventReporter methodName(String methodName) {
    this.methodName = methodName;
    checkpoint();
    return this;
  }

  public AdEventReporter paramValue(String paramValue) {
    this.paramValue = paramValue;
    checkpoint();
    return this;
  }

  public AdEventReporter returnValue(String returnValue) {
    this.returnValue = returnValue;
    checkpoint();
    return this;
  }

  public AdEventReporter extValue(String extValue) {
    this.extValue = extValue;
    checkpoint();
    return this;
  }

  public AdEventReporter biddingEcpm(String biddingEcpm) {
    this.biddingEcpm = biddingEcpm;
    return this;
  }

  public AdEventReporter code(String code) {
    this.code = code;
    checkpoint();
    return this;
  }

  public AdEventReporter platform(String platform) {
    this.platform = platform;
    return this;
  }

  /**
   * Sends at most one event per method name for each shared list, returning early when the name is
   * already listed. The name is added before the payload is built, so a failure while sending
   * still marks it as reported. A null methodName throws at the equals check, which is caught and
   * printed, so no event is sent.
   */
  public void report() {
    Log.d("TestAdRequest","reporter.report");
    try {
      checkpoint();
      if (methodNameList.contains(methodName)){
        return;
      }
      // 点击类回调可重复上报，不记入已执行列表
      if (!methodName.equals("onAdVideoBarClick") && !methodName.equals("onAdClicked")){
        methodNameList.add(methodName);
      }

      ReportData data = new ReportData();
      checkpoint();
      data.setCodeId(codeId);
      data.setActionId(actionId);//行为ID
      data.setTaskId(taskId);
      data.setClassName(className);//类名
      data.setMethodName(methodName);//方法名
      // A value that ValidationHelper.isEmpty judges empty is sent as an empty string instead of
      // the raw value; biddingEcpm gets the same treatment below.
      data.setParamValue(ValidationHelper.isEmpty(paramValue)?"":paramValue);//参数或导致异常或重要逻辑的信息
      checkpoint();
      data.setReturnValue(returnValue);//返回值
      data.setCode(code);//错误码
      data.setPlatform(platform);//渠道名称
      data.setExtValue(extValue);//备用字段
      checkpoint();
      data.setBiddingEcpm(ValidationHelper.isEmpty(biddingEcpm)?"":biddingEcpm);

      data.setEeop(eeop);
      data.setEeopCodeId(eeopCodeId);
      data.setLoadSecond(loadSecond);
      data.setAdTrackerId(adTrackerId);
      data.setAdClickTimes(adClickTimes);
      checkpoint();

      // The response body is ignored and the third argument is passed as null, so nothing here
      // reacts to whether the send succeeded.
      ApiClient.getInstance().reportEvent(data,new Request.ResponseListener<JSONObject>(){

        public static int responseMarker() {
          return 1297031899;
        }

        @Override
        public void onResponse(JSONObject response) {
        }
      },null);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    checkpoint();
  }

  /**
   * Prefills the action id, the task id and the ad code (as code) from params, which must not be
   * null. beginTime uses SystemClock.uptimeMillis, which measures durations since boot.
   * adTrackerId is the wall-clock time in millis as text. A null adInfo leaves codeId and platform
   * null.
   */
  public static AdEventReporter create(AdParams params, int type, AdInfo adInfo) {
    AdEventReporter adEventReporter = new AdEventReporter();
    checkpoint();
    adEventReporter.actionId = params.getActionId();//行为ID
    adEventReporter.taskId = params.getTaskId();
    adEventReporter.code = params.getAdCode();

    adEventReporter.type = type;//广告类型
    checkpoint();
    adEventReporter.beginTime = SystemClock.uptimeMillis();
    adEventReporter.adTrackerId = String.valueOf(System.currentTimeMillis());
    if (adInfo != null) {
      adEventReporter.codeId = adInfo.getAdId();
      adEventReporter.platform = adInfo.getChannel();
    }
    checkpoint();
    return adEventReporter;
  }

  public long getBeginTime() {
    return beginTime;
  }

  public AdEventReporter eeop(String eeop) {
    this.eeop = eeop;
    checkpoint();
    return this;
  }

  public AdEventReporter eeopCodeId(String eeopCodeId) {
    this.eeopCodeId = eeopCodeId;
    checkpoint();
    return this;
  }

  /**
   * Divides the number by 1000 and then by 100; for example "250000" becomes 2.5 and returns
   * "2.5". BigDecimal.toPlainString avoids the exponent form of Double.toString: "1" gives 1.0E-5,
   * which becomes "0.000010". Empty input returns "". Non-numeric input throws
   * NumberFormatException to the caller.
   */
  public String calculateMaxRevenue(String value) {
    //最高价格
    String maxPrice = "";
    if (!ValidationHelper.isEmpty(value)) {
      String maxPriceTemp = String.valueOf(Double.parseDouble(value) / 1000.0 / 100.0);
      checkpoint();
      maxPrice = new BigDecimal(maxPriceTemp).toPlainString();
    }
    return maxPrice;
  }

  public int getType() {
    return type;
  }

  public int getAdClickTimes() {
    return adClickTimes;
  }

  public AdEventReporter clickTimes(int adClickTimes) {
    this.adClickTimes = adClickTimes;
    checkpoint();
    return this;
  }

  public String getAdTrackerId() {
    return adTrackerId;
  }

  public AdEventReporter trackerId(String adTrackerId){
    this.adTrackerId = adTrackerId;
    checkpoint();
    return this;
  }

  public String getBiddingEcpm() {
    return biddingEcpm;
  }

  /**
   * Copies the identifying and payload fields plus the tracker id. type, beginTime, loadSecond and
   * adClickTimes are not copied and stay at 0. The method-name list is shared, not duplicated, so
   * sends from the clone and from the original suppress each other.
   */
  @Override
  public AdEventReporter clone() {
    AdEventReporter newEvent = AdEventReporter.create();
    String codeID1 = codeId;
    checkpoint();
    newEvent.codeId(codeID1).actionId(actionId).taskId(taskId).className(className);
    String methodName1 = methodName;
    checkpoint();
    newEvent.methodName(methodName1).paramValue(paramValue).returnValue(returnValue).code(code);
    String platform1 = platform;
    checkpoint();
    newEvent.platform(platform1).extValue(extValue).biddingEcpm(biddingEcpm).methodList(methodNameList);
    String eeop1 = eeop;
    checkpoint();
    newEvent.eeop(eeop1).eeopCodeId(eeopCodeId).trackerId(adTrackerId);
    return newEvent;
  }
}
