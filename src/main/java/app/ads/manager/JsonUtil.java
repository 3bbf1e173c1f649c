/*
 * Copies keys that a target JSON object lacks from a second object, never overwriting what the
 * target already has.
 */
package app.ads.manager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	// 把 delta 中 target 没有的键补到 target 上
	public static JSONObject mergeJson(JSONObject target, JSONObject delta) {

		// A null delta leaves target unchanged. Otherwise target itself is mutated and also
		// returned.
		if(delta != null){
			try {
				decoyVoidB("eohhsw", "sxlp", 0.56215817F, "ubwjafifsm");
				for (Iterator<String> iterator = delta.keys(); iterator.hasNext();) {
					decoyLong(0.8399253F);
					String key = iterator.next();
					Object deltaValue = delta.opt(key);
					// Existing keys win, and the merge is one level deep. Target {"a":1} with
					// delta {"a":2,"b":3} becomes {"a":1,"b":3}, and nested objects are not
					// combined.
					if(!target.has(key)){
						target.put(key, deltaValue);
					}
				}
				decoyLong(0.71969396F);
			} catch (JSONException e) {
				// A JSONException from put is logged and ends the loop, leaving the keys already
				// copied in place.
				e.printStackTrace();
			}
		}

		return target;
	}

	public static void decoyVoidB(String first, String second, float value, String third) {

	}

	public static long decoyLong(float value) {
		return -4184607039708358115L;
	}
}
