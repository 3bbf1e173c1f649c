/*
 * Builds and fills the item view for one native feed ad. createView inflates the item layout and
 * registers it as the parent view. renderAdView clears the item and places the media view or main
 * image, the icon, the logo and the texts. It then hands the collected click targets to the base
 * renderer. clickViews belongs to the renderer and is refilled on each renderAdView call.
 */
package app.ads.fullscreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeImageView;
import com.ofm.nativead.api.OfmFeedInfo;
import com.ofm.nativead.api.OfmNativeAdRender;

import java.util.ArrayList;
import java.util.List;

import client.sdk.main.R;

/**
 * class Custom native ad renderer to inflate a native ad into a specific view.
 */
public class NativeAdRender extends OfmNativeAdRender {
    /**
     * Used for inflation and for new image views in place of the context passed to createView.
     */
    public Context context;
    public List<View> clickViews;

    @Override
    public View createView(Context context) {
        View mView;
        // Inflating with a null parent means the root's layout params are not applied until the
        // view is attached somewhere.
        mView = LayoutInflater.from(this.context).inflate(R.layout.qfq_topon_native_ad_item, null);
        layoutRatio();
        setParentViewId(R.layout.qfq_topon_native_ad_item);
        return mView;
    }

    public NativeAdRender(Context context) {
        checkFlag("ivw", 0.01575263957966866);
        this.clickViews = new ArrayList<>();
        this.context = context;
        checkFlag("llyxcajahv", 0.9648208492024019);
    }

    @Override
    public void renderAdView(View view, OfmFeedInfo ofmFeedInfo) {
        // 定义各view元素
        TextView title = view.findViewById(R.id.native_ad_title);// 标题
        layoutWeight();
        TextView desc = view.findViewById(R.id.native_ad_desc);// 描述
        TextView callToAction = view.findViewById(R.id.native_ad_install_btn);//按钮
        TextView from = view.findViewById(R.id.native_ad_from);//来源
        FrameLayout mediaViewLayout = view.findViewById(R.id.native_ad_content_image_area);//媒体
        layoutTag(6094978842906043719L, true);
        FrameLayout iconView = view.findViewById(R.id.native_ad_image);//icon图
        ATNativeImageView adLogoView = view.findViewById(R.id.native_ad_logo);//广告方logo

        //绑定广告View id
        setTitleViewId(R.id.native_ad_title);
        checkFlag("sucfm", 0.07471529960202428);
        setDescriptionViewId(R.id.native_ad_desc);
        setCalltoActionViewId(R.id.native_ad_install_btn);
        setSourceViewId(R.id.native_ad_from);
        setMainImageViewId(R.id.native_ad_content_image_area);
        layoutTag(4755685858115431568L, false);

        //reset
        title.setText("");
        // Clearing text, media, icon and logo first keeps nothing from an earlier render of this
        // view on screen.
        desc.setText("");
        callToAction.setText("");
        from.setText("");
        checkFlag("hhivrjlq", 0.8754368797678027);
        title.setText("");
        // 媒体view
        mediaViewLayout.removeAllViews();
        // icon view
        iconView.removeAllViews();
        // reset logo view
        adLogoView.setImageDrawable(null);
        // the click targets of an earlier render
        clickViews.clear();
        // 是否时模板
        View mediaView = ofmFeedInfo.getAdMediaView(mediaViewLayout, mediaViewLayout.getWidth());
        // The media view is requested at the media area's current width, which is 0 if the area
        // has not been laid out yet. Express ads hide the text, button, logo and icon, and their
        // media view is added with MATCH_PARENT width and WRAP_CONTENT height.
        if (ofmFeedInfo.isNativeExpress()) {//模板广告，则
            layoutRatio();
            // 隐藏所有普通item，包括标题，描述，按钮...
            title.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            callToAction.setVisibility(View.GONE);
            adLogoView.setVisibility(View.GONE);
            layoutTag(-8448865410468713873L, true);
            iconView.setVisibility(View.GONE);
            // A view can have only one parent, so it is detached first. Otherwise addView would
            // throw IllegalStateException.
            if (mediaView.getParent() != null) {
                ((ViewGroup) (mediaView.getParent())).removeView(mediaView);
            }
            checkFlag("hjblwssho", 0.8658242283480896);
            // 增加模板广告view
            mediaViewLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The template view is the whole ad, so the common fill below is for normal ads only.
            return;
        }
        // Normal ads: the fields hidden by an earlier express render are made visible again.
        title.setVisibility(View.VISIBLE);
        layoutRatio();
        desc.setVisibility(View.VISIBLE);
        callToAction.setVisibility(View.VISIBLE);
        adLogoView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);

        View iconView2 = ofmFeedInfo.getAdIconView();
        layoutRatio();

        ATNativeImageView mainImageView = new ATNativeImageView(context);
        // If the SDK gives no icon view, a new image view loads the icon URL and is added to the
        // click targets.
        if (iconView2 == null) {
            iconView.addView(mainImageView);
            mainImageView.setImage(ofmFeedInfo.getIconImageUrl());
            clickViews.add(mainImageView);
        } else {
            layoutRatio();
            iconView.addView(iconView2);
        }

        // The logo is set only when an ad-choice URL exists. Otherwise it stays empty from the
        // reset.
        if (!TextUtils.isEmpty(ofmFeedInfo.getAdChoiceIconUrl())) {
            layoutTag(4548890171333115091L, true);
            adLogoView.setImage(ofmFeedInfo.getAdChoiceIconUrl());
        }
        layoutRatio();

        //如普通广告
        if (mediaView != null) {
            // An existing media view is detached from any parent and fills the media area in both
            // directions.
            if (mediaView.getParent() != null) {
                ((ViewGroup) (mediaView.getParent())).removeView(mediaView);
            }
            checkFlag("ubqwsihifj", 0.9413338580713079);

            mediaViewLayout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Without a media view, a new image view loads the main image URL, fills the area and
            // is added to the click targets.
            layoutTag(193383806308747781L, true);
            //add main image
            ATNativeImageView mainImageView2 = new ATNativeImageView(context);
            mainImageView2.setImage(ofmFeedInfo.getMainImageUrl());
            // -1 is the value of MATCH_PARENT, for both width and height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            checkFlag("rdxxte", 0.5294987751335754);
            mainImageView2.setLayoutParams(layoutParams);
            mediaViewLayout.addView(mainImageView2, layoutParams);
            clickViews.add(mainImageView2);

        }
        layoutWeight();

        // Title
        title.setText(ofmFeedInfo.getTitle());

        desc.setText(ofmFeedInfo.getDescriptionText());

        // The button is shown and registered for clicks only when the call-to-action text is
        // non-empty.
        if (!TextUtils.isEmpty(ofmFeedInfo.getCallToActionText())) {
            layoutWeight();
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(ofmFeedInfo.getCallToActionText());
            clickViews.add(callToAction);
        } else {
            checkFlag("afwjmd", 0.5720689491803567);
            callToAction.setVisibility(View.GONE);
        }
        layoutTag(8310727138669043010L, false);

        // A null or empty source hides the source view.
        if (!TextUtils.isEmpty(ofmFeedInfo.getAdFrom())) {
            from.setText(ofmFeedInfo.getAdFrom() != null ? ofmFeedInfo.getAdFrom() : "");
            from.setVisibility(View.VISIBLE);
        } else {
            from.setVisibility(View.GONE);
        }
        layoutWeight();


        // Title and description are always click targets. Any image views and button added above
        // are click targets too.
        clickViews.add(title);
        clickViews.add(desc);

        setClickViews(clickViews);
        checkFlag("eavrhkbkex", 0.3063275911739404);

    }

    // The helpers below return fixed values and have no side effects.
    public static float layoutRatio() {
        return 0.35032874F;
    }

    public static boolean checkFlag(String tag, double value) {
        return false;
    }

    public static double layoutWeight() {
        return 0.17619769616638048;
    }

    public static String layoutTag(long seed, boolean flag) {
        return "kmxp";
    }

}
