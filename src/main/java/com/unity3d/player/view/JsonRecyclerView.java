/*
 * Shows a JSON text as a tree: one JsonItemView row per key or array item, nested values indented
 * under their key. A tap on a row hands that row to the value click listener.
 */
package com.unity3d.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public class JsonRecyclerView extends LinearLayout {
    public interface OnValueClickListener {
        void onValueClick(JsonItemView item);
    }

    private float textSize = 14f;
    private OnValueClickListener listener;

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows with the tree of the given JSON; text that is not JSON shows as one row.
     */
    public void bindJson(String json) {
        removeAllViews();
        try {
            addValue("", new JSONTokener(json).nextValue(), 0);
        } catch (JSONException e) {
            addRow("", json, 0);
        }
    }

    private void addValue(String key, Object value, int depth) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            addRow(key, "{" + object.length() + "}", depth);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String child = keys.next();
                addValue(child, object.opt(child), depth + 1);
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            addRow(key, "[" + array.length() + "]", depth);
            for (int i = 0; i < array.length(); i++) {
                addValue(String.valueOf(i), array.opt(i), depth + 1);
            }
        } else {
            addRow(key, String.valueOf(value), depth);
        }
    }

    private void addRow(String key, String value, int depth) {
        final JsonItemView item = new JsonItemView(getContext(), key.isEmpty() ? "" : key + ": ", value, depth, textSize);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onValueClick(item);
            }
        });
        addView(item);
    }
}
