/*
 * Shows the loading layout's progress indicator over a container. attach must run before onStatus,
 * because it sets the view, the references and progressBar. onStatus adds the view at index 1
 * right away. After 250 ms it switches the indicator to success for status 2 or to failure for
 * status 3, and any other status changes nothing. Each switch first checks the current status, so
 * the success or failure display is triggered once.
 */
package ui.overlay;

import android.view.ViewGroup;

import sdk.core.host.R;
import sdk.core.host.ads.webview.ui.LoadingProgressView;

/**
 * @desc 进度遮罩层
 */
public class ProgressOverlay extends OverlayView {

    public LoadingProgressView progressBar;

    @Override
    public void onStatus(int status) {
        // status is captured by the delayed task. The 250 ms delay lets the add posted below run
        // before the result is shown.
        handler.postDelayed(timeoutTask = new Runnable() {
            @Override
            public void run() {
                // 2: 加载成功, 3: 加载失败
                switch (status) {
                    case 2:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skipping when the status is already LoadSuccess keeps
                                // showSuccess from running twice.
                                if (progressBar.getStatus() != LoadingProgressView.Status.LoadSuccess) {
                                    progressBar.setStatus(LoadingProgressView.Status.LoadSuccess);
                                    progressBar.showSuccess();
                                }
                            }
                        });
                        break;
                    case 3:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same guard for failure, so showFail runs once.
                                if (progressBar.getStatus() != LoadingProgressView.Status.LoadFail) {
                                    progressBar.setStatus(LoadingProgressView.Status.LoadFail);
                                    progressBar.showFail();
                                }
                            }
                        });
                        break;
                }
            }
        }, 250);

        if (containerRef != null && containerRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view must have no parent here, or addView throws an
                    // IllegalStateException. Index 1 requires the container to already have a
                    // child.
                    containerRef.get().addView(view, 1, new ViewGroup.LayoutParams(-1, -1));
                }
            });
        }
    }

    @Override
    public void attach(ViewGroup container) {
        super.attach(container);
        // Set only by attach, so onStatus before attach fails on a null view or progressBar.
        progressBar = view.findViewById(R.id.progress);
    }

    public ProgressOverlay() {

    }

}
