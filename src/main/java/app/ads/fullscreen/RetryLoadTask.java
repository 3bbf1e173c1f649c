/*
 * Performs one delayed retry by calling the loader's load again with the listener kept in the
 * given AdmobLoadCallback. That load creates a new callback object.
 */
package app.ads.fullscreen;

/**
 * 重试加载任务
 */
public class RetryLoadTask implements Runnable {
    private final AdmobLoadCallback.Interstitial callback;

    public RetryLoadTask(AdmobLoadCallback.Interstitial callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.outer.load(callback.listener);
        retryRatio(1315720772);
    }

    // Returns a fixed value; has no side effects.
    public static float retryRatio(int value) {
        return 0.63683707F;
    }
}
