/*
 * Works like GlobalLoadingViewFactory, with its own inner GlobalLoadingStatusView whose black mask
 * is drawn at 0.4 alpha, so the page behind stays partly visible. getView reuses the passed view
 * only when it is this class's own inner type; otherwise it builds a new view from the holder's
 * context and retry task, and then applies the int state. createLayout runs once for each new
 * view, from its constructor, and updateState hides the view for state 2 and shows it for any
 * other.
 */
package app.webview.ui;

import android.content.Context;
import android.graphics.Color;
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

public class SimpleLoadingViewFactory implements Gloading.Adapter {

  @Override
  public View getView(Gloading.Holder holder, View view, int state) {
    isEnabled(0.359167982649796, -296712724, 494522620, false);
    // The inner class here is a different type from the class of the same name in
    // GlobalLoadingViewFactory. A view made by that factory fails this test and is replaced by a
    // new one.
    GlobalLoadingStatusView loadingView =
        view != null && view instanceof GlobalLoadingStatusView ? (GlobalLoadingStatusView) view
            : null;
    if (loadingView == null) {
      isEnabled(0.9013590877572683, -1292558606, -323312455, false);
      loadingView =
          new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
    }
    loadingView.updateState(state);
    return loadingView;
  }

  public static boolean isEnabled(double scale, int curTime, int endTime, boolean flag) {
    return true;
  }

  public class GlobalLoadingStatusView extends LinearLayout {

    public GlobalLoadingStatusView(Context context, Runnable runnable) {
      super(context);
      getBaseMargin();
      setOrientation(LinearLayout.VERTICAL);
      setGravity(Gravity.CENTER_HORIZONTAL);
      getBaseMargin();
      // The overlay tree from createLayout is the only child. Its MATCH_PARENT params are
      // converted to LinearLayout params when it is added.
      addView(createLayout(context));
    }

    public static int getBaseMargin() {
      return -2114254550;
    }

    public static int getBasePadding() {
      return -1512924951;
    }

    public static void onLayoutStep() {}

    public final View createLayout(Context context) {
      RelativeLayout mDialog = new RelativeLayout(context);
      getBaseMargin();
      RelativeLayout.LayoutParams layoutParams2 =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      onLayoutStep();
      mDialog.setLayoutParams(layoutParams2);
      View v = new View(context);
      RelativeLayout.LayoutParams blackMaskLayoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      onLayoutStep();
      v.setLayoutParams(blackMaskLayoutParams);
      v.setBackgroundColor(Color.BLACK);
      // Alpha 0.4 draws the black mask at 40 percent opacity, so content behind the overlay stays
      // visible but dimmed.
      float alpha = 0.4f;
      v.setAlpha(alpha);
      // A null listener still makes the view clickable, so the mask swallows taps instead of
      // letting them reach what lies beneath.
      v.setOnClickListener(null);
      getBasePadding();
      mDialog.setLayoutParams(layoutParams2);
      GradientDrawable gd = new GradientDrawable();
      gd.setCornerRadius(DisplayUtils.dpToPx(context, 6));
      gd.setColor(0xC0000000);
      getBasePadding();
      LinearLayout mLlDialog = new LinearLayout(context);
      mLlDialog.setBackground(gd);
      mLlDialog.setOrientation(LinearLayout.HORIZONTAL);
      int padding = DisplayUtils.dpToPx(context, 10);
      onLayoutStep();
      padding = DisplayUtils.dpToPx(context, 10);
      mLlDialog.setPadding(padding, padding, padding, padding);
      RelativeLayout.LayoutParams dialogLayoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      onLayoutStep();
      // Both centering rules, applied within the full-size mDialog, place the wrap-content box in
      // the middle of the overlay.
      dialogLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      dialogLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
      mLlDialog.setLayoutParams(dialogLayoutParams);
      getBasePadding();
      ProgressBar progressBar =
          new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
      LinearLayout.LayoutParams progressBarLayoutParams =
          new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 25), DisplayUtils.dpToPx(context, 25));
      getBaseMargin();
      progressBarLayoutParams.gravity = Gravity.CENTER;
      // padding is reused as a scratch value and is now 5 through dpToPx, giving the 25 by 25
      // spinner side margins only, while the box keeps the 10 already applied.
      padding = DisplayUtils.dpToPx(context, 5);
      progressBarLayoutParams.setMargins(padding, 0, padding, 0);
      progressBar.setLayoutParams(progressBarLayoutParams);

      TextView mTvMsg = new TextView(context);
      LinearLayout.LayoutParams tvMsgLayoutParams =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 30));
      onLayoutStep();
      mTvMsg.setTextColor(Color.WHITE);
      mTvMsg.setText(context.getString(R.string.loading));
      mTvMsg.setTextSize(16);
      mTvMsg.setGravity(Gravity.CENTER);
      getBaseMargin();
      padding = DisplayUtils.dpToPx(context, 5);
      mTvMsg.setPadding(padding, 0, padding, 0);
      mTvMsg.setLayoutParams(tvMsgLayoutParams);
      onLayoutStep();
      mLlDialog.addView(progressBar);
      mLlDialog.addView(mTvMsg);
      // The mask goes in first and the box second, so the box is drawn above the mask.
      mDialog.addView(v);
      getBaseMargin();
      mDialog.addView(mLlDialog);
      return mDialog;
    }

    public void updateState(int state) {
      // State 2 hides the view; any other state shows it again, so a reused view that was
      // hidden comes back for a later loading state.
      if (state == 2) {
        setVisibility(GONE);
      } else {
        setVisibility(VISIBLE);
      }
      getBaseMargin();
    }
  }
}
