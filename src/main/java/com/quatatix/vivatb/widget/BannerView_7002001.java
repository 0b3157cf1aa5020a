/*
 * Builds and fills a native banner ad template. The constructor turns the requested dp size into
 * pixels and derives a 16:9 poster slot from a quarter of the banner width. When an explicit
 * height is shorter than that slot, it shrinks the child views, then sizes the click area and
 * poster containers. renderView fills the texts with fallback strings and picks the click targets.
 * It shows either the poster image or the media layout according to the ad's pattern type, binds
 * them to the ad data and loads a blurred background image. The constructor reads inherited views
 * and nativeAdData right after super(), so the base class must have created them by then.
 */
package com.quatatix.vivatb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quatatix.vivacn.common.utils.ImageManager;
import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.natives.WMImage;
import com.quatatix.vivatb.natives.WMViewBinder;
import com.quatatix.vivatb.utils.AdapterUtils;
import com.quatatix.vivatb.utils.BlurUtil;
import com.quatatix.vivatb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView_7002001 extends BannerBaseView {

    /**
     * Banner size in pixels, derived once in the constructor.
     */
    private int bannerWidth;
    private int bannerHeight;

    /**
     * Poster slot size in pixels; computed in the constructor and replaced by scaleViews when the
     * banner is too short.
     */
    private int adPostWidth;
    private int adPostHeight;

    public BannerView_7002001(Context context, int width, int height, AdController adController) {
        super(context, adController);
        WMLogUtil.i("--------------BannerView_7002001-------------" + width + ":" + height);

        // A width of zero or less falls back to screenWidth, which is used as is, with no dp
        // conversion.
        if (width > 0) {
            this.bannerWidth = dp2px(context, width);
        } else {
            this.bannerWidth = screenWidth;
        }

        if (height > 0) {
            this.bannerHeight = dp2px(context, height);
        } else {
            // The default height keeps a 320:50 ratio of the screen width, e.g. a 1080 px screen
            // gives 1080 * 50 / 320 = 168 px.
            this.bannerHeight = screenWidth * 50 / 320;
        }

        // A quarter of the banner width after 20 dp is removed; at density 2 with width 320 the
        // result is (640 - 40) / 4 = 150 px wide and 150 * 9 / 16 = 84 px high, using integer
        // division.
        this.adPostWidth = (bannerWidth - dp2px(context, 20)) / 4;
        this.adPostHeight = this.adPostWidth * 9 / 16;

        // Only an explicit height can trigger scaling; the default height is never compared with
        // the poster.
        if (height > 0 && adPostHeight > this.bannerHeight) {
            // With the 84 px poster above and a height of 30 dp (60 px), the scale is 60 / 84 ≈
            // 0.71.
            float scale = (float) this.bannerHeight / (float) adPostHeight;
            scaleViews(scale);
        }

        // Views without layout params keep their inflated size.
        ViewGroup.LayoutParams layoutParams = clickLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = bannerWidth;
            layoutParams.height = bannerHeight;
            clickLayout.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams layoutParams1 = adPostGroup.getLayoutParams();
        if (layoutParams1 != null) {
            layoutParams1.width = adPostWidth;
            layoutParams1.height = adPostHeight;
            adPostGroup.setLayoutParams(layoutParams1);
        }

        // The poster group's parent gets the same size, so its container matches the slot.
        View view = (View) adPostGroup.getParent();
        if (view != null) {
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            layoutParams2.width = adPostWidth;
            layoutParams2.height = adPostHeight;
            view.setLayoutParams(layoutParams2);
        }
        // Runs after sizing, so the mute setting and the logo are applied to the laid-out views.
        updateAdLogo();
    }

    /**
     * Networks 1 and 21 follow getAutoPlayMuted: 1 mutes, and any other value unmutes. The logo is
     * then chosen by network id, and each drawable is looked up by name at runtime. Any exception
     * is printed and swallowed, so the constructor still finishes.
     */
    private void updateAdLogo() {
        try {
            if (nativeAdData.getNetworkId() == 1 || nativeAdData.getNetworkId() == 21) {
                switch (baseControl.getAutoPlayMuted()) {
                    case 1:
                        nativeAdData.setVideoMute(true);
                        break;
                    case 0:
                    default:
                        nativeAdData.setVideoMute(false);
                        break;
                }
            }

            switch (nativeAdData.getNetworkId()) {
                case 1:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_mtg"));
                    break;
                case 13:
                case 22:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_tt"));
                    break;
                case 16:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_ylh"));
                    break;
                case 21:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_bd"));
                    break;
                case 19:
                case 45:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_ks"));
                    break;
                case 28:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_qm_fff"));
                    break;
                case 29:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_tap"));
                    break;
                case 41:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_octopus_fff"));
                    break;
                case 42:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_bayes_fff"));
                    break;
                case 999:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_adx"));
                    break;
                // Id 998 uses the ad's own logo bitmap and hides the image when there is none;
                // adLogoText is shown in both cases.
                case 998:
                    Bitmap bitmap = nativeAdData.getAdLogo();
                    if (bitmap != null) {
                        adLogoImage.setImageBitmap(bitmap);
                    } else {
                        adLogoImage.setVisibility(View.GONE);
                    }
                    if (adLogoText != null) {
                        adLogoText.setVisibility(View.VISIBLE);
                    }
                    break;
                // Any id not listed gets the generic logo drawable.
                default:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(context, "tobid_image_ad_logo_sg"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 当广告区域高度不够需要调整布局适当缩小各类控件
     */
    private void scaleViews(float scale) {
        // Keeps a 10 dp margin, scaled. If that leaves no height, the poster takes the full banner
        // height.
        int imgHeight = bannerHeight - UIUtils.dp2px(context, 10 * scale);
        if (imgHeight <= 0) {
            imgHeight = bannerHeight;
        }
        // The width is recomputed from the new height to keep 16:9, e.g. a 46 px height gives 16 *
        // 46 / 9 = 81 px.
        adPostHeight = imgHeight;
        adPostWidth = 16 * adPostHeight / 9;
        ViewGroup.LayoutParams params = llAdGroup.getLayoutParams();
        // The left margin is set only when the params support margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = UIUtils.dp2px(context, 5 * scale);
            llAdGroup.setLayoutParams(params);
        }

        //CTA
        adCtaText.setTextSize(12 * scale);
        // The CTA box shrinks from 60 by 25 dp by the same scale as its 12 sp text.
        ViewGroup.LayoutParams params1 = adCtaText.getLayoutParams();
        if (params1 != null) {
            params1.width = UIUtils.dp2px(context, 60 * scale);
            params1.height = UIUtils.dp2px(context, 25 * scale);
            adCtaText.setLayoutParams(params1);
        }

        //Close
        adCloseImage.post(() -> {
            // Posted to run after layout, because adCloseImage.getWidth() is zero until the view
            // is measured. The CTA's parent then gets a right margin equal to the close button's
            // width plus its side margins, and its other margins are zeroed.
            ViewParent viewParent = adCtaText.getParent();
            if (viewParent instanceof View) {
                View closeView = (View) viewParent;
                ViewGroup.LayoutParams params12 = closeView.getLayoutParams();
                if (params12 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params12;
                    int onlyAdCloseWidth = adCloseImage.getWidth();
                    ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) adCloseImage.getLayoutParams();
                    int closeRightMargin = params2 != null ? params2.rightMargin : 0;
                    int closeLeftMargin = params2 != null ? params2.leftMargin : 0;
                    marginParams.rightMargin = onlyAdCloseWidth + closeRightMargin + closeLeftMargin;
                    marginParams.leftMargin = UIUtils.dp2px(context, 0);
                    marginParams.topMargin = UIUtils.dp2px(context, 0);
                    marginParams.bottomMargin = UIUtils.dp2px(context, 0);
                    closeView.setLayoutParams(marginParams);
                }
            }
        });

        // Also posted, so the logo's measured pixel size exists. Each side is converted to dp,
        // multiplied by the scale and converted back to pixels.
        adLogoImage.post(() -> {
            ViewGroup.LayoutParams params13 = adLogoImage.getLayoutParams();
            if (params13 != null) {
                params13.width = UIUtils.dp2px(context, UIUtils.px2dip(context, adLogoImage.getWidth()) * scale);
                params13.height = UIUtils.dp2px(context, UIUtils.px2dip(context, adLogoImage.getHeight()) * scale);
                adLogoImage.setLayoutParams(params13);
            }
        });

        //文本
        adTittleText.setTextSize(14 * scale);
        // The title and logo text scale from 14 sp and the description from 8 sp, with its top
        // margin scaled from 5 dp.
        adLogoText.setTextSize(14 * scale);
        adDescText.setTextSize(8 * scale);
        ViewGroup.LayoutParams params2 = adDescText.getLayoutParams();
        if (params2 != null && params2 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params2).topMargin = UIUtils.dp2px(context, 5 * scale);
            adDescText.setLayoutParams(params2);
        }
    }

    @Override
    public int getLayoutId(Context context) {
        return ResourceUtil.getLayoutId(context, "tobid_layout_banner_model_7002001");
    }


    /**
     * The click list always includes the CTA. Full-screen click mode makes the whole clickLayout
     * the click target. Otherwise only the poster group is clickable, and the shade is shown with
     * a listener that only logs. Image patterns 1 to 3 bind the poster image, and pattern 4 binds
     * the media layout. Network 22 registers a view binder before interaction binding.
     */
    @Override
    public void renderView() {
        // Without ad data nothing is filled or bound, and the template keeps its inflated content.
        if (nativeAdData == null) return;

        // Empty or null texts are replaced by fixed fallback strings.
        if (!TextUtils.isEmpty(nativeAdData.getTitle())) {
            this.adTittleText.setText(nativeAdData.getTitle());
        } else {
            this.adTittleText.setText("点开有惊喜");
        }

        if (!TextUtils.isEmpty(nativeAdData.getDesc())) {
            this.adDescText.setText(nativeAdData.getDesc());
        } else {
            this.adDescText.setText("听说点开它的人都交了好运!");
        }

        if (!TextUtils.isEmpty(nativeAdData.getCTAText())) {
            this.adCtaText.setText(nativeAdData.getCTAText());
        } else {
            this.adCtaText.setText("查看详情");
        }
        //隐藏 AdLogo 标签
        if (AdapterUtils.isGdtNetwork(nativeAdData.getNetworkId())) {
            // A zero-size params object is handed to the ad data for networks matched by
            // isGdtNetwork, which gives their own logo label no space.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            nativeAdData.setAdLogoParams(layoutParams);
        }

        // The icon becomes a blurred background, with radius 25, only for pattern type 4; the
        // check runs in the callback, so it sees nativeAdData as it is when loading ends.
        if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
            ImageManager.with(context)
                    .getBitmap(nativeAdData.getIconUrl(), new ImageManager.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoadFailed() {
                            WMLogUtil.d("BannerBaseView", "--------blurImage------onBitmapLoadFailed------getIconUrl------");
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            WMLogUtil.d("BannerBaseView", "--------blurImage------onBitmapLoaded------getIconUrl------");
                            // 渲染 icon url，背景图
                            if (nativeAdData != null && nativeAdData.getAdPatternType() == 4) {
                                Bitmap adBlurBitmap = BlurUtil.blurBitmap(context, bitmap, 25);
                                blurImage.setImageBitmap(adBlurBitmap);
                            }
                        }
                    });
        }

        List<View> clickViews = new ArrayList<>();
        ViewGroup clickView = null;      //负责监听：点击广告事件
        clickViews.add(adCtaText);
        // A value of 1 makes the whole banner clickable; any other value limits clicks to the CTA
        // and the poster group.
        if (baseControl.getNativeEnableFullScreenClick() == 1) {
            adBgShade.setVisibility(View.GONE);
            clickViews.add(clickLayout);
            clickView = clickLayout;
        } else {
            adBgShade.setVisibility(View.VISIBLE);
            clickViews.add(adPostGroup);
            clickView = adPostGroup;
            adBgShade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WMLogUtil.d("BannerBaseView", "--------adBgShade------click is not pass------------");
                }
            });
        }

        List<View> creativeViews = new ArrayList<>();//负责渲染：创意(可交互元素)
        creativeViews.add(adCtaText);

        int adPatternType = nativeAdData.getAdPatternType();
        List<ImageView> imageViews = new ArrayList<>();

        // Patterns 1, 2 and 3 show the static poster; every other pattern shows the media layout
        // instead.
        if (adPatternType == 1 || adPatternType == 2
                || adPatternType == 3) {
            adPostImage.setVisibility(View.VISIBLE);
            adMediaLayout.setVisibility(View.GONE);
            clickViews.add(adPostImage);
            imageViews.add(adPostImage);
        } else {
            adPostImage.setVisibility(View.GONE);
            adMediaLayout.setVisibility(View.VISIBLE);
        }

        // The binder maps all three group image ids to the single poster view, because the
        // template has only one image slot.
        if (nativeAdData.getNetworkId() == 22) {
            WMViewBinder viewBinder = new WMViewBinder.Builder(adView.getId())
                    .titleId(adTittleText.getId())
                    .descriptionTextId(adDescText.getId())
                    .callToActionId(adCtaText.getId())
                    .mainImageId(adPostImage.getId())
                    .mediaViewIdId(adMediaLayout.getId())
                    .groupImage1Id(adPostImage.getId())
                    .groupImage2Id(adPostImage.getId())
                    .groupImage3Id(adPostImage.getId())
                    .build();
            nativeAdData.registerViewBidder(viewBinder);
        }

        // clickView is never null here, because both branches above assign it.
        nativeAdData.bindViewForInteraction(context, clickView, clickViews, creativeViews, null);

        // Image patterns take priority. Otherwise only pattern 4 binds the media view, and network
        // 42 gets a fixed size of 300 by 200 pixels written straight into the existing params.
        if (!imageViews.isEmpty()) {
            nativeAdData.bindImageViews(context, imageViews, 0);
        } else if (adPatternType == 4) {//视频类型
            adPostImage.setVisibility(View.GONE);
            adMediaLayout.setVisibility(View.VISIBLE);
            if (nativeAdData.getNetworkId() == 42) {
                adMediaLayout.getLayoutParams().height = 200;
                adMediaLayout.getLayoutParams().width = 300;
            }
            nativeAdData.bindMediaView(context, adMediaLayout);
        }

        // The first image is also blurred into the background. Because the icon callback writes
        // the same view, whichever load finishes last decides the background.
        if (nativeAdData.getImageList() != null && nativeAdData.getImageList().size() > 0) {
            WMImage img = nativeAdData.getImageList().get(0);
            if (img != null && !TextUtils.isEmpty(img.getImageUrl())) {
                ImageManager.with(context).getBitmap(img.getImageUrl(), new ImageManager.BitmapLoadedListener() {
                    @Override
                    public void onBitmapLoadFailed() {
                        WMLogUtil.d("BannerBaseView", "--------blurImage------onBitmapLoadFailed------------");
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        WMLogUtil.d("BannerBaseView", "--------blurImage------onBitmapLoaded------------: " + bitmap);
                        if (bitmap != null) {
                            Bitmap adBlurBitmap = BlurUtil.blurBitmap(context, bitmap, 25);
                            if (blurImage != null) {
                                blurImage.setImageBitmap(adBlurBitmap);
                            }
                        }
                    }
                });
            }


        }

    }
}
