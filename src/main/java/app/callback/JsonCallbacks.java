/*
 * Declares a listener that receives a JSONObject result; loading the class constructs a Handler.
 */
package app.callback;

import android.os.Handler;

import org.json.JSONObject;

public class JsonCallbacks {
    static {
        new Handler();
    }

    public interface JsonListener {
        void onResult(JSONObject result);
    }
}
