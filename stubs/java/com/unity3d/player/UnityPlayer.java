/*
 * Stand-in for the game engine's player (see README: stubs/): a plain FrameLayout that records and
 * logs each UnitySendMessage, so that the start and tests can read what the game was sent.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    public static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<>());
    private final IUnityPlayerLifecycleEvents events;
    public boolean paused;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
        currentActivity = activity;
        this.events = events;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        sentMessages.add(line);
        Log.i("UnitySendMessage", line);
    }

    /**
     * Only flips the flag, unlike Unity's player, which pauses and resumes the engine itself.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        if (events != null) {
            events.onUnityPlayerUnloaded();
        }
    }

    /**
     * These do nothing, and both injectEvent overloads report the event as unhandled, while
     * Unity's player passes each of these on to the engine.
     */
    public void lowMemory() {
    }

    public void newIntent(Intent intent) {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
