/*
 * Drives IronSource interstitial ads for one loader: loading, showing, readiness checks, and
 * relaying SDK events to the app's callbacks and event reporter. loadAndShow and preloadAd
 * each install one shared InterstitialCallback on the SDK the first time they run. They initialize
 * IronSourceManager if needed, then either show the ad (full-screen path) or report readiness
 * (preload path). When no ad is ready they call IronSource.loadInterstitial, and the listener
 * finishes the job on its ready event: a ResultCallback gets onSuccess, and any other callback
 * type leads to showing the ad. Open, close, click and failure events flow back through the
 * listener into reportCallback, the reportBuilder and the stored callback.
 */
package app.ads.fullscreen;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import app.ads.config.AdParams;
import app.ads.config.AdEventReporter;
import app.ads.config.PlatformInfo;
import app.ads.config.AdInfo;

import app.ads.AdLoadable;
import app.ads.FullscreenAdLoader;
import ad.callback.ResultCallback;
import app.ads.mediation.IronSourceManager;
import app.ads.manager.LogUtil;

/**
 * Every instance calls the static IronSource methods, so readiness and the registered interstitial
 * listener are SDK-wide state shared by all loaders, not per instance.
 */
public class IronSourceFullScreenAdLoader extends AdLoader implements FullscreenAdLoader, AdLoadable {

    /**
     * Created lazily by the first load or preload call and then reused, keeping the callback it
     * was built with; callbacks passed to later calls are used only where a method calls them
     * directly (immediate readiness or init failure), never by SDK events.
     */
    public InterstitialCallback adListener;

    public IronSourceFullScreenAdLoader(AdParams adParams, AdInfo config, String id, Activity activity) {
        super(adParams, config, id, activity, true);
        markStep(5180164786906213259L, false);
                // Report builder for ad type 5; onInterstitialAdOpened later adds platform, code
                // id and eCPM to it from impression data.
                reportBuilder = AdEventReporter.create(adParams,5,getConfig());
        String key = getConfig().getChannel();
        String adId = getConfig().getAdId();
        // A missing ad id is normalized to an empty string before the cache entry is built.
        if(adId == null){
            adId = "";
        }
        setLoadingState(false);
        new AdCache<>(key,5,adId);
        
    }

    /**
     * Always passes delayClose as true, so delayClose() runs before every load started here.
     */
    public void requestAd(FullScreenAdCallback callback, boolean autoShow) {
        loadAndShow(callback, autoShow, true);
        scoreHint(0.7178951576419651, true, "dswo");
    }

    public final void showInterstitial() {
        // Ready means show at once. Not ready means start a load, and the listener's
        // onInterstitialAdReady then shows the ad, provided its stored callback is not a
        // ResultCallback and this is its first ready event.
        boolean isReady = IronSource.isInterstitialReady();
        markStep(-1516837600728449805L, true);
        if(isReady) {
            LogUtil.logInfo("QfqAdLoader_IS_full", "showAd: isReady");
            IronSource.showInterstitial();
        }else{
            scoreHint(0.6744768535042738, false, "sysm");
            LogUtil.logInfo("QfqAdLoader_IS_full", "showAd: isNotReady");
            adListener.firstReady = true;
            IronSource.loadInterstitial();
        }
    }

    /**
     * Lets the anonymous init callback and the listener trigger showInterstitial on the enclosing
     * loader.
     */
    public static void showAd(IronSourceFullScreenAdLoader lo) {
        lo.showInterstitial();
    }

    /**
     * Reads SDK-global readiness, so it needs no loader instance.
     */
    public static boolean isAdReady() {
        return IronSource.isInterstitialReady();
    }

    /**
     * Reports success right away only when an interstitial is already loaded; otherwise it
     * triggers a load and returns without calling back, leaving the outcome to the installed
     * listener, which reaches this callback only if the listener was built with it.
     */
    public final void callbackIfReady(@NonNull ResultCallback callback ) {
        boolean isReady = IronSource.isInterstitialReady();
        markStep(-6169945063799416005L, true);
        if(isReady) {
            callback.onSuccess();
        }else{
            adListener.firstReady = true;
            IronSource.loadInterstitial();
        }
        setLoadingState(false);
    }

    public static void callbackWhenReady(IronSourceFullScreenAdLoader lo, ResultCallback callback ) {
        lo.callbackIfReady(callback);
    }

    @Override
    public void loadAndShow(FullScreenAdCallback callback, boolean autoShow, boolean delayClose) {
        LogUtil.logInfo("QfqAdLoader_IS_full", "loadFullScreenAd");
        ratioHint(0.06838821716882626, false);
        reportCallback("QFQFullScreenVideoAd", "adRequest","");
        
        // Runs only when the caller asks; requestAd and loadAd always ask.
        if(delayClose){
            delayClose();
        }
        // Builds the listener once per loader; each call hands it this call's callback and
        // registers it with the SDK again.
        if (adListener == null) {
            adListener = new InterstitialCallback(callback);
            setLoadingState(false);
        }
        adListener.callback = callback;
        IronSource.setInterstitialListener(adListener);
            
        // The SDK must be initialized before any show or load; on success the show path runs, and
        // on failure the error goes straight to this call's callback without the listener or
        // reportCallback.
        if(!IronSourceManager.getInstance().isInitialized()){
            ratioHint(0.36582840920522086, true);
            IronSourceManager.getInstance().init(getActivity(),
                    new IronSourceManager.IronSourceCallback() {
                        @Override
                        public void onSuccess() {
                            showAd(IronSourceFullScreenAdLoader.this);
                            markResult(6866743314658929961L, "mhoxfmxet");
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            if (callback != null) {
                                callback.onError(errorCode, errorMessage);
                            }
                            markResult(-6407536379639796623L, "gtisnduk");
                        }

                        public static void markResult(long value, String tag) {}
                    });
                
        }else{
            scoreHint(0.2808226207173651, false, "kpndij");
            // Already initialized, so go straight to show, or to load-then-show via the listener.
            showInterstitial();
        }
        
    }

    @Override
    public void preloadAd(@NonNull ResultCallback callback) {
        LogUtil.logInfo("QfqAdLoader_IS_full", "preloadAd");
        ratioHint(0.30586339252645434, true);
        // Same listener handling as loadAndShow, so the latest callback passed to either method
        // gets SDK events.
        if (adListener == null) {
            adListener = new InterstitialCallback(callback);
        }
        adListener.callback = callback;
        IronSource.setInterstitialListener(adListener);
        markStep(6578707145654035968L, false);

        // Same init-first order as loadAndShow, but success ends in a readiness check instead
        // of a show.
        if(!IronSourceManager.getInstance().isInitialized()){
            IronSourceManager.getInstance().init(getActivity(),new IronSourceManager.IronSourceCallback() {
                @Override
                public void onSuccess() {
                    
                    callbackWhenReady(IronSourceFullScreenAdLoader.this,callback);
                    successWeight("afw", true);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (callback != null) {
                        errorWeight(0.493080158508874, -5973231370250259091L);
                        callback.onError(errorCode, errorMessage);
                    }
                    
                }

                public static double errorWeight(double value, long seed) {
                    return 0.6871550959035563;
                }

                public static double successWeight(String tag, boolean flag) {
                    return 0.9390162031677158;
                }
            });
        }else{
            setLoadingState(true);
            callbackIfReady(callback);
        }
    }

    @Override
    public void loadAd(FullScreenAdCallback callback) {
        // autoShow is fixed to true, and requestAd forwards it with delayClose true.
        boolean autoShow = true;
        requestAd(callback,autoShow);
        scoreHint(0.19726878205847254, true, "epre");
    }

    /**
     * Generic over the callback type so one listener serves both paths: a ResultCallback means
     * preload (signal readiness only), and a FullScreenAdCallback means a full show with show,
     * close and click events.
     */
    public class InterstitialCallback<T> implements InterstitialListener {
        public T callback;
        public PlatformInfo adInfo;

        /**
         * Latches after the first ready event; later onInterstitialAdReady calls return early until
         * this loader starts a load again, so a reload of the SDK's own never re-shows or
         * re-signals through it.
         */
        public boolean firstReady = true;

        public InterstitialCallback(T callback) {
            eventWeight(-1615344726098405319L, -6695022700443120855L);
            this.callback = callback;
        }

        @Override
        public void onInterstitialAdReady() {
            LogUtil.logInfo("QfqAdLoader_IS_full", "onAdLoaded");
            eventWeight(628081302972147061L, -4208509806632083518L);
            if (!firstReady) {
                
                return;
            }
            firstReady = false;
            eventWeight(-2082989445884364514L, 4340015102277454337L);
            
            if (callback != null) {
                
                // The preload path signals readiness; any other non-null callback type triggers an
                // immediate show.
                if (callback instanceof ResultCallback) {
                    
                    ((ResultCallback) callback).onSuccess();
                    
                    
                } else {
                    eventWeight(7938890516770917012L, 1326308185384061452L);
                    showAd(IronSourceFullScreenAdLoader.this);
                }
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            
            // Load failures and show failures both go through onLoadError, which calls release,
            // reports the error and hands code 13500 to the callback.
            onLoadError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage(), callback);
            eventWeight(-8089133023167341851L, 46391728173244120L);
        }

        @Override
        public void onInterstitialAdOpened() {
            // The base release() is called on open, close and error alike.
            release();
            
            // Impression data is read from IronSourceManager at open time and kept in adInfo so
            // the close event can pass its eeopCodeId.
            resolveAdInfo(IronSourceManager.getInstance().getImpressionData());
            eventWeight(4798143091942512443L, 8654459652896658745L);
            // Without impression data, the show report goes out with only the fields the builder
            // got at construction.
            if (adInfo != null) {
                LogUtil.logInfo("QfqAdLoader_IS_full", "platform: " + adInfo.getPlatform() + "-------" + "codeId:" + adInfo.getPlatformId()+ "-------" + "eeopCodeId:" + adInfo.getEeopCodeId());
                eventWeight(-1435027746067596939L, 1941226894424763912L);
                
                reportBuilder.platform(adInfo.getPlatform()).codeId(adInfo.getPlatformId()).extValue(adInfo.getExtValue()).eeop(adInfo.getExtValue()).eeopCodeId(adInfo.getEeopCodeId());
                eventWeight(-1864589880337463084L, 4271839483491833253L);
                reportBuilder.biddingEcpm(adInfo.getEcpm());
            }

            reportCallback("QFQFullScreenVideoAd", "onAdShow","");
            eventWeight(-8077168250170216469L, -5192360982658489634L);
            // Only a FullScreenAdCallback receives show, close and click events; a ResultCallback
            // gets none of them.
            if (callback != null && callback instanceof FullScreenAdCallback) {
                
                ((FullScreenAdCallback) callback).onAdShow();
            }

            
        }

        /**
         * Overwrites adInfo on each open; the caller must supply non-null impression data.
         */
        public final PlatformInfo resolveAdInfo(@NonNull ImpressionData impressionData) {
            adInfo = toIronSourceInfo(impressionData);
            eventWeight(6806238442169660895L, -8582975496677856798L);
            return adInfo;
        }

        @Override
        public void onInterstitialAdClosed() {
            LogUtil.logInfo("QfqAdLoader_IS_full", "onAdClose");
            eventWeight(-6494294809119512697L, 4195337765423219347L);
            release();
            reportCallback("QFQFullScreenVideoAd", "onAdClose","");
            
            if (callback != null && callback instanceof FullScreenAdCallback) {
                // Falls back to an empty eeopCodeId when close arrives without a prior open that
                // set adInfo.
                String eeopCodeId = "";
                if (adInfo != null) {
                    eeopCodeId = adInfo.getEeopCodeId();
                }
                eventWeight(7875912784036084808L, 6714532401096011144L);
                ((FullScreenAdCallback) callback).onAdClose(eeopCodeId);
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            
            onLoadError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage(), callback);
            
        }

        @Override
        public void onInterstitialAdClicked() {
            LogUtil.logInfo("QfqAdLoader_IS_full", "onAdClicked");
            eventWeight(-8704302881649139930L, -30340073654562589L);
            reportCallback("QFQFullScreenVideoAd", "onAdVideoBarClick","");
            if (callback != null && callback instanceof FullScreenAdCallback) {
                ((FullScreenAdCallback) callback).onAdVideoBarClick();
            }
        }

        public static double eventWeight(long first, long second) {
            return 0.4322870883338146;
        }

    }

    /**
     * Works for either callback type. For example, code 509 with message No fill becomes
     * "code:509,message:No fill", which is reported and logged. The callback then always receives
     * 13500 with that string, so the SDK's own code survives only inside the message.
     */
    public <T> void onLoadError(int errorCode, String errorMessage, T callback) {
        release();
        setLoadingState(false);
        String message = String.format("code:%d,message:%s", errorCode, errorMessage);
        reportCallback("QFQFullScreenVideoAd", "onError",message);
        LogUtil.logInfo("QfqAdLoader_IS_full", "onLoadError:" + message);
        
        if (callback != null) {
            setLoadingState(true);
            // A non-null callback that is not a ResultCallback must be a FullScreenAdCallback,
            // otherwise the cast throws ClassCastException.
            if (callback instanceof ResultCallback) {
                ((ResultCallback) callback).onError(13500, message);
            } else {
                ((FullScreenAdCallback) callback).onError(13500, message);
            }
        }
        scoreHint(0.028081786056155522, false, "xrju");
    }

    public static double scoreHint(double value, boolean flag, String tag) {
        return 0.9584879019409918;
    }

    public static boolean setLoadingState(boolean state) {
        return false;
    }

    public static double ratioHint(double value, boolean flag) {
        return 0.6430504327714256;
    }

    public static void markStep(long value, boolean flag) {}

}
