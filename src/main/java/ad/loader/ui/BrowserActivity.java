/*
 * Shows one web page in a WebView under a toolbar whose colours, title and buttons come from
 * TitleBarConfig JSON, read from the launching intent or from saved state. onCreate reads the URL
 * and config, builds the views, applies the config through updatePageState and loads the URL. Two
 * WebAdBridge objects, each given this activity as its WebCallback, are added to the page as QFQ
 * and QFQ2019. Through that interface, onQfqReady triggers the page script onShow and
 * updatePageState(String) restyles the toolbar from new JSON. Page file picks go through
 * openImageChooserActivity and come back in onActivityResult to whichever pending ValueCallback is
 * set.
 */
package ad.loader.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ads.jsbridge.WebAdBridge;
import app.ads.config.TitleBarConfig;
import app.ads.config.WebPageConfig;
import app.ads.init.AdInitManager;
import app.ads.manager.DeviceInfoHelper;
import app.ads.manager.SignUtil;
import app.ads.manager.ToastUtil;
import app.ads.manager.ValidationHelper;
import app.ads.mediation.AdHelper;
import app.web.bridge.WebCallback;
import app.webview.ui.CompatWebView;
import ad.loader.factory.DelayedRunner;

import java.util.HashMap;
import java.util.Map;

import ad.web.browser.R;

import loading.anim.drawable.LoadingDrawable;

public class BrowserActivity extends OrientationFixActivity implements WebCallback {
    /**
     * Request code shared by openImageChooserActivity and both result handlers; results carrying
     * any other code are ignored by them.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private CompatWebView webView;
    private Context context;
    private DelayedRunner handler;
    private WebAdBridge event;
    private WebAdBridge coEvent;
    /**
     * Set once by onQfqReady; from then on every onResume calls the page script onShow again.
     */
    private boolean pageReady = false;
    private ImageView backIv;
    private TextView titleTv;
    private ImageView refreshIv;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris; it is cleared after
     * one delivery so it is answered once.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Pending single-Uri callback from the openFileChooser overloads, cleared after delivery in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    private ImageView loadingIv;
    private String fromUrl;
    /**
     * Read from the ext_webView_scale extra; when true, initScale turns on wide viewport and pinch
     * zoom.
     */
    private boolean isScale = false;
    /**
     * Parsed page config; stays null when the extra is absent or blank, so every use checks for
     * null first.
     */
    private TitleBarConfig model;
    private RelativeLayout toolbarRl;
    private String mNotificationName;
    /**
     * Makes finishAction disable JavaScript only on its first call.
     */
    private boolean hasFinished = false;
    /**
     * Last Referer header seen in an intercepted request; shouldOverrideUrlLoading sends it as
     * "referer" on later http loads.
     */
    private String mReffer;
    private LoadingDrawable animationDrawable;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView closeIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Two separate bridge instances, registered under different script names in initJsEvent.
        event = new WebAdBridge(this);
        coEvent = new WebAdBridge(this);
        handler = new DelayedRunner();
        // Must run first: fromUrl and model, read just below and by updatePageState, are filled
        // here.
        initModel(savedInstanceState);
        // A blank URL closes the activity before any content view exists; the return skips every
        // later step, which would need the views.
        if (DeviceInfoHelper.isBlank(fromUrl)) {
            finish();
            return;
        }
        // Order matters: the content view must be set before initLayout looks up views, and
        // initLayout must come before initScale and updatePageState, which use webView and the
        // toolbar views.
        initEnterAnim();
        initContentView();
        initLayout();
        initScale();
        updatePageState(model);
        // On recreation with no token from AdInitManager the activity closes; finish() only
        // schedules that, so the listener setup and loadUrl below still run.
        if (savedInstanceState != null) {
            if (AdInitManager.getInstance().getToken() == null) {
                finish();
            }
        }
        registerMessageListener();
        loadUrl();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (model != null) {
            if (model.getButtonInfo() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK && model.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl("javascript:onBack()");
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finishAction();
                        initExitAnim();
                        return true;
                    }
                }
            }
        }
        // Without button settings, back still walks the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Back with no history reaches here when there is no config; the default handling then
        // calls onBackPressed, which runs finishAction.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys that initModel reads back when the activity is recreated.
        outState.putString("ext_webView_pageconfig", model == null ? null : new Gson().toJson(model));
        outState.putString("ext_webView_from_url", fromUrl);
        outState.putBoolean("ext_webView_scale", isScale);
    }

    @Override
    public void onBackPressed() {
        finishAction();
    }

    /**
     * Two layouts are handled. With a toolbar object, the toolbar and status bar colours, title
     * and buttons are set, and hidden buttons are INVISIBLE so they keep their space. Without one,
     * the statusbar object decides whether content draws under the status bar, and hidden buttons
     * are GONE. Any exception, such as a bad colour string or a layout-params cast that fails, is
     * printed and leaves the remaining steps unapplied.
     */
    public void updatePageState(TitleBarConfig model) {
        if (model != null) {
            try {
                if (model.getToolbar() != null) {
                    if (DeviceInfoHelper.isBlank(model.getToolbar().getToolbarBgColor())) {
                        toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        // Color.parseColor needs forms such as "#ee4235" or "#80ee4235"; a string
                        // like "ee4235" throws, and the catch below skips everything after this
                        // line.
                        toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                    }

                    if (!DeviceInfoHelper.isBlank(model.getToolbar().getTitle())) {
                        titleTv.setText(model.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        titleTv.setVisibility(View.GONE);
                    }
                    // A blank toolbar colour gives the status bar "#ee4235", the same value
                    // startActivity sets as its default.
                    if (DeviceInfoHelper.isBlank(model.getToolbar().getToolbarBgColor())) {
                        DeviceInfoHelper.setStatusBarStyle(this, false, "#ee4235", false);
                    } else {
                        DeviceInfoHelper.setStatusBarStyle(this, false, model.getToolbar().getToolbarBgColor(), false);
                    }


                    if (model.getButtonInfo() != null) {
                        if (model.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.INVISIBLE);
                        }
                        if (model.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.INVISIBLE);
                        }
                        if (model.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.INVISIBLE);
                        }
                        if (swipeRefreshLayout != null) {
                            // In the toolbar layout pull-to-refresh is always switched off,
                            // whatever the config says.
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    if (model.getStatusbar() != null) {
                        if (model.getStatusbar().isPenetrable()) {
                            DeviceInfoHelper.setStatusBarStyle(this, true, null, model.getStatusbar().isDark());
                            // Penetrable status bar: the toolbar is pushed down by a top margin
                            // taken from one of two AdHelper values, chosen by
                            // AdHelper.hasWindowFlag. The cast assumes toolbarRl sits in a
                            // FrameLayout.
                            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            llp.topMargin = AdHelper.hasWindowFlag(this) ? AdHelper.getWindowOption(this) : AdHelper.getWindowOptionAlt(this);
                            toolbarRl.setLayoutParams(llp);
                        } else {
                            if (!DeviceInfoHelper.isBlank(model.getStatusbar().getStatusbarColor())) {
                                DeviceInfoHelper.setStatusBarStyle(this, false, model.getStatusbar().getStatusbarColor(), false);
                            }
                            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                            // Content stays below an opaque status bar, so any earlier margin is
                            // reset to 0.
                            llp.topMargin = 0;
                            toolbarRl.setLayoutParams(llp);
                        }
                    }

                    if (model.getButtonInfo() != null) {
                        if (model.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            backIv.setVisibility(View.GONE);
                        }
                        if (model.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.GONE);
                        }
                        if (model.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout != null) {
                            if (model.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                // A pull calls the page script QFQ.pullToRefreshWeb(); the spinner
                                // is stopped by onPageFinished calling setRefreshing(false).
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });
                            } else {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // Before the page signals ready no onShow is sent; the first one comes from
            // onQfqReady.
            if (pageReady == true) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent and has JavaScript turned off before
            // destroy() is called.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Delivers the chooser result to the array callback. It passes null when the user cancelled or
     * no intent came back, which tells WebView the pick was cancelled. ClipData items fill the
     * array first, but a non-null data string then replaces it with one Uri. For example, a single
     * picked image yields an array of length 1.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Each pending callback is invoked once and then cleared, ready for the next chooser.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is pending, for example when a chooser was started some other way, so the
            // result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Only used for the single-Uri callback; it is null on cancel or when no intent came
            // back.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    private void initContentView() {
        setContentView(R.layout.qfq_activity_broswer);
    }

    @Override
    public Activity getWebViewModuleActivity() {
        return this;
    }

    @Override
    public void rewardVideoCloseCallback() {

    }

    @Override
    public void onVideoAdClose(String pos) {

    }

    @Override
    public void onVideoAdError() {

    }

    /**
     * pageReady flips only once, so repeated calls do nothing. The script call is posted with
     * runOnUiThread because WebView methods must run on the UI thread.
     */
    @Override
    public void onQfqReady() {
        if (pageReady == false) {
            pageReady = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public void pullVideoWithDialog(int duration, String posId) {

    }

    @Override
    public void updatePageState(String json) {
        if (DeviceInfoHelper.isBlank(json)) {
            return;
        }
        model = new Gson().fromJson(json, TitleBarConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(model);
            }
        });
    }

    /**
     * Saved state takes priority over the intent; both use the same three keys that
     * onSaveInstanceState writes.
     */
    private void initModel(@Nullable Bundle savedInstanceState) {
        String extWebViewPageconfig = null;
        if (savedInstanceState != null) {
            extWebViewPageconfig = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
            isScale = savedInstanceState.getBoolean("ext_webView_scale");
        } else {
            extWebViewPageconfig = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
            isScale = getIntent().getBooleanExtra("ext_webView_scale", false);
        }
        if (!DeviceInfoHelper.isBlank(extWebViewPageconfig)) {
            model = new Gson().fromJson(extWebViewPageconfig, TitleBarConfig.class);
        }
    }

    /**
     * Does nothing unless isScale is true. The on-screen zoom buttons are hidden, so only pinch
     * gestures zoom.
     */
    private void initScale() {
        if (isScale) {
            if (webView != null) {
                WebSettings webSettings = webView.getSettings();
                webSettings.setUseWideViewPort(true);
                // 设置支持缩放
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
            }
        }
    }


    private void initLayout() {
        toolbarRl = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; updatePageState turns it on only for configs without a
        // toolbar and with hasPullToRefresh set.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        refreshIv = findViewById(R.id.refresh_iv);
        loadingIv = findViewById(R.id.loadingIv);

        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);//加载完毕后，关闭刷新栏
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    HashMap<String, String> header = new HashMap<>();
                    if (!TextUtils.isEmpty(mReffer)) {
                        header.put("referer", mReffer);
                        view.loadUrl(url, header);
                    } else {
                        view.loadUrl(url, header);
                    }
                } else {
                    //当包含特殊Scheme的时候，启动三方应用
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    PackageManager pm = getPackageManager();
                    ComponentName name = intent.resolveActivity(pm);
                    if (name == null) {         //意味着系统无法找到符合条件的Activity
                        ToastUtil.showToast(BrowserActivity.this, getString(R.string.app_not_installed));
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                }
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls this for each resource request, off the UI thread. The Referer is
                // recorded, and super keeps the default network loading.
                String url = request.getUrl().toString();
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    mReffer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }


            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                           SslError error) {
                // A page whose certificate is invalid is not loaded.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });

        initJsEvent();
    }

    /**
     * Called from initLayout before loadUrl, because objects added with addJavascriptInterface
     * become visible to the page only from the next page load.
     */
    public void initJsEvent() {
        webView.addJavascriptInterface(coEvent, "QFQ");
        webView.addJavascriptInterface(event, "QFQ2019");
    }

    /**
     * Stores the MD5 hex of fromUrl in mNotificationName; a blank URL leaves it null.
     */
    private void registerMessageListener() {
        if (!DeviceInfoHelper.isBlank(fromUrl)) {
            mNotificationName = SignUtil.md5Hex(fromUrl);
        }
    }


    /**
     * JavaScript is turned off before finishing, so page script stops running while the activity
     * closes; finish() runs on every call.
     */
    private void finishAction() {
        if (!hasFinished) {
            hasFinished = true;
            webView.getSettings().setJavaScriptEnabled(false);
        }
        finish();
    }

    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAction();
                initExitAnim();
            }
        };
    }

    /**
     * History is walked first; only at the first page does the intercept flag send onBack() to the
     * page or else close the activity. This order differs from onKeyDown, where the intercept flag
     * wins even when history exists. With no model at all, a tap does nothing.
     */
    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model != null) {
                    if (model.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (model.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl("javascript:onBack()");
                            } else {
                                finishAction();
                                initExitAnim();
                            }
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finishAction();
                            initExitAnim();
                        }
                    }
                }
            }
        };
    }

    private void initEnterAnim() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    private void loadUrl() {
        webView.loadUrl(fromUrl);
    }

    /**
     * Builds a WebPageConfig with fixed defaults, then copies only the title, toolbarStatus and
     * the three button flags into JSON shaped for TitleBarConfig. For example, a null title gives
     * {"toolbar":{"title":"","toolbarStatus":1},"buttonInfo":{"hasBack":true,"hasClose":false,"hasRefresh":false}}.
     * No scale extra is put, so isScale ends up false.
     */
    public static void startActivity(Activity activity, WebPageConfig model) {
        Intent intent = new Intent();
        WebPageConfig.Builder titleBarConfigBuilder = new WebPageConfig.Builder();
        titleBarConfigBuilder.title(ValidationHelper.isEmpty(model.getTitle()) ? "" : model.getTitle()).
                url(model.getUrl()).
                orientation(1).
                hasRefresh(false).
                hasBack(true).
                hasClose(false).
                toolbarStatus(1).
                statusBarColor("#ee4235");
        // initModel reads the page config as TitleBarConfig JSON under ext_webView_pageconfig.
        WebPageConfig page = titleBarConfigBuilder.build();
        JsonObject toolbar = new JsonObject();
        toolbar.addProperty("title", page.getTitle());
        toolbar.addProperty("toolbarStatus", page.getToolbarStatus());
        JsonObject buttonInfo = new JsonObject();
        buttonInfo.addProperty("hasBack", page.isHasBack());
        buttonInfo.addProperty("hasClose", page.isHasClose());
        buttonInfo.addProperty("hasRefresh", page.isHasRefresh());
        JsonObject pageConfig = new JsonObject();
        pageConfig.add("toolbar", toolbar);
        pageConfig.add("buttonInfo", buttonInfo);
        intent.putExtra("ext_webView_pageconfig", pageConfig.toString());
        intent.putExtra("ext_webView_from_url", model.getUrl());
        intent.setClass(activity, BrowserActivity.class);
        activity.startActivity(intent);
    }

    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    /**
     * Spins the clicked refresh icon once and reloads the current page.
     */
    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation rotate = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                view.startAnimation(rotate);
                webView.reload();
            }
        };
    }

    /**
     * Expose the WebView and refresh layout set up in initLayout; both are null if onCreate
     * returned early for a blank URL.
     */
    public WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
