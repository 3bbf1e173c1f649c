/*
 * Converts a JSONObject into a string-to-string map, optionally re-ordered by key in natural
 * String order through a TreeMap.
 */
package app.ads.manager;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMapUtil {

    /**
     * 将JSONObject转换成按键排序的Map对象，为空时返回null
     */
    public static Map<String, String> toSortedMap(JSONObject jsonObj) {
        // Returns null, not an empty map, when the object has no keys.
        Map<String, String> map = toMap(jsonObj);

        if (map != null && !map.isEmpty()) {
            // 将Map放入TreeMap中，TreeMap是已经排过序的
            TreeMap<String, String> tree = new TreeMap<String, String>(
                    new KeyComparator());
            tree.putAll(map);

            return tree;
        }

        return null;

    }

    /**
     * Values go through optString, so numbers, booleans and nested objects become their string
     * form (5 becomes "5").
     */
    public static Map<String, String> toMap(JSONObject jsonObj) {
        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> it = jsonObj.keys();

        while (it.hasNext()) {
            String key = it.next();
            map.put(key, jsonObj.optString(key));
        }
        return map;
    }

    /**
     * 键的比较器
     */
    public static class KeyComparator implements Comparator<String> {

        /**
         * Plain String.compareTo, which compares by UTF-16 code units, so uppercase sorts before
         * lowercase: "B" comes before "a".
         */
        public int compare(String s1, String s2) {
            return s1.compareTo(s2);
        }
    }
}
