/*
 * Holds a no-argument listener that signals some work has completed.
 */
package app.callback;

public class CompletionCallbacks {
    public interface CompletionListener {
        void onComplete();
    }
}
