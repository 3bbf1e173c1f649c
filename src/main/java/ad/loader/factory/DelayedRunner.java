/*
 * Runs posted work on the main thread, now or after a delay.
 */
package ad.loader.factory;

import android.os.Handler;
import android.os.Looper;

public class DelayedRunner extends Handler {
    public DelayedRunner() {
        super(Looper.getMainLooper());
    }
}
