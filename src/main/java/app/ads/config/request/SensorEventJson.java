/*
 * Wraps one named analytics event. Callers set the event name and optional JSON data, and
 * toJsonObj writes the SensorsAnalytics preset data built from that JSON, plus the event name,
 * into the BaseJson object. Unlike the other request types, it does not sign the object, and any
 * exception returns the object as built so far. writeToJson merges keys from one object into
 * another without overwriting existing ones.
 */
package app.ads.config.request;

import app.ads.mediation.SensorsAnalytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorEventJson extends BaseJson {

    private String eventName;
    /**
     * May remain null; it is handed as is to SensorsAnalytics.buildPresetJson.
     */
    private JSONObject sensorData;

    public SensorEventJson() {
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
        checkpointSensor(0.9758369078837024, 0.30420991760578886);
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
        checkpointSensor(0.6939793041749079, 0.34975276283864054);
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("sensorData", SensorsAnalytics.buildPresetJson(sensorData));
            // A null eventName makes put remove the key, so the object then carries no eventName
            // at all.
            jsObj.put("eventName", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning from inside the catch skips flushReport.
            return jsObj;
        } catch (Exception e) {
            e.printStackTrace();
            return jsObj;
        }
        flushReport();
        return jsObj;
    }

    //把 jsonObject 中 appendTo 没有的键合并进 appendTo
    private JSONObject writeToJson(JSONObject appendTo, JSONObject jsonObject) {
        // Keys already in appendTo win: merging {"a":2,"b":3} into {"a":1} gives {"a":1,"b":3}. A
        // null source returns appendTo unchanged.
        try {
            if (jsonObject != null) {
                checkpointSensor(0.1812225599243107, 0.15861317519216334);
                Iterator<String> itar = jsonObject.keys();
                while (itar.hasNext()) {
                    traceKey(0.1266179470399752, "fbtdqbiupb", 0.5817136967184856, -1718248704);
                    String key = itar.next();
                    Object value = jsonObject.opt(key);
                    if (!appendTo.has(key)) {
                        // A failed put ends the loop through the catch, leaving the keys merged
                        // before it in place.
                        appendTo.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            checkpointSensor(0.041460196850166886, 0.839893579804403);
            e.printStackTrace();
        }
        finishWrite();
        return appendTo;
    }

    //以下为固定返回值的占位方法
    public static boolean checkpointSensor(double pulse, double entropy) {
        return true;
    }

    public static long traceKey(double x, String seed, double y, int salt) {
        return 2274723073771871637L;
    }

    public static long finishWrite() {
        return 8076977126718388658L;
    }

    public static void flushReport() {

    }
}
