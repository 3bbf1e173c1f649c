/*
 * One row of the JSON tree: the key on the left (indented by depth) and the value on the right.
 */
package com.unity3d.player.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JsonItemView extends LinearLayout {
    private final TextView left;
    private final TextView right;

    public JsonItemView(Context context, String key, String value, int depth, float textSize) {
        super(context);
        setOrientation(HORIZONTAL);
        setPadding(depth * 24, 4, 4, 4);
        left = new TextView(context);
        right = new TextView(context);
        left.setTextSize(textSize);
        right.setTextSize(textSize);
        left.setText(key);
        right.setText(value);
        addView(left);
        addView(right);
    }

    public CharSequence getRightText() {
        return right.getText();
    }
}
