/* Stand-in for Sensors Analytics (see README: stubs/): its SDK is served only as an AAR and uploads to its own remote server, so this one keeps and logs the tracked events instead. */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {
    private static SensorsDataAPI instance = new SensorsDataAPI(null);
    public static final List<JSONObject> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    public final SAConfigOptions options;
    private final List<SAEventListener> listeners = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;
    /**
     * A new random id for each process in this stub; the real SDK keeps its anonymous id across
     * launches.
     */
    private String distinctId = UUID.randomUUID().toString();

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(options);
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public void identify(String id) {
        distinctId = id;
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.identify();
        }
    }

    public String getDistinctId() {
        return distinctId;
    }

    /**
     * Only four keys in this stub; the real SDK reports a longer set of preset properties.
     */
    public JSONObject getPresetProperties() {
        JSONObject preset = new JSONObject();
        try {
            preset.put("$os", "Android");
            preset.put("$os_version", Build.VERSION.RELEASE);
            preset.put("$model", Build.MODEL);
            preset.put("$manufacturer", Build.MANUFACTURER);
        } catch (JSONException ignored) {
        }
        return preset;
    }

    public void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        dynamicSuperProperties = properties;
    }

    /** Keeps the event with the super properties merged in, logs it and tells the listeners. */
    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        if (dynamicSuperProperties != null) {
            merge(all, dynamicSuperProperties.getDynamicSuperProperties());
        }
        merge(all, properties);
        try {
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            event.put("properties", all);
        } catch (JSONException ignored) {
        }
        trackedEvents.add(event);
        Log.i("SensorsDataAPI", event.toString());
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.trackEvent(event);
        }
    }

    /**
     * Tracks one $AppViewScreen event at once in this stub; in the real SDK this call turns on
     * automatic page-view tracking for fragments.
     */
    public void trackFragmentAppViewScreen() {
        track("$AppViewScreen", null);
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
