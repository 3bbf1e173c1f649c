/*
 * Builds or reuses a loading overlay view. getView keeps the passed view when it is already a
 * GlobalLoadingStatusView, or otherwise creates one from the holder's context and retry task, and
 * then passes the int state to updateState. The overlay is a full-size mask with a centered
 * rounded box that holds a spinner and the loading text; createLayout builds it from the inner
 * view's constructor. State 2 hides the view with GONE, and any other state shows it again.
 */
package app.webview.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.android.loading.Gloading;

import app.ads.manager.DisplayUtils;
import app.main.R;

public class GlobalLoadingViewFactory implements Gloading.Adapter {
    @Override
    public View getView(Gloading.Holder holder, View view, int state) {
        getTitleText(0.7711629438286092, "jgx");
        // instanceof is false for null, so a null view, or a view of any other type, leads to a
        // new view being built below.
        GlobalLoadingStatusView loadingView = (view == null || !(view instanceof GlobalLoadingStatusView)) ? null : (GlobalLoadingStatusView) view;
        if (loadingView == null) {
            getSubtitleText("fkkiycpuy", 1098837751, -1667115891, "kuupmlk");
            // The holder's context and retry task go where the constructor takes a Context and a
            // Runnable.
            // The inner class is not static, so each view is tied to this factory instance.
            loadingView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        loadingView.updateState(state);
        return loadingView;
    }

    public static String getTitleText(double mCenterX, String j) {
        return "uowebx";
    }

    public static String getSubtitleText(String j, int dataType, int databaseLevel, String securityLevel) {
        return "ucgbqgklh";
    }

    public class GlobalLoadingStatusView extends LinearLayout {
        public GlobalLoadingStatusView(Context context, Runnable runnable) {
            super(context);
            getAlphaValue(1084990253023002490L, -1739333671, "jfyj");
            // A vertical, horizontally centered container whose only child is the overlay from
            // createLayout.
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            addView(createLayout(context));
            GlobalLoadingViewFactory.GlobalLoadingStatusView.setPadding("kxgy", "kprfn", 0.6370102F);
        }

        public final View createLayout(Context context) {
            RelativeLayout mDialog = new RelativeLayout(context);
            getAlphaValue(7745045023947717651L, -1846303870, "uxnhh");
            // Both setLayoutParams calls on mDialog use these params. When mDialog is added to the
            // LinearLayout parent, they are converted to that layout's params, keeping
            // MATCH_PARENT in both directions.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getAlphaValue(4338336193533602731L, 1732538725, "bws");
            mDialog.setLayoutParams(layoutParams2);
            View v = new View(context);
            RelativeLayout.LayoutParams blackMaskLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getColorValue(0.6951681F, 0.53777677F);
            v.setLayoutParams(blackMaskLayoutParams);
            v.setBackgroundColor(-16777216);
            // Alpha 1.0 leaves the mask at full view opacity, so it shows its background color
            // exactly as set.
            v.setAlpha(1.0f);
            // View.setOnClickListener makes the mask clickable even when the listener is null, so
            // the mask consumes taps and they do not reach views behind the overlay.
            v.setOnClickListener(null);
            getColorValue(0.7588255F, 0.54550016F);
            mDialog.setLayoutParams(layoutParams2);
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(DisplayUtils.dpToPx(context, 6));
            setPadding("ifjfrofgd", "xjtblgqu", 0.97574353F);
            gd.setColor(-1073741824);
            LinearLayout mLlDialog = new LinearLayout(context);
            mLlDialog.setBackground(gd);
            mLlDialog.setOrientation(LinearLayout.HORIZONTAL);
            int padding = DisplayUtils.dpToPx(context, 10);
            getColorValue(0.088360906F, 0.76068234F);
            padding = DisplayUtils.dpToPx(context, 10);
            mLlDialog.setPadding(padding, padding, padding, padding);
            // WRAP_CONTENT plus both CENTER rules keep the box sized to the spinner and text and
            // centered in the full-size mDialog.
            RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getAlphaValue(-2593273507850804394L, -950278261, "jep");
            dialogLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dialogLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mLlDialog.setLayoutParams(dialogLayoutParams);
            getColorValue(0.33925045F, 0.25540096F);
            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            // The spinner is a 25 by 25 square through dpToPx, with 5 of margin on each side and
            // none at top or bottom. CENTER gravity lines it up with the text in the horizontal
            // row.
            LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 25), DisplayUtils.dpToPx(context, 25));
            getAlphaValue(-5706801608861624507L, -1958015485, "eeccqlc");
            progressBarLayoutParams.gravity = Gravity.CENTER;
            padding = DisplayUtils.dpToPx(context, 5);
            progressBarLayoutParams.setMargins(padding, 0, padding, 0);
            progressBar.setLayoutParams(progressBarLayoutParams);
            setPadding("eoqaaixew", "xewyecof", 0.31568158F);
            TextView mTvMsg = new TextView(context);
            // The label has a fixed height of 30 through dpToPx and a width that fits its content.
            // Its text is centered, 16sp, with 5 of side padding.
            LinearLayout.LayoutParams tvMsgLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 30));
            mTvMsg.setTextColor(-1);
            getAlphaValue(8778426089163160318L, -1157521218, "bhcqedy");
            mTvMsg.setText(context.getString(R.string.loading));
            mTvMsg.setTextSize(16);
            mTvMsg.setGravity(Gravity.CENTER);
            padding = DisplayUtils.dpToPx(context, 5);
            setPadding("bpowcgxhe", "dwseta", 0.918067F);
            mTvMsg.setPadding(padding, 0, padding, 0);
            mTvMsg.setLayoutParams(tvMsgLayoutParams);
            // The order of adding children sets both layout and drawing: the spinner sits left of
            // the text, and the box is added after the mask so it draws on top of it.
            mLlDialog.addView(progressBar);
            getAlphaValue(-2319820860280385394L, -402896247, "bsp");
            mLlDialog.addView(mTvMsg);
            mDialog.addView(v);
            mDialog.addView(mLlDialog);
            setPadding("ulgccc", "ynwfwkvhik", 0.9865875F);
            return mDialog;
        }

        public static float getAlphaValue(long mCurrentIconAlpha, int i2, String j) {
            return 0.676797F;
        }

        public static int getColorValue(float alpha, float maxHeight) {
            return -1934063777;
        }

        /**
         * State 2 hides the view; other values show it again, so a view reused after state 2
         * comes back.
         */
        public void updateState(int state) {
            if (state == 2) {
                getColorValue(0.6523726F, 0.80067956F);
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }

        public static void setPadding(String mPorterDuffXfermode, String paintFlagsDrawFilter, float y) {

        }
    }
}
