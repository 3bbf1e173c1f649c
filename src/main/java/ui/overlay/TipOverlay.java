/*
 * A shared tip overlay. It shows a message over an Activity's content area and hides itself after
 * 6000 ms. showTip runs on the UI thread: it finds the content view, attaches the overlay and sets
 * the text, then calls onStatus. onStatus makes the view absorb touches, moves it into the
 * container at index 1, and schedules hide. hide cancels the pending timeout and detaches the
 * view.
 */
package ui.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sdk.core.host.R;

/**
 * @desc 提示遮罩层
 */
public class TipOverlay extends OverlayView {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile TipOverlay instance;
    public TextView tipView;

    public static TipOverlay getInstance() {
        if (instance == null) {
            synchronized (TipOverlay.class) {
                if (instance == null) {
                    instance = new TipOverlay();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStatus(int status) {
        // 拦截触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Consuming every touch keeps the content underneath from reacting while the tip
                // is shown.
                return true;
            }
        });

        if (containerRef != null && containerRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // addView throws an IllegalStateException if the view still has a parent, so
                    // it is detached first.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);    // 先移除View
                    }
                    // Index 1 requires the container to already hold at least one child. -1 is
                    // MATCH_PARENT, so the tip covers the container.
                    containerRef.get().addView(view, 1, new ViewGroup.LayoutParams(-1, -1)); // 再添加View
                }
            });

            // timeoutTask is kept so that hide, or the next tip, can cancel this auto-hide.
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
            handler.postDelayed(timeoutTask = new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, 6000);
        }
    }

    /**
     * 附加到容器上
     *
     * @param container 展示loading的容器ViewGroup
     */
    @Override
    public void attach(ViewGroup container) {
        super.attach(container);

        tipView = view.findViewById(R.id.tip);
        tipView.setVisibility(View.VISIBLE);
    }

    /**
     * Only posts a hide of the singleton to the Activity's UI thread. It shows nothing.
     */
    public void showOnActivity(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TipOverlay.getInstance().hide();
            }
        });
    }

    public void setTip(ViewGroup container, String msg) {
        attach(container);
        // Concatenating with "" makes a null message display as "null".
        tipView.setText("" + msg);
    }

    /**
     * 在Activity内容区显示提示
     */
    public void showTip(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The window's content frame, so the tip covers the app content but not the system
                // bars.
                ViewGroup container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (container == null)  {
                    return;
                }

                TipOverlay overlay = TipOverlay.getInstance();
                overlay.setTip(container, message);
                // onStatus in this class does not read the value passed here.
                overlay.onStatus(1);
            }
        });
    }

    public void hide() {
        // Cancels the pending auto-hide so it does not run again after a manual hide.
        if (timeoutTask != null && handler != null) {
            handler.removeCallbacks(timeoutTask);
        }

        if (containerRef != null && containerRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
        }
    }

}
