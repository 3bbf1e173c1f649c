/*
 * AdmobLoadCallback posts this after a delay; it calls load on the same loader with the same
 * listener, and that load creates a fresh callback sharing the loader's retry count.
 */
package app.ads.fullscreen;

/**
 * 简单的重试封装，由 AdmobLoadCallback 在失败后延迟执行，以重新触发 loader.load。
 *
 * 说明：实际的调度与延迟由外部的 Handler.postDelayed 管理。
 */
public class RetryRunnable implements Runnable {

    public final AdmobLoadCallback callback;

    public RetryRunnable(AdmobLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 以原有的监听重新触发加载
        callback.loader.load(callback.listener);
    }
}
