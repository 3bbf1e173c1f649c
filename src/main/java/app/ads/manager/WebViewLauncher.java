/*
 * Opens web pages in the app's own web screens: page type 0 opens BrowserActivity (with the JS
 * bridge), any other type WebPageActivity. The page config JSON (TitleBarConfig) goes with the URL.
 * It remembers the last URL and the model id parsed from it.
 */
package app.ads.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ad.loader.ui.BrowserActivity;
import ad.loader.ui.WebPageActivity;

public class WebViewLauncher {
    private static String currentUrl = "";
    private static String currentModelId = "";

    public static void startWebViewActivity(int type, String url, String pageConfig, Activity activity, boolean isMainProcess) {
        if (activity == null || ValidationHelper.isEmpty(url)) {
            return;
        }
        currentUrl = url;
        String modelId = Uri.parse(url).getQueryParameter("modelId");
        currentModelId = modelId == null ? "" : modelId;
        Intent intent = new Intent(activity, type == 0 ? BrowserActivity.class : WebPageActivity.class);
        intent.putExtra("ext_webView_from_url", url);
        intent.putExtra("ext_webView_pageconfig", pageConfig);
        activity.startActivity(intent);
    }

    public static void openWebPage(int type, String url, String pageConfig, Activity activity) {
        startWebViewActivity(type, url, pageConfig, activity, false);
    }

    public static String getCurrentUrl() {
        return currentUrl;
    }

    public static String getCurrentModelId() {
        return currentModelId;
    }

    /**
     * A confirm pop-up before an ad shows is wanted only when the config turns ads on.
     */
    public static boolean shouldShowAdPopConfirm() {
        return app.ads.mediation.AdHelper.getAdTurn() != 0;
    }
}
