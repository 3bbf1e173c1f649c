/*
 * The loading view types: b makes or updates the loading view for a state (2: loaded, which hides
 * it) from a holder c that gives the context and the retry task.
 */
package f.d.a.a;

import android.content.Context;
import android.view.View;

public class a {

    public interface b {
        View a(c holder, View view, int state);
    }

    public static class c {
        private final Context context;
        private final Runnable retry;

        public c(Context context, Runnable retry) {
            this.context = context;
            this.retry = retry;
        }

        public Context a() {
            return context;
        }

        public Runnable b() {
            return retry;
        }
    }
}
