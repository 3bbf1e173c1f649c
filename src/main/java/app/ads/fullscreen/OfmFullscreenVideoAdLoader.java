/*
 * Loads and shows full-screen video ads through OfmInterstitial, with a QueuedAdCache in between.
 * Requests from loadAd, loadVideoAd and onShow reach the cache through enqueueListener, and
 * preloadAd reaches it through enqueueAdListener. Each passes this loader, which as an
 * AdLoadCallbackHolder supplies load, isValid and onShow. load creates a fresh interstitial,
 * and if it is not ready, loadInterstitial fetches it with up to four delayed retries using a
 * load-only listener. onShow swaps in the listener from createAdListener, which reports show,
 * click, close and video errors, and on close preloads the next ad unless the cache is closed.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ofm.core.api.OfmAdError;
import com.ofm.core.api.adinfo.IAdInfo;
import com.ofm.core.api.adinfo.IFilledAdInfo;
import com.ofm.interstitial.api.OfmInterstitial;
import com.ofm.interstitial.api.OfmInterstitialListener;

import java.util.concurrent.TimeUnit;

import app.ads.load.AdLoadCallbackHolder;
import app.ads.AdLoadable;
import app.ads.FullscreenAdLoader;
import app.ads.FullscreenAdLoader.FullScreenAdCallback;
import ad.callback.ResultCallback;
import app.ads.config.AdEventReporter;
import app.ads.config.AdInfo;
import app.ads.config.AdParams;
import app.ads.config.PlatformInfo;
import app.ads.manager.AdManager;
import app.ads.manager.InteractiveAdManager;
import app.ads.manager.LogUtil;

/**
 * Full-screen video ad loader backed by OfmInterstitial.
 */
public class OfmFullscreenVideoAdLoader extends AdLoader implements FullscreenAdLoader, AdLoadable,
    AdLoadCallbackHolder<OfmInterstitial, FullScreenAdCallback> {

  /**
   * Log tag used by every LogUtil call in this loader.
   */
  private static final String TAG = "QfqAdLoader_TOPON_fullscreen";

  /**
   * Cache built from the config's channel, type 5 and ad id; loads, preloads and not-ready shows
   * all go through it, and its closed flag decides whether closing an ad starts a preload.
   */
  public QueuedAdCache request;
  /**
   * Counts failed loads for the current loadInterstitial call; it is reset to 0 at the start of
   * that call and checked in onInterstitialAdLoadFail.
   */
  public int retryCount;

  public OfmFullscreenVideoAdLoader(AdParams params, AdInfo config, String slotId, Activity activity) {
    super(params, config, slotId, activity, true);
    // Type 5 is used for the event reporter, for the cache and in AdManager.incrementVideoCount,
    // so it tags all of this loader's full-screen video events.
    reportBuilder = AdEventReporter.create(params, 5, getConfig());
    // A null ad id becomes an empty string, so the cache always receives a non-null id.
    request = new QueuedAdCache(getConfig().getChannel(), 5,
        getConfig().getAdId() == null ? "" : getConfig().getAdId());
  }

  @Override
  public boolean isValid(OfmInterstitial ad) {
    // Readiness check for the holder interface; ad must be non-null.
    return ad.isAdReady();
  }

  /**
   * Builds the display-time listener that onShow installs over the load-time one; its load
   * callbacks are empty because loading has already finished. The callback may be null, and every
   * use of it is guarded.
   */
  public final OfmInterstitialListener createAdListener(final FullScreenAdCallback callback) {
    return new OfmInterstitialListener() {

      @Override
      public void onInterstitialAdShow(IAdInfo adInfo) {
        PlatformInfo platformInfo = createAdInfo(adInfo);
        // Platform details are written into reportBuilder before the onAdShow report is sent;
        // extValue and eeop both receive the ext value.
        reportBuilder.platform(platformInfo.getPlatform())
            .codeId(platformInfo.getPlatformId())
            .extValue(platformInfo.getExtValue())
            .eeop(platformInfo.getExtValue())
            .eeopCodeId(platformInfo.getEeopCodeId());
        // The formatted revenue goes to the report as bidding eCPM, while the raw revenue is
        // stored through InteractiveAdManager.setEcpm.
        reportBuilder.biddingEcpm(AdManager.formatRevenue(adInfo.getRevenue()));
        LogUtil.logInfo(TAG, "platform: " + platformInfo.getPlatform() + "-------" +
            "codeId:" + platformInfo.getPlatformId() + "-------" +
            "eeopCodeId:" + platformInfo.getEeopCodeId());
        reportCallback("QFQFullScreenVideoAd", "onAdShow", "");
        InteractiveAdManager.setEcpm(adInfo.getRevenue());
        AdManager.recordAdShow(platformInfo.getEeopCodeId(), platformInfo.getPlatform(), platformInfo.getPlatformId());
        AdManager.incrementVideoCount(5);
        if (null != callback) {
          callback.onAdShow();
        }
      }

      @Override
      public void onInterstitialAdClose(IAdInfo adInfo) {
        release();
        LogUtil.logInfo(TAG, "onAdClose");
        reportCallback("QFQFullScreenVideoAd", "onAdClose", "");

        if (null != callback) {
          callback.onAdClose(getConfig().getAdId());
        }

        // After a close, the next ad is preloaded only while request.closed is false, and the
        // preload's outcome is only logged.
        if (!request.closed) {
          preloadAd(new ResultCallback() {
            @Override
            public void onSuccess() {
              LogUtil.logInfo(TAG, "preloadAd onSuccess: ");
            }

            @Override
            public void onError(int code, String message) {
              LogUtil.logInfo(TAG, "preloadAd onError: " + code);
            }
          });
        }
      }

      @Override
      public void onInterstitialAdVideoStart(IAdInfo adInfo) {
      }

      @Override
      public void onInterstitialAdVideoEnd(IAdInfo adInfo) {
      }

      @Override
      public void onInterstitialAdVideoError(OfmAdError ofmAdError) {
        String message = String.format("errCode:%s,errMsg:%s,errPlatformCode:%s,errPlatformMsg:%s",
            ofmAdError.getErrorCode(), ofmAdError.getErrorMsg(), ofmAdError.getPlatformErrorCode(),
            ofmAdError.getPlatformErrorMsg());
        LogUtil.logInfo(TAG, "msg:" + message);
        // A playback error goes through the load-error path with code 12500, so the caller
        // receives onError.
        onFail(12500, message, callback);
      }

      @Override
      public void onInterstitialAdClicked(IAdInfo adInfo) {
        reportCallback("QFQFullScreenVideoAd", "onAdClicked", "");
        LogUtil.logInfo(TAG, "onAdClicked");
        PlatformInfo platformInfo = createAdInfo(adInfo);
        boolean checkResult = AdManager.recordAdClick(platformInfo.getEeopCodeId(),
            platformInfo.getPlatform(), platformInfo.getPlatformId());
        // The result of recording the click is passed to checkSourceLimit together with the
        // platform ids.
        checkSourceLimit(checkResult, platformInfo.getEeopCodeId(), platformInfo.getPlatform());
        if (null != callback) {
          callback.onAdVideoBarClick();
        }
      }

      @Override
      public void onInterstitialAdLoadFail(OfmAdError ofmAdError) {
      }

      @Override
      public void onInterstitialAdLoaded(IFilledAdInfo iFilledAdInfo) {
      }
    };
  }

  @Override
  public void loadAndShow(final FullScreenAdCallback callback, boolean closeCache,
      boolean closeBanner) {
    // A true closeBanner runs delayClose before the request, and loadAd always passes true.
    if (closeBanner) {
      delayClose();
    }
    // A false closeCache calls request.close(); loadAd passes true, so the cache is left as it is.
    if (!closeCache) {
      request.close();
    }
    loadVideoAd(callback, false);
  }

  @Override
  public void loadAd(final FullScreenAdCallback callback) {
    loadAdWithFlag(callback, true);
  }

  public void loadAdWithFlag(final FullScreenAdCallback callback, boolean close) {
    // The close flag is passed as closeCache, so true keeps the cache and false closes it; the
    // banner flag is always true here.
    loadAndShow(callback, close, true);
  }

  public final void loadVideoAd(final FullScreenAdCallback callback, boolean onlyCache) {
    LogUtil.logInfo(TAG, "loadVideoAd");
    // A true onlyCache skips the adRequest report; loadAndShow always passes false, so each
    // public load is reported.
    if (!onlyCache) {
      reportCallback("QFQFullScreenVideoAd", "adRequest", "");
    }
    request.enqueueListener(OfmFullscreenVideoAdLoader.this, callback);
  }

  /**
   * Fetches one interstitial and retries the same object on failure; the callback, which may be
   * null, gets either onSuccess with the ad or a single onError with code 12500.
   */
  public final void loadInterstitial(final OfmInterstitial ad, final AdCache.LoadCallback<OfmInterstitial> callback) {
    LogUtil.logInfo(TAG, "loadAdAsync: isLoad");
    // The counter starts at zero on every call, so each fetch gets the full retry budget.
    retryCount = 0;
    ad.setAdListener(new OfmInterstitialListener() {
      @Override
      public void onInterstitialAdLoadFail(OfmAdError ofmAdError) {
        LogUtil.logInfo(TAG, "onAdLoadFailed:" + ofmAdError.getErrorMsg());
        // With a limit of four retries, the ad is loaded at most five times; the fifth failure
        // releases and reports a string holding both the SDK and platform error codes.
        if (retryCount >= 4) {
          release();
          if (null != callback) {
            String message =
                String.format("errCode:%s,errMsg:%s,errPlatformCode:%s,errPlatformMsg:%s",
                    ofmAdError.getErrorCode(), ofmAdError.getErrorMsg(), ofmAdError.getPlatformErrorCode(),
                    ofmAdError.getPlatformErrorMsg());
            callback.onError(12500, message);
          }
        } else {
          retryCount++;
          // exponential backoff: retry after 2^retryCount seconds
          long delay = (long) Math.pow(2,
              Math.min(6, retryCount));
          delay = TimeUnit.SECONDS.toMillis(delay);
          // The no-argument Handler posts to the Looper of the thread that delivers this failure
          // callback.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              // Retries keep this same listener, so the counter carries across attempts.
              ad.load(null);
            }
          }, delay);
        }
      }

      @Override
      public void onInterstitialAdLoaded(IFilledAdInfo iFilledAdInfo) {
        LogUtil.logInfo(TAG, "onAdLoaded");
        if (null != callback) {
          callback.onSuccess(getConfig().getAdId(), ad);
        }
      }

      @Override
      public void onInterstitialAdClicked(IAdInfo adInfo) {
      }

      @Override
      public void onInterstitialAdVideoStart(IAdInfo adInfo) {
      }

      @Override
      public void onInterstitialAdVideoEnd(IAdInfo adInfo) {
      }

      @Override
      public void onInterstitialAdVideoError(OfmAdError ofmAdError) {
      }

      @Override
      public void onInterstitialAdClose(IAdInfo adInfo) {
      }

      @Override
      public void onInterstitialAdShow(IAdInfo adInfo) {
      }
    });
    ad.load(null);
  }

  @Override
  public void load(final AdCache.LoadCallback<OfmInterstitial> callback) {
    LogUtil.logInfo(TAG, "loadAdAsync");
    // A new interstitial is built for every request; if it is already ready, the callback is
    // answered at once with no listener installed, so the callback must be non-null on that path.
    final OfmInterstitial ad = new OfmInterstitial(getActivity(), getConfig().getAdId());
    if (ad.isAdReady()) {
      LogUtil.logInfo(TAG, "loadAdAsync: isReady");
      callback.onSuccess(getConfig().getAdId(), ad);
    } else {
      loadInterstitial(ad, callback);
    }
  }

  @Override
  public void preloadAd(@NonNull final ResultCallback callback) {
    LogUtil.logInfo(TAG, "preloadAd");
    // Preloads use the same cache as loads but take a ResultCallback, so no full-screen callback
    // is notified.
    request.enqueueAdListener(OfmFullscreenVideoAdLoader.this, callback);
  }

  @Override
  public void onFail(int retCode, final String message, final FullScreenAdCallback callback) {
    release();
    // Example: retCode 12500 and message "timeout" give "code:12500,message:timeout"; the caller
    // always receives code 12500 with that string, whatever retCode was.
    final String result = String.format("code:%d,message:%s", retCode, message);
    reportCallback("QFQFullScreenVideoAd", "onError", result);
    if (null != callback) {
      callback.onError(12500, result);
    }
  }

  @Override
  public void onShow(OfmInterstitial ad, FullScreenAdCallback callback) {
    // release runs before either branch, so it happens whether the ad is shown or queued again.
    release();
    // A null or not-ready ad is queued again through the cache instead of shown, without sending
    // another adRequest report.
    if (ad != null && ad.isAdReady()) {
      LogUtil.logInfo(TAG, "showAd: isReady");
      // Replacing the listener here sends show, click, close and video-error events to
      // createAdListener's listener instead of the load-time one.
      ad.setAdListener(createAdListener(callback));
      ad.show(getActivity());
    } else {
      LogUtil.logInfo(TAG, "showAd: isNotReady");
      request.enqueueListener(OfmFullscreenVideoAdLoader.this, callback);
    }
  }

    /**
     * The argument is cast unchecked, so anything that is not a OfmInterstitial throws
     * ClassCastException.
     */
    public static <TAd> boolean isInterstitialReady(TAd ad) {
        return ((OfmInterstitial) ad).isAdReady();
    }
}
