/*
 * Base class for banner templates. The constructor inflates the subclass's layout, places it
 * inside the native ad's container or straight in this frame, looks up every template view by
 * resource name, and wires the close control and the native ad's events to the controller's
 * listener. Subclasses supply getLayoutId, which the constructor calls, and renderView, which
 * BannerViewManager calls after construction to fill the views. The listener is fetched from
 * baseControl at each event, so after AdController.destroy events reach no one.
 */
package com.quatatix.vivatb.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.natives.WMNativeAdData;

/**
 * Base of the banner templates: inflates the template's layout (inside the network's container
 * when it has one), binds its views and reports the ad's events and the close control.
 */
public abstract class BannerBaseView extends FrameLayout {

    public Context context;
    public AdController baseControl;
    public WMNativeAdData nativeAdData;
    /**
     * Screen width in pixels, read once at construction for subclasses to size their views.
     */
    public int screenWidth;

    public View adView;
    public ViewGroup clickLayout;
    public ImageView blurImage;
    public View adBgShade;
    public ViewGroup adPostGroup;
    public ImageView adPostImage;
    public ViewGroup adMediaLayout;
    public View llAdGroup;
    public TextView adTittleText;
    public TextView adDescText;
    public TextView adCtaText;
    public View adCloseImage;
    public ImageView adLogoImage;
    public TextView adLogoText;

    public BannerBaseView(Context context, AdController adController) {
        super(context);
        this.context = context;
        baseControl = adController;
        nativeAdData = adController.getNativeAdData();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // getLayoutId runs inside this base constructor, before the subclass's own fields are
        // assigned, so an implementation must not rely on them.
        adView = inflate(context, getLayoutId(context), null);
        // When the network supplies a container, the nesting is frame, container, template;
        // otherwise the template is the frame's direct child.
        ViewGroup container = nativeAdData.getNativeAdContainer(context);
        if (container != null) {
            addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            container.addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // findViewById leaves a field null when the chosen layout lacks that view; adCloseImage is
        // used below without a check, so every layout must contain the close view.
        clickLayout = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_click_layout"));
        blurImage = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_blur_image"));
        adBgShade = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_bg_shade"));
        adPostGroup = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_post_group"));
        adPostImage = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_post_image"));
        adMediaLayout = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_post_media"));
        llAdGroup = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_ad_group"));
        adTittleText = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_tittle_tv"));
        adDescText = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_desc_tv"));
        adCtaText = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_cta_bt"));
        adCloseImage = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_close_image"));
        adLogoImage = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_logo_image"));
        adLogoText = adView.findViewById(ResourceUtil.getId(context, "tobid_banner_ad_text"));

        adCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseControl.getListener() != null) {
                    baseControl.getListener().onAdClose();
                }
            }
        });
        // The native ad's click, error and exposure become the template's click, show error and
        // show; this replaces any interaction listener the ad had before.
        nativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADClicked(AdInfo adInfo) {
                if (baseControl.getListener() != null) {
                    baseControl.getListener().onAdClick();
                }
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
                if (baseControl.getListener() != null) {
                    baseControl.getListener().onAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }
            }

            @Override
            public void onADExposed(AdInfo adInfo) {
                if (baseControl.getListener() != null) {
                    baseControl.getListener().onAdShow();
                }
            }

            // Render success is not forwarded from here; BannerViewManager reports it after
            // renderView returns.
            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
            }
        });
    }

    /**
     * Rounds to nearest: 50 dp at density 3 is 150, plus 0.5, cast to 150 px.
     */
    public int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public abstract int getLayoutId(Context context);

    public abstract void renderView();
}
