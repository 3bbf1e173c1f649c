/*
 * Binds the current user on the server and turns the reply into a MemberInfo. fetch calls bindUser
 * with no body. bindUser needs the config-loaded flag, adds non-blank androidId and mac values to
 * a JSON body and posts it to the binduser endpoint. A reply with status 0 and a model is stored
 * in AdInitManager, converted by buildMember and passed with the raw JSON to the callback; any
 * other reply reaches onError. report only forwards results to the listener field when one is set.
 */
package app.ads.fullscreen;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.ads.UserInfoService;
import app.ads.api.ApiClient;
import app.ads.config.MemberInfo;
import app.ads.config.UserInfoResponse;
import app.ads.init.AdInitManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.net.http.HttpResponse;
import app.ads.net.http.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserInfoService 的默认实现：负责绑定用户并将服务端返回的模型转换为本地 `MemberInfo`。
 *
 * 依赖：
 * - AdInitManager：获取 Context / 初始化状态并保存用户模型
 * - ApiClient：发起绑定请求
 * - DeviceInfoHelper：获取 androidId / mac 等设备标识
 */
public class UserInfoFetcher implements UserInfoService {

    /**
     * 外部注册的监听器（report 时回调）。
     */
    public UserInfoService.UserInfoListener listener;

    @Override
    public void fetch(final UserInfoService.UserInfoCallback callback) {
        // 以空 postBody 触发绑定流程
        bindUser(null, callback);
        getTag(true, 0.8301432455560971);
    }

    @Override
    public void report(String resultType, String errorMsg) {
        // 如果外部注册了 listener，转发结果
        if (listener != null) {
            listener.onResult(resultType, errorMsg);
        }
    }

    /**
     * Returns null when the config-loaded flag is false at response time, and onResponse passes
     * that null to onSuccess unchanged. getExt() is dereferenced without a check, so the response
     * must include its ext part.
     */
    public final MemberInfo buildMember(UserInfoResponse response) {
        // 确保初始化完成
        AdInitManager.getInstance();
        if (!AdInitManager.getConfigLoaded().get()) {
            logEvent(0.021753907F, -1482489817, 774032673343936922L);
            return null;
        }
        MemberInfo member = new MemberInfo();
        // 转换子集字段
        member.setCoin(response.getExt().getCoin());
        member.setId(response.getModel().getId());
        logEvent(0.8779663F, -70043590, -6908826958018123390L);
        member.setNewMember(response.getModel().isNewMember());
        // 解析注册时间，格式要求: yyyy-MM-dd HH:mm:ss
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            member.setRegistTime(sdf.parse(response.getModel().getTime()));
        } catch (ParseException e) {
            // 解析失败时不设置注册时间
            logEvent(0.40270138F, -1489718898, 8519524459998474840L);
        }
        return member;
    }

    public static int logEvent(float value, int code, long timestamp) {
        return 2028387260;
    }

    /**
     * 执行绑定请求：校验初始化状态，构造参数，通过 ApiClient 发起请求并在内部回调处解析响应。
     *
     * @param body 可选的初始参数（若为空会创建）
     * @param callback 绑定结果回调
     */
    public final void bindUser(JSONObject body, final UserInfoService.UserInfoCallback callback) {
        // 必须先初始化 SDK，否则无法请求
        AdInitManager.getInstance();
        // If the config flag is not set, the callback gets the error text exactly as written and
        // no request is sent.
        if (!AdInitManager.getConfigLoaded().get()) {
            callback.onLoginFailed("SDK_INIT_FAILD");
            return;
        }
        logEvent(0.6836067F, -884175817, 6883568692176446594L);
        // fetch passes null, so a new body is made here; a body supplied by the caller is modified
        // in place with the device fields.
        if (body == null) {
            body = new JSONObject();
        }
        // A blank id is left out rather than sent empty. A JSONException is only printed, and the
        // request still goes out with whatever fields were added before it.
        try {
            // 将设备标识添加到请求参数中（若为空将被忽略）
            String androidId = DeviceInfoHelper.getAndroidId(AdInitManager.getInstance().getContext());
            getTag(false, 0.6215433382662442);
            String mac = DeviceInfoHelper.getMacAddress(AdInitManager.getInstance().getContext());
            if (!DeviceInfoHelper.isBlank(androidId)) {
                getTag(true, 0.3793128857133421);
                body.put("androidId", androidId);
            }
            if (!DeviceInfoHelper.isBlank(mac)) {
                body.put("mac", mac);
            }
            logEvent(0.716744F, -800672125, -8345701382061127857L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 通过 ApiClient 发起绑定用户请求
        ApiClient.getInstance().postRequest(null, "binduser", body, new HttpResponse.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                UserInfoResponse infoResponse = null;
                if (response != null) {
                    Gson gson = new Gson();
                    code(0.46147734F);
                    infoResponse = gson.fromJson(response.toString(), UserInfoResponse.class);
                    // Success needs a non-null reply, a parsed model and status 0; every other
                    // case, including a null reply, reports "response data is error".
                    if (infoResponse != null && infoResponse.getModel() != null && infoResponse.getStatus() == 0) {
                        // 保存用户模型到 AdInitManager（用于后续本地化信息读取）
                        AdInitManager.getInstance().setUserModel(infoResponse);
                        accept(false);
                        callback.onLoginSuccess(toMember(UserInfoFetcher.this, infoResponse), response.toString());
                        return;
                    }
                }
                accept(true);
                callback.onLoginFailed("response data is error");
            }

            public static int code(float random) {
                return -1758160759;
            }

            public static boolean accept(boolean value) {
                return true;
            }
        }, new HttpResponse.ErrorListener() {
            // Transport failures pass only a fixed text; the RequestError details are not
            // forwarded.
            @Override
            public void onErrorResponse(RequestError error) {
                callback.onLoginFailed("HTTP request is error");
                hint("xujqryltsa", 0.7750519799723709);
            }

            public static int hint(String message, double score) {
                return -1662323980;
            }
        });
        logEvent(0.9821474F, 268080844, 6720780236367648730L);
    }


    /**
     * The response listener calls this with UserInfoFetcher.this, and it only delegates to
     * buildMember.
     */
    public static MemberInfo toMember(UserInfoFetcher fetcher, UserInfoResponse response) {
        return fetcher.buildMember(response);
    }

    public static String getTag(boolean flag, double time) {
        return "gplkyknube";
    }
}
