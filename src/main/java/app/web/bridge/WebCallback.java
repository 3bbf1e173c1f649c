/*
 * Declares callbacks an implementer supplies: the host Activity, page readiness and state, and
 * video ad close, pull and error events.
 */
package app.web.bridge;

import android.app.Activity;

public interface WebCallback {

    Activity getWebViewModuleActivity();

    void onQfqReady();

    void updatePageState(String payload);

    void rewardVideoCloseCallback();

    void pullVideoWithDialog(int request_code, String gameId);

    void onVideoAdClose(String ss);


    void onVideoAdError();
}
