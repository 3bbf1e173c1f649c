/*
 * The loading indicator of the progress overlay: a square whose colour shows its status (loading,
 * loaded, failed).
 */
package sdk.core.host.ads.webview.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class LoadingProgressView extends View {
    public enum Status {
        Loading, LoadSuccess, LoadFail
    }

    private Status status = Status.Loading;

    public LoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 202, 40));
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void showSuccess() {
        setBackgroundColor(Color.rgb(102, 187, 106));
    }

    public void showFail() {
        setBackgroundColor(Color.rgb(239, 83, 80));
    }
}
