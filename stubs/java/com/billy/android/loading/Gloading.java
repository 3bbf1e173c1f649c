/*
 * Stand-in for the Gloading library (see README: stubs/), which is not served: its Adapter makes or
 * updates the loading view for a status (2: loaded, which hides it) from a Holder that gives the
 * context and the retry task.
 */
package com.billy.android.loading;

import android.content.Context;
import android.view.View;

public class Gloading {

    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    public static class Holder {
        private final Context context;
        private final Runnable retryTask;

        public Holder(Context context, Runnable retryTask) {
            this.context = context;
            this.retryTask = retryTask;
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }
    }
}
