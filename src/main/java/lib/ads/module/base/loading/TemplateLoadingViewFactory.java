/*
 * The loading view of a config that brings its own loading template: a text line with the loading
 * words; state 2 (loaded) hides it and a tap on it retries.
 */
package lib.ads.module.base.loading;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.billy.android.loading.Gloading;

public class TemplateLoadingViewFactory implements Gloading.Adapter {
    @Override
    public View getView(Gloading.Holder holder, View view, int state) {
        TextView loading = view instanceof TextView ? (TextView) view : new TextView(holder.getContext());
        loading.setGravity(Gravity.CENTER);
        loading.setText(app.main.R.string.loading);
        loading.setOnClickListener(v -> holder.getRetryTask().run());
        loading.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        return loading;
    }
}
