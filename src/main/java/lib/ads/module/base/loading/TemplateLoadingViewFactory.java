/*
 * The loading view of a config that brings its own loading template: a text line with the loading
 * words; state 2 (loaded) hides it and a tap on it retries.
 */
package lib.ads.module.base.loading;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import f.d.a.a.a;

public class TemplateLoadingViewFactory implements a.b {
    @Override
    public View a(a.c holder, View view, int state) {
        TextView loading = view instanceof TextView ? (TextView) view : new TextView(holder.a());
        loading.setGravity(Gravity.CENTER);
        loading.setText(app.main.R.string.loading);
        loading.setOnClickListener(v -> holder.b().run());
        loading.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        return loading;
    }
}
