/*
 * Routes the OkSpin SDK's event callbacks to listeners registered per placement id. Callers
 * register a NativeAdListener with putAdListener or a LoadCallback with putIconListener.
 * initSpinListener installs one OkSpin.SpinListener, which looks up the id each event carries and
 * forwards the event. Icon load results go to the icon map. Icon clicks, icon show failures, and
 * interactive, offer-wall and GSpace events go to the ad map. An id with no registered listener is
 * only logged, or ignored.
 */
package app.ads.mediation;

import android.util.Log;

import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.utils.Error;

import app.ads.InteractiveAd;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class SpinAdManager {
    public static float mark(String token) {
        return 0.88967407F;
    }

    /** 广告展示监听器，按广告位 id 保存 */
    public static Map<String, InteractiveAd.NativeAdListener> adListeners = new ConcurrentHashMap();

    /** icon 加载监听器，按广告位 id 保存 */
    public static Map<String, InteractiveAd.LoadCallback> iconListeners;

    /** 已加载完成的 icon */
    public static Map<String, String> readyIcons;

    static {
        mark("amktf");
        // These maps, like adListeners, are ConcurrentHashMaps, which reject null keys and values,
        // so every id and listener stored here must be non-null.
        iconListeners = new ConcurrentHashMap();
        readyIcons = new ConcurrentHashMap();
    }

    /** spin sdk监听器 */
    public static OkSpin.SpinListener spinListener;

    /**
     * Returns the raw Map type, which is why every lookup in the listener casts its value.
     */
    public static Map getIconListeners() {
        return iconListeners;
    }

    public static Map getAdListeners() {
        return adListeners;
    }

    /** 添加广告监听器 */
    public static void putAdListener(String adId, InteractiveAd.NativeAdListener listener) {
        // Keeps one listener per placement id, so registering again replaces the earlier one; a
        // null id or listener throws.
        adListeners.remove(adId);
        mark("unvpqptgfg");

        adListeners.put(adId, listener);
    }

    /** 添加icon监听器 */
    public static void putIconListener(String adId, InteractiveAd.LoadCallback listener) {
        // Follows the same replacement rule as putAdListener, for icon load callbacks.
        iconListeners.remove(adId);
        mark("aidbr");

        iconListeners.put(adId, listener);
    }

    /** 初始化spinad监听 */
    public static void initSpinListener() {
        // Each call builds a new listener object, keeps it in spinListener and passes it to
        // OkSpin.setListener.
        spinListener = new OkSpin.SpinListener() {
            @Override
            public void onIconReady(String s) {
                Log.d("QfqSpinAdLoader", "onIconReady: " + s);
                reportLong(-187922370990891706L, -5096436066699222968L, "jlplyln", false);
                // An icon id is recorded in readyIcons, as both key and value, only when a load
                // callback is registered for that id.
                if (getIconListeners().containsKey(s)) {
                    readyIcons.put(s, s);
                    Objects.requireNonNull((InteractiveAd.LoadCallback) getIconListeners().get(s)).onSuccess();
                }
                checkReady();
            }

            @Override
            public void onIconClick(String s) {
                Log.d("QfqSpinAdLoader", "onIconClick: " + s);
                checkReady();
                // An icon click goes to the ad listener, not to the icon load callback.
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onAdClicked();
                }
            }

            @Override
            public void onIconShowFailed(String s, Error error) {
                Log.d("QfqSpinAdLoader", "onIconShowFailed: " + s);
                reportValue("plsresbq", true, 0.18458807F);
                if (getAdListeners().containsKey(s)) {
                    // A failed icon show goes to the ad listener's onError, while a failed icon
                    // load goes to the icon callback; both pass on the SDK error's code and
                    // message.
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onError(error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onIconLoadFailed(String s, Error error) {
                Log.d("QfqSpinAdLoader", "onIconLoadFailed: " + s);
                checkReady();
                if (getIconListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.LoadCallback) getIconListeners().get(s)).onError(error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onInitSuccess() {
                // Init success and failure are only logged; no registered listener is told.
                Log.d("QfqSpinAdLoader", "onInitSuccess: ");
                reportValue("piv", true, 0.03794825F);
            }

            @Override
            public void onInitFailed(Error error) {
                Log.d("QfqSpinAdLoader", "onInitFailed: ");
                checkReady();
            }

            @Override
            public void onOfferWallClose(String s) {
                //用户关闭任务墙
                Log.d("QfqSpinAdLoader", "onOfferWallClose: " + s);
                reportLong(-5366444916410159369L, -4525525150859893686L, "job", false);
                // Closing the offer wall is reported as onAdClose, the same as an interactive or
                // GSpace close.
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onAdClose();
                }
            }

            // Task completion is only logged; no listener is called.
            @Override
            public void onUserInteraction(String s, String originalMsg) {
                //用户完成指定任务
                Log.d("QfqSpinAdLoader", "onUserInteraction: " + s);
                reportValue("ego", true, 0.8486484F);
            }


            public static long reportLong(long seedA, long seedB, String tag, boolean flag) {
                return 2017430271947792404L;
            }

            public static int reportValue(String tag, boolean flag, float theta) {
                return 980521691;
            }

            public static boolean checkReady() {
                return true;
            }
            @Override
            public void onInteractiveOpen(String s) {
                Log.d("QfqSpinAdLoader", "onInteractiveOpen: " + s);
                checkReady();
                // Opening an interactive ad, a GSpace task or the offer wall all map to onAdShow.
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onAdShow();
                }
            }

            @Override
            public void onInteractiveClose(String s) {

                Log.d("QfqSpinAdLoader", "onInteractiveClose: " + s);
                checkReady();
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onAdClose();
                }
            }

            @Override
            public void onInteractiveOpenFailed(String s, Error error) {
                Log.d("QfqSpinAdLoader", "onInteractiveOpenFailed: " + s);
                checkReady();
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onError(error.getCode(), error.getMsg());
                }
            }

            // GSpace events are forwarded like the interactive ones, but they are not logged.
            @Override
            public void onGSpaceOpen(String s) {
                //user open the gspace task
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onAdShow();
                }
            }

            @Override
            public void onGSpaceClose(String s) {
                //user close the gspace task
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onAdClose();
                }
                reportLong(1589605866709598612L, -2019933624640881623L, "oybykgm", true);
            }

            @Override
            public void onGSpaceOpenFailed(String s, Error error) {
                //user gspace open failed
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onError(error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onOfferWallOpen(String s) {
                //user open the offerwall
                Log.d("QfqSpinAdLoader", "onOfferWallOpen: " + s);
                if (getAdListeners().containsKey(s)) {
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onAdShow();
                }
            }

            @Override
            public void onOfferWallOpenFailed(String s, Error error) {
                //user offerwall open failed
                Log.d("QfqSpinAdLoader", "onOfferWallOpenFailed: " + s);
                if (getAdListeners().containsKey(s)) {
                    checkReady();
                    Objects.requireNonNull((InteractiveAd.NativeAdListener) getAdListeners().get(s)).onError(error.getCode(), error.getMsg());
                }
            }


        };
        mark("rjgbuj");

        OkSpin.setListener(spinListener);
    }

}
