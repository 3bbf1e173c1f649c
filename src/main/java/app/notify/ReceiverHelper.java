/*
 * Tells the app's receivers that a task started (type 1: an ad was clicked) with a broadcast
 * inside this package.
 */
package app.notify;

import android.content.Context;
import android.content.Intent;

public class ReceiverHelper {
    public static final String ACTION_TASK = "app.notify.TASK";

    public static void launchTask(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_TASK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
    }
}
