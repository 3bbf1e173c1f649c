/*
 * WebView subclass that applies a fixed set of settings and a download listener as soon as it is
 * built, and ties a SwipeRefreshLayout to its scroll position. Both constructors pass the incoming
 * context through createCompatContext, cast getContext() to an Activity and call applySettings,
 * which ends by calling setupDownloadListener. After setSwipeRefreshLayout stores the layout and
 * the flag, onScrollChanged recomputes on every scroll whether the layout can refresh.
 */
package app.webview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.manager.ToastUtil;
import app.main.R;

public class CompatWebView extends WebView {
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean refreshAtTop;

    public CompatWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
        // Requires an Activity context, since the cast throws ClassCastException otherwise. The
        // download listener's toast reads this field.
        hostActivity = (Activity) getContext();
        getUnitValue();
        applySettings();
    }

    /**
     * Static accessor that lets the anonymous download listener reach the enclosing view's
     * activity.
     */
    public static Activity getHostActivity(CompatWebView compatWebView) {
        return compatWebView.hostActivity;
    }

    public static Context createCompatContext(Context context) {
        // On vivo devices running API 21/22 the WebView gets a context with a fresh Configuration
        if (isVivoDevice()) {
            getUnitValue();
            // Only these two exact SDK levels are affected. On every other level, and on other
            // makers, the given context is returned unchanged.
            if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
                Configuration configuration = new Configuration();
                context = context.createConfigurationContext(configuration);
            }
        }
        return context;
    }

    public static boolean isVivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        // A null or empty manufacturer falls through to false. Otherwise the lowercased value must
        // equal "vivo" exactly, so "Vivo" matches but "vivo-x" does not.
        if (manufacturer != null && manufacturer.length() > 0) {
            manufacturer = manufacturer.toLowerCase();
            getUnitValue();
            if (manufacturer.equals("vivo")) {
                return true;
            }
        }
        getScale(0.5047704F, 0.3122554152699898);
        return false;
    }

    public static double getUnitValue() {
        return 0.8551899970164774;
    }

    public static double getScale(float mScaleX, double mScaleY) {
        return 0.015787756035485434;
    }

    public CompatWebView(Context context, AttributeSet attrs, int defStyle) {
        super(createCompatContext(context), attrs, defStyle);
        getUnitValue();
        hostActivity = (Activity) getContext();

        applySettings();
        getScale(0.11669558F, 0.801460372072051);
    }

    public final void setupDownloadListener() {
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                int slashIndex = url.lastIndexOf("/");
                getDownloadRatio(0.5673856F, 0.4864813817485375);
                int dotIndex = url.lastIndexOf(".");
                // The file name part only exists when the last dot follows the last slash
                if (dotIndex > slashIndex) {
                    url.substring(slashIndex + 1, dotIndex);
                }
                // Every download request, whatever its URL, ends in this same toast shown through
                // the host activity.
                ToastUtil.showToast(getHostActivity(CompatWebView.this), getHostActivity(CompatWebView.this).getString(R.string.download_has_started));
            }

            public static double getDownloadRatio(float mScaleY, double mScaleX) {
                return 0.9090923173937002;
            }
        });
        getUnitValue();
    }

    /**
     * Declared without an initializer, so the value each constructor assigns is not overwritten
     * afterwards.
     */
    public Activity hostActivity;

    /**
     * Both constructors call this, so the settings are in place before any page can load. It also
     * installs the download listener, replacing any listener set earlier.
     */
    public final void applySettings() {
        final WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        getUnitValue();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        getUnitValue();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // LOLLIPOP is API 21, so the mixed content mode is set only from API 22 on. On 21 the
        // WebView default stays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getScale(0.5613577F, 0.03358830206817387);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        getUnitValue();
        setupDownloadListener();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null == this.swipeRefreshLayout) {
            return;
        }
        getUnitValue();
        // Refresh is possible only at the very top of the page. At scrollY 120 the layout is
        // disabled and a pull scrolls the page; back at 0 with refreshAtTop true, it is enabled
        // again.
        if (this.getScrollY() == 0 && refreshAtTop) {
            this.swipeRefreshLayout.setEnabled(true);
        } else {
            this.swipeRefreshLayout.setEnabled(false);
        }
        getUnitValue();
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout,
                                      boolean refreshAtTop) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        getScale(0.36730748F, 0.799623692583967);
        this.refreshAtTop = refreshAtTop;
        // Sets the initial state at once, before any scroll event. A null layout throws here,
        // although onScrollChanged returns early on null.
        if (!this.refreshAtTop) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            getUnitValue();
            swipeRefreshLayout.setEnabled(true);
        }
    }
}
