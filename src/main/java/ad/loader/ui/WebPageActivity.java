/*
 * Shows a web page under a title bar whose colours, title and buttons come from a JSON config.
 * onCreate takes that config and a start URL either from saved state or from the launching Intent,
 * applies the config through updatePageState, then loads the URL. onSaveInstanceState writes the
 * same two keys back. WebView callbacks drive the progress bar and title text, links without an
 * http prefix are handed to other apps, and the back, close and refresh buttons all act on the
 * shared webView field. initLayout must run before updatePageState and loadUrl, because both use
 * the views it looks up.
 */
package ad.loader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.StatusBarUtil;

import java.util.HashMap;

import app.sdk.core.R;
import app.webview.ui.CompatWebView;
import app.ads.config.TitleBarConfig;

/**
 * 完成的WebView页面
 */
public class WebPageActivity extends OrientationFixActivity {
    /**
     * Holds this activity so the anonymous refresh listener can load its animation.
     */
    private Context context;
    private RelativeLayout toolbarRl;
    private ImageView backIv;
    private ImageView closeIv;
    private TextView titleTv;
    private ImageView refreshIv;
    private CompatWebView webView;
    private ProgressBar progressBar;
    /**
     * Start URL from the Intent or saved state; it is not updated as the user navigates.
     */
    private String fromUrl;
    /**
     * Parsed title-bar config; it stays null when no config string was supplied.
     */
    private TitleBarConfig model;

    public WebPageActivity() {
        stubBoolean("mqbiqif", false, 0.8996356015033268);
        this.context = this;
    }

    /**
     * 关闭窗口
     */
    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                stubInt(2077964269514765121L, -695076716, 0.14330969954641537);
            }

            public static int stubInt(long seed, int code, double value) {
                return -1179596032;
            }
        };
    }

    /**
     * 返回按钮事件，WebView可后退时后退，否则关闭页面
     */
    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks back through the WebView history first; only when no history is left does
                // it close the page with the exit animation.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    stubBackFlag();
                    finish();
                    initExitAnim();
                }

            }

            public static boolean stubBackFlag() {
                return true;
            }
        };
    }

    private void initEnterAnim() {
        // Runs right after super.onCreate, so the slide-in transition applies to this activity's
        // opening.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
        stubFlags(0.954267228291424, false, false);
    }

    private void initLayout() {
        webView = findViewById(R.id.tbsWebview);
        stubBoolean("ugnvpmopyl", true, 0.011300933628721643);
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        progressBar = findViewById(R.id.tbsProgress);
        refreshIv = findViewById(R.id.refresh_iv);
        stubBoolean("vyctjao", false, 0.1268857483733592);
        toolbarRl = findViewById(R.id.toolbar_rl);
        // Each button gets a fresh listener instance; the refresh, back and close actions are
        // wired here once per creation.
        refreshIv.setOnClickListener(rightBtnAction());
        backIv.setOnClickListener(backBtnAction());
        stubBoolean("ugjpvtlh", true, 0.7847726483442725);
        closeIv.setOnClickListener(closeBtnAction());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Forwards to the URL-string overload, whose default returns null, so the WebView
                // fetches every resource itself.
                return shouldInterceptRequest(view, request.getUrl().toString());

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // page 页面加载完成
                progressBar.setVisibility(View.GONE);
                stubLong();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown at each page start and hidden when the page finishes,
                // while onProgressChanged fills it in between.
                progressBar.setVisibility(View.VISIBLE);
                stubLong();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
                super.onReceivedError(view, errCode, description, failingUrl);
                stubLong();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                stubRatio(1667772471);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截处理类似intent://scan/ url
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    stubRatio(-984613483);
                    // Any URL not starting with "http", such as tel: or a custom scheme, becomes
                    // an ACTION_VIEW Intent. It is started only if some activity resolves it, and
                    // true is returned either way so the WebView never tries to load it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        stubLong();
                        // NEW_TASK opens the target app in its own task rather than stacking it on
                        // this page.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        WebPageActivity.this.startActivity(intent);
                    }

                    return true;//拦截url
                } else {
                    stubRatio(1826579695);
                    // http and https links load in this same WebView with no extra headers, and
                    // returning true stops the default handling from loading them a second time.
                    view.loadUrl(url, new HashMap<String, String>());
                    return true;
                }
            }

            public static long stubLong() {
                return 6969460219773245411L;
            }

            public static float stubRatio(int code) {
                return 0.17824256F;
            }
        });
        stubTaggedFloat("jopycycopt", 5920537650702145214L, true, 173641024);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Passes the WebView progress value from 0 to 100 straight to the bar.
                progressBar.setProgress(progress);
                stubProgress(0.9412649912251615, true, "vbpmjrfhl");
                super.onProgressChanged(webView, progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

                stubString(false, 0.4380172F);
                // A title reported by the page overwrites any title that updatePageState set from
                // the config.
                titleTv.setText(title);
            }

            public static String stubString(boolean flag, float value) {
                return "lrskdvrd";
            }

            public static void stubProgress(double value, boolean flag, String tag) {}
        });
        stubTaggedFloat("ajbmrl", 943323728974913485L, false, -1351158233);
    }

    /**
     * 刷新按钮事件
     */
    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the tapped refresh icon once and reloads the current page, not the
                // original fromUrl.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                stubDouble(false, 0.556078F, -2127573378, true);
                v.startAnimation(animation);
                webView.reload();
            }

            public static double stubDouble(boolean flag, float value, int code, boolean other) {
                return 0.031780462102663165;
            }
        };
    }

    /**
     * 重新加载页面
     */
    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads whatever page is current, for use on a network-error view.
                webView.reload();
                stubReloadCode();
            }

            public static int stubReloadCode() {
                return 854975546;
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The parent onCreate applies the orientation handling before this page's layout is built.
        super.onCreate(savedInstanceState);
        stubBoolean("qauh", false, 0.4722977740487476);
        //加载启动动画
        initEnterAnim();
        setContentView(R.layout.qfq_activity_ext_web);
        stubTaggedFloat("kecjulcpn", 91574287494493510L, true, -2070685031);
        // Starts with a fully transparent status bar; updatePageState may replace it with a
        // configured colour.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.qfq_full_transparent), 0);
        //初始化布局
        initLayout();

        String pageconfig = "";
        // Saved state takes precedence when the activity is recreated; its keys match those
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            stubBoolean("unrww", true, 0.023069221815336216);
            pageconfig = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            Intent intent = getIntent();
            pageconfig = intent.getStringExtra("ext_webView_pageconfig");
            stubFlags(0.8450629817639349, false, true);
            fromUrl = intent.getStringExtra("ext_webView_from_url");
        }
        // A blank config leaves model null, and updatePageState then returns without touching the
        // default layout.
        if (!DeviceInfoHelper.isBlank(pageconfig)) {
            stubBoolean("gaedet", true, 0.36872226710717004);
            Gson gson = new Gson();
            model = gson.fromJson(pageconfig, TitleBarConfig.class);
        }
        stubTaggedFloat("soca", -8654421718894164491L, false, -2108602408);
        updatePageState(model);

        webView.loadUrl(fromUrl);
        stubTaggedFloat("ucspqri", -1903281513814413599L, true, -215952353);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys that onCreate reads back when the activity is recreated.
        outState.putString("ext_webView_pageconfig", model == null ? null : new Gson().toJson(model));
        // This restores the original start URL, so a recreated page reopens there instead of at
        // the last page visited.
        outState.putString("ext_webView_from_url", fromUrl);
    }

    @Override
    public void onDestroy() {
        // Detaching the WebView from its parent before destroy() releases it from the view tree;
        // the null check covers a destroy that happens before initLayout ran.
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 修改页面状态 包括顶部状态栏，头部topbar、左中右按钮
     */
    public void updatePageState(TitleBarConfig config) {
        // Null config means the layout defaults are kept as they are.
        if (config == null) return;
        // Color.parseColor throws on an unparseable string (for example "#12"), and the catch then
        // skips every later section. A bad status bar colour therefore also leaves the toolbar and
        // buttons unconfigured.
        try {
            //statusbar 状态栏部分
            if (config.getStatusbar() != null) {
                stubFlags(0.3345862063936911, true, true);
                if (!DeviceInfoHelper.isBlank(config.getStatusbar().getStatusbarColor())) {
                    // Accepts forms such as "#RRGGBB", "#AARRGGBB" or colour names like "red".
                    int backgroundColor = Color.parseColor(config.getStatusbar().getStatusbarColor());
                    StatusBarUtil.setStatusBarColor(this, backgroundColor, 0);
                }
            }
            stubTaggedFloat("srbf", 6323219551797818635L, true, 1849874783);

            if (config.getToolbar() != null) {
                //toolbar 部分
                if (!DeviceInfoHelper.isBlank(config.getToolbar().getToolbarBgColor())) {
                    int backgroundColor = Color.parseColor(config.getToolbar().getToolbarBgColor());
                    toolbarRl.setBackgroundColor(backgroundColor);
                }
                // The title view is made visible only when a non-blank title is given.
                if (!DeviceInfoHelper.isBlank(config.getToolbar().getTitle())) {
                    stubTaggedFloat("khyo", -4375410172281209923L, false, -169554714);
                    titleTv.setText(config.getToolbar().getTitle());
                    titleTv.setVisibility(View.VISIBLE);
                }
            }

            if (config.getButtonInfo() != null) {
                //buttomInfo 部分
                stubBoolean("minvvln", false, 0.5436697985747195);
                // INVISIBLE rather than GONE keeps each hidden button's space in the layout, so
                // the remaining views do not shift.
                if (config.getButtonInfo().isHasBack()) {
                    backIv.setVisibility(View.VISIBLE);
                } else {
                    backIv.setVisibility(View.INVISIBLE);
                }
                stubBoolean("xyx", true, 0.4912599733237758);
                if (config.getButtonInfo().isHasClose()) {
                    closeIv.setVisibility(View.VISIBLE);
                } else {
                    closeIv.setVisibility(View.INVISIBLE);
                }
                stubFlags(0.4758624522297502, true, false);
                if (config.getButtonInfo().isHasRefresh()) {
                    refreshIv.setVisibility(View.VISIBLE);
                } else {
                    refreshIv.setVisibility(View.INVISIBLE);
                }
            }
            stubBoolean("tvpijh", true, 0.7896766061079366);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static float stubTaggedFloat(String tag, long seed, boolean flag, int code) {
        return 0.7952728F;
    }

    public static void stubFlags(double value, boolean first, boolean second) {}

    public static boolean stubBoolean(String tag, boolean flag, double value) {
        return true;
    }

}
