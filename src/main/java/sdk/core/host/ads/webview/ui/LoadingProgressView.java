package sdk.core.host.ads.webview.ui;

public class LoadingProgressView extends android.view.View {
}
