/* Stand-in for an androidx class served only as an AAR (see README: stubs/); a plain working version of what the app calls. */
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
