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
import com.quatatix.vivatb.utils.BlurUtil;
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
        WMLogUtil.i("--------RenderView " + adData.getAdPatternType());
        if (adData != null) {
            // Each text falls back to a fixed string when the ad field is null or empty, since
            // TextUtils.isEmpty covers both.
            titleText.setText(!TextUtils.isEmpty(adData.getTitle())
                    ? adData.getTitle() : "\u70b9\u5f00\u6709\u60ca\u559c");
            descText.setText(!TextUtils.isEmpty(adData.getDesc())
                    ? adData.getDesc() : "\u542c\u8bf4\u70b9\u5f00\u5b83\u7684\u4eba\u90fd\u4ea4\u4e86\u597d\u8fd0!");
            ctaButton.setText(!TextUtils.isEmpty(adData.getCTAText())
                    ? adData.getCTAText() : "\u83b7\u53d6\u8be6\u60c5");
            if (AdapterUtils.isGdtNetwork(adData.getNetworkId())) {
                // A 0×0 size is passed as the logo params for networks where
                // AdapterUtils.isGdtNetwork returns true.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                adData.setAdLogoParams(params);
            }
            iconImage.setShapeType(1);
            if (!TextUtils.isEmpty(adData.getIconUrl())) {
                iconImage.setVisibility(View.VISIBLE);
                WMLogUtil.i(getClass().getSimpleName() + "----iconUrl " + adData.getIconUrl());
                // The load is asynchronous, so the callback checks iconImage and adData for
                // null before using them.
                ImageManager.with(getContext()).getBitmap(adData.getIconUrl(), new ImageManager.BitmapLoadedListener() {
                    @Override
                    public void onBitmapLoadFailed() {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            if (iconImage != null) {
                                iconImage.setImageBitmap(bitmap);
                            }
                            // 视频广告用模糊后的图标作为背景
                            if (adData != null && adData.getAdPatternType() == 4) {
                                // Blurs the same icon bitmap with radius 5.0, only for pattern
                                // type 4.
                                Bitmap blurred = BlurUtil.blurBitmap(getContext(), bitmap, 5.0F);
                                if (blurImage != null) {
                                    blurImage.setImageBitmap(blurred);
                                }
                            }
                        }
                    }
                });
            } else {
                // With no icon URL the icon stays VISIBLE but gets zero width and a 10dp left
                // margin.
                iconImage.setVisibility(View.VISIBLE);
                iconImage.getLayoutParams().width = UIUtils.dp2px(this, 0.0F);
                ((RelativeLayout.LayoutParams) iconImage.getLayoutParams()).leftMargin = UIUtils.dp2px(this, 10.0F);
            }
            List<View> clickViews = new ArrayList<>();
            clickViews.add(ctaButton);
            WMLogUtil.i("-------getNativeEnableFullScreenClick " + baseControl.getNativeEnableFullScreenClick());
            ViewGroup clickContainer;
            // A value of 1 makes the whole container clickable. Any other value leaves only the
            // CTA clickable, and the shield view takes taps elsewhere without acting on them.
            if (baseControl.getNativeEnableFullScreenClick() == 1) {
                clickViews.add(clickGroup);
                clickContainer = clickGroup;
            } else {
                clickContainer = clickGroup;
                bgShade.setVisibility(View.VISIBLE);
                // 空监听拦截广告区域外的点击
                bgShade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(ctaButton);
            // When the setting is at least randomValue, skipShade is shown and
            // registered as a creative view next to the CTA.
            if (baseControl.getMistake_click_rate() >= randomValue) {
                skipShade.setVisibility(View.VISIBLE);
                creativeViews.add(skipShade);
            } else {
                skipShade.setVisibility(View.GONE);
            }
            int adPatternType = adData.getAdPatternType();
            WMLogUtil.d(WMLogUtil.TAG, "-------------patternType:" + adPatternType);
            List<ImageView> imageViews = new ArrayList<>();
            // Pattern types 1 to 3 use the main image. Every other type uses the media container.
            if (adPatternType != 1 && adPatternType != 2 && adPatternType != 3) {
                postImage.setVisibility(View.GONE);
                postMedia.setVisibility(View.VISIBLE);
            } else {
                postImage.setVisibility(View.VISIBLE);
                postMedia.setVisibility(View.GONE);
                imageViews.add(postImage);
                int screenHeightInPx = UIUtils.getScreenHeightInPx(getContext());
                postImage.getLayoutParams().height = screenHeightInPx;
                // The default width is 9/16 of the screen height, for example 1920 px gives 1080
                // px.
                postImage.getLayoutParams().width = screenHeightInPx * 9 / 16;
                try {
                    if (!adData.getImageList().isEmpty()) {
                        WMImage image = adData.getImageList().get(0);
                        // Width follows the first image's aspect ratio at full screen height,
                        // capped at the screen width. For example, 1920 px with a 1280×720 image
                        // gives 3413, which is then cut to the screen width. A zero image height
                        // or a non-WMImage entry throws into the empty catch, keeping the 9:16
                        // default.
                        int width = screenHeightInPx * image.getWidth() / image.getHeight();
                        if (UIUtils.getScreenWidthPx(getContext()) < width) {
                            width = (int) UIUtils.getScreenWidthPx(getContext());
                        }
                        // A result of 60 px or less also keeps the 9:16 default.
                        if (width > 60) {
                            postImage.getLayoutParams().width = width;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Only network id 22 gets an explicit binder. All three group image slots point at the
            // single main image view.
            if (adData.getNetworkId() == 22) {
                WMViewBinder binder = new WMViewBinder.Builder(rootView.getId()).titleId(titleText.getId())
                        .descriptionTextId(descText.getId()).callToActionId(ctaButton.getId()).iconImageId(iconImage.getId())
                        .mainImageId(postImage.getId()).mediaViewIdId(postMedia.getId()).groupImage1Id(postImage.getId())
                        .groupImage2Id(postImage.getId()).groupImage3Id(postImage.getId()).build();
                adData.registerViewBidder(binder);
            }
            bindAdViewForInteraction(clickContainer, clickViews, creativeViews);
            if (!imageViews.isEmpty()) {
                adData.bindImageViews(getContext(), imageViews, 0);
            } else if (adPatternType == 4) {
                postImage.setVisibility(View.GONE);
                postMedia.setVisibility(View.VISIBLE);
                adData.bindMediaView(getContext(), postMedia);
            }
            // Reached only when adData is non-null and no step above threw.
            loadBlurImage();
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
