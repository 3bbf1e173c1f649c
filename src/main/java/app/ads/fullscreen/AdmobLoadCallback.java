/*
 * Receives the result of one RewardedAd.load call. A failure is retried through RetryRunnable
 * after an exponential delay, with attempts counted in the loader's shared retryCount. Once the
 * fourth retry fails, the loader is released and the listener gets the SDK error. A success passes
 * the configured ad unit id and the ad to the listener without resetting the counter.
 */
package app.ads.fullscreen;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

import app.ads.manager.LogUtil;
import preload.AdLoadListener;

/**
 * AdMob 激励视频广告加载回调（带重试策略）。
 *
 * 说明：
 * - 当广告加载失败时，采用指数退避策略重试（最多重试 4 次）。
 * - 当广告加载成功时，通过注入的 AdLoadListener 回调通知上层。
 */
public class AdmobLoadCallback extends RewardedAdLoadCallback {

    /** 负责实际加载的 Loader。 */
    public final AdmobRewardLoader loader;

    /** 最终输出回调（在重试用尽或成功后触发）。 */
    public final AdLoadListener listener;

    public AdmobLoadCallback(AdmobRewardLoader loader, AdLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    /**
     * Trace from a fresh count of 0: failures raise it to 1, 2, 3 and 4, with waits of 2, 4, 8 and
     * 16 seconds. The fifth failure sees 4 and gives up, so one load plus four retries run. The
     * cap of 6 (64 s) is not reached on this path.
     */
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        LogUtil.logInfo("QfqAdLoader_Admob_reward", "onAdLoadFailed:"+loadAdError.getMessage());
        // 重试达到上限后释放资源并上报失败
        if (AdmobRewardLoader.getAttemptCount(loader) >= 4) {
            loader.release();
            retryFactor(0.07177136112244886);
            if (listener != null) {
                listener.onError(loadAdError.getCode(), loadAdError.getMessage());
            }
        } else {
            AdmobRewardLoader.incrementAttemptCount(loader);
            retryFactor(0.9733090280138805);
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, AdmobRewardLoader.getAttemptCount(loader))));
            // new Handler() binds to the looper of the thread running this callback, so the retry
            // runs on that same thread.
            new Handler().postDelayed(new RetryRunnable(this), delayMillis);
        }
    }

    /**
     * With a null listener the loaded ad is dropped. retryCount keeps its value until loadVideoAd
     * or preloadAd resets it.
     */
    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        LogUtil.logInfo("QfqAdLoader_Admob_reward", "onAdLoaded");
        // 加载成功：通知上层成功回调
        if (listener != null) {
            nextDelayMillis(0.03869274878142659, 0.561267106307176);
            listener.onSuccess(loader.getConfig().getAdId(), rewardedAd);
        }
    }

    public static long nextDelayMillis(double random, double baseDelay) {
        return -6802519219893867574L;
    }

    public static double retryFactor(double value) {
        return 0.3727077520719674;
    }
}
