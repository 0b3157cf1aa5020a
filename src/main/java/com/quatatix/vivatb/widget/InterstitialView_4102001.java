package com.quatatix.vivatb.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quatatix.vivacn.common.utils.ImageManager;
import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.R;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.natives.WMImage;
import com.quatatix.vivatb.natives.WMViewBinder;
import com.quatatix.vivatb.utils.BlurUtils;
import com.quatatix.vivatb.utils.UIUtils;
import com.quatatix.vivatb.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Interstitial page for the "tobid_layout_interstitial_model_4102001" layout. It fills the
 * InterstitialBaseView fields from nativeAdData and registers them for clicks.
 */
public class InterstitialView_4102001 extends InterstitialBaseView {
    @Override
    public View createAdView(Context context) {
        // Inflated with no parent, so the root's layout params are set by whatever attaches it.
        View rootView = View.inflate(context, ResourceUtil.getLayoutId(context, "tobid_layout_interstitial_model_4102001"), null);

        return rootView;
    }

    @Override
    public void setupSubclassViews() {
        WMLogUtil.i("--------RenderView " + nativeAdData.getAdPatternType());
        if (nativeAdData != null) {
            // Each text falls back to a fixed string when the ad field is null or empty, since
            // TextUtils.isEmpty covers both.
            titleView.setText(!TextUtils.isEmpty(nativeAdData.getTitle())
                    ? nativeAdData.getTitle() : "\u70b9\u5f00\u6709\u60ca\u559c");
            descView.setText(!TextUtils.isEmpty(nativeAdData.getDesc())
                    ? nativeAdData.getDesc() : "\u542c\u8bf4\u70b9\u5f00\u5b83\u7684\u4eba\u90fd\u4ea4\u4e86\u597d\u8fd0!");
            ctaView.setText(!TextUtils.isEmpty(nativeAdData.getCTAText())
                    ? nativeAdData.getCTAText() : "\u83b7\u53d6\u8be6\u60c5");
            if (AdapterUtils.hidesAdLogo(nativeAdData.getNetworkId())) {
                // A 0×0 size is passed as the logo params for networks where
                // AdapterUtils.hidesAdLogo returns true.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                nativeAdData.setAdLogoParams(params);
            }
            iconView.setShapeType(1);
            if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
                iconView.setVisibility(View.VISIBLE);
                WMLogUtil.i(getClass().getSimpleName() + "----iconUrl " + nativeAdData.getIconUrl());
                // The load is asynchronous, so the callback checks iconView and nativeAdData for
                // null before using them.
                ImageManager.with(getActivity()).getBitmap(nativeAdData.getIconUrl(), new ImageManager.BitmapLoadedListener() {
                    @Override
                    public void onBitmapLoadFailed() {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            if (iconView != null) {
                                iconView.setImageBitmap(bitmap);
                            }
                            // 视频广告用模糊后的图标作为背景
                            if (nativeAdData != null && nativeAdData.getAdPatternType() == 4) {
                                // Blurs the same icon bitmap with radius 5.0, only for pattern
                                // type 4.
                                Bitmap blurred = BlurUtils.blurBitmap(getActivity(), bitmap, 5.0F);
                                if (blurBackgroundView != null) {
                                    blurBackgroundView.setImageBitmap(blurred);
                                }
                            }
                        }
                    }
                });
            } else {
                // With no icon URL the icon stays VISIBLE but gets zero width and a 10dp left
                // margin.
                iconView.setVisibility(View.VISIBLE);
                iconView.getLayoutParams().width = UIUtils.dp2px(this, 0.0F);
                ((RelativeLayout.LayoutParams) iconView.getLayoutParams()).leftMargin = UIUtils.dp2px(this, 10.0F);
            }
            List<View> clickViews = new ArrayList<>();
            clickViews.add(ctaView);
            WMLogUtil.i("-------getNativeEnableFullScreenClick " + adSetting.getNativeEnableFullScreenClick());
            ViewGroup clickContainer;
            // A value of 1 makes the whole container clickable. Any other value leaves only the
            // CTA clickable, and the shield view takes taps elsewhere without acting on them.
            if (adSetting.getNativeEnableFullScreenClick() == 1) {
                clickViews.add(adContainer);
                clickContainer = adContainer;
            } else {
                clickContainer = adContainer;
                clickShieldView.setVisibility(View.VISIBLE);
                // 空监听拦截广告区域外的点击
                clickShieldView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(ctaView);
            // When the setting is at least randomClickRate, mistakeClickView is shown and
            // registered as a creative view next to the CTA.
            if (adSetting.getMistake_click_rate() >= randomClickRate) {
                mistakeClickView.setVisibility(View.VISIBLE);
                creativeViews.add(mistakeClickView);
            } else {
                mistakeClickView.setVisibility(View.GONE);
            }
            int adPatternType = nativeAdData.getAdPatternType();
            WMLogUtil.d(WMLogUtil.TAG, "-------------patternType:" + adPatternType);
            List<ImageView> imageViews = new ArrayList<>();
            // Pattern types 1 to 3 use the main image. Every other type uses the media container.
            if (adPatternType != 1 && adPatternType != 2 && adPatternType != 3) {
                mainImageView.setVisibility(View.GONE);
                mediaContainer.setVisibility(View.VISIBLE);
            } else {
                mainImageView.setVisibility(View.VISIBLE);
                mediaContainer.setVisibility(View.GONE);
                imageViews.add(mainImageView);
                int screenHeightInPx = UIUtils.getScreenHeightInPx(getActivity());
                mainImageView.getLayoutParams().height = screenHeightInPx;
                // The default width is 9/16 of the screen height, for example 1920 px gives 1080
                // px.
                mainImageView.getLayoutParams().width = screenHeightInPx * 9 / 16;
                try {
                    if (!nativeAdData.getImageList().isEmpty()) {
                        WMImage image = (WMImage) nativeAdData.getImageList().get(0);
                        // Width follows the first image's aspect ratio at full screen height,
                        // capped at the screen width. For example, 1920 px with a 1280×720 image
                        // gives 3413, which is then cut to the screen width. A zero image height
                        // or a non-WMImage entry throws into the empty catch, keeping the 9:16
                        // default.
                        int width = screenHeightInPx * image.getWidth() / image.getHeight();
                        if (UIUtils.getScreenWidthPx(getActivity()) < width) {
                            width = (int) UIUtils.getScreenWidthPx(getActivity());
                        }
                        // A result of 60 px or less also keeps the 9:16 default.
                        if (width > 60) {
                            mainImageView.getLayoutParams().width = width;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Only network id 22 gets an explicit binder. All three group image slots point at the
            // single main image view.
            if (nativeAdData.getNetworkId() == 22) {
                WMViewBinder binder = new WMViewBinder.Builder(rootView.getId()).titleId(titleView.getId())
                        .descriptionTextId(descView.getId()).callToActionId(ctaView.getId()).iconImageId(iconView.getId())
                        .mainImageId(mainImageView.getId()).mediaViewIdId(mediaContainer.getId()).groupImage1Id(mainImageView.getId())
                        .groupImage2Id(mainImageView.getId()).groupImage3Id(mainImageView.getId()).build();
                nativeAdData.registerViewBidder(binder);
            }
            registerAdViews(clickContainer, clickViews, creativeViews);
            if (!imageViews.isEmpty()) {
                nativeAdData.bindImageViews(getActivity(), imageViews, 0);
            } else if (adPatternType == 4) {
                mainImageView.setVisibility(View.GONE);
                mediaContainer.setVisibility(View.VISIBLE);
                nativeAdData.bindMediaView(getActivity(), mediaContainer);
            }
            // Reached only when nativeAdData is non-null and no step above threw.
            onRenderComplete();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 广告逻辑布局
     */
    private void closeAd() {
        // Runs once from onCreate. It binds views, positions the close button and starts the
        // shake, and only then switches to immersive mode.
        bindShakeViews();
        //顶部
        if (clickGroup != null) {
            ViewGroup.LayoutParams para = clickGroup.getLayoutParams();
            // Setting the same params again requests a new layout pass for clickGroup.
            if ( para != null)
                clickGroup.setLayoutParams(para);
        }
        setupSubclassViews();
        //跳过关闭按钮
        layoutCloseButton();
        startShake();
        //屏蔽跳过关闭按钮，调整状态栏显现方式
        adjustSkipShade();
    }

    public void adjustSkipShade(){
        // Hides the status and navigation bars and lays content out beneath them. Plain IMMERSIVE,
        // not sticky, lets an edge swipe bring the bars back and clears these flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION     //隐藏虚拟按键
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE); //沉浸式
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Set before super.onCreate so the window is created with this theme. A failure keeps
            // the default theme.
            setTheme(R.style.tobid_page);
        } catch (Exception ignored) {
        }
        super.onCreate(savedInstanceState);
        try {
            // Landscape is fixed. Any exception from here on is only logged, and the activity
            // stays open.
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            closeAd();
        } catch (Exception e) {
            WMLogUtil.e("------" + "interstitialView_4012003" + "--onCreate " + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            setTheme(R.style.tobid_page);
        } catch (Exception e) {
        }
    }
}
