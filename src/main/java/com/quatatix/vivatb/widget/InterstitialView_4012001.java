package com.quatatix.vivatb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quatatix.vivacn.common.utils.ImageManager;
import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.natives.WMViewBinder;
import com.quatatix.vivatb.utils.AdapterUtils;
import com.quatatix.vivatb.utils.BlurUtil;
import com.quatatix.vivatb.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class InterstitialView_4012001 extends InterstitialBaseView {

    private int contentWidth;
    private int contentHeight;

    private void adjustSkipShade() {
        contentWidth = screenWidth / 5 * 4;
        contentHeight = contentWidth - UIUtils.dp2px(getContext(), 16.0F);
        bindShakeViews();
        if (clickGroup != null){
            ViewGroup.LayoutParams layoutParams = clickGroup.getLayoutParams();
            if (layoutParams != null){
                layoutParams.width = contentWidth;
                clickGroup.setLayoutParams(layoutParams);
            }
        }
        if (blurImage != null){
            ViewGroup.LayoutParams layoutParams = blurImage.getLayoutParams();
            if (layoutParams != null){
                layoutParams.height = contentHeight;
                blurImage.setLayoutParams(layoutParams);
            }
        }
        if (postGroup != null){
            ViewGroup.LayoutParams layoutParams = postGroup.getLayoutParams();
            if (layoutParams != null){
                layoutParams.width = contentHeight;
                layoutParams.height = contentHeight;
                postGroup.setLayoutParams(layoutParams);
            }
        }
        if (bgShade != null){
            ViewGroup.LayoutParams layoutParams = bgShade.getLayoutParams();
            if (layoutParams != null){
                layoutParams.width = contentHeight;
                layoutParams.height = contentHeight;
                bgShade.setLayoutParams(layoutParams);
            }
        }
        setupSubclassViews();
        layoutCloseButton();
        startShake();
    }

    @Override
    public View createAdView(Context context) {
        return View.inflate(context, ResourceUtil.getLayoutId(context, "tobid_layout_interstitial_model_4012001"), null);
    }

    @Override
    public void setupSubclassViews() {
        if (adData == null) {
            return;
        }
        if (!TextUtils.isEmpty(adData.getTitle())) {
            this.titleText.setText(adData.getTitle());
        } else {
            this.titleText.setText("点开有惊喜");
        }
        if (!TextUtils.isEmpty(adData.getDesc())) {
            this.descText.setText(adData.getDesc());
        }else {
            this.descText.setText("听说点开它的人都交了好运!");
        }
        if (!TextUtils.isEmpty(adData.getCTAText())) {
            this.ctaButton.setText(adData.getCTAText());
        }else {
            this.ctaButton.setText("获取详情");
        }

        if (AdapterUtils.isGdtNetwork(adData.getNetworkId())) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0,0);
            adData.setAdLogoParams(layoutParams);
        }
        if (!TextUtils.isEmpty(adData.getIconUrl())) {
            this.iconImage.setVisibility(View.VISIBLE);
            ImageManager.with(getContext()).getBitmap(adData.getIconUrl(), new ImageManager.BitmapLoadedListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (iconImage != null) {
                            iconImage.setImageBitmap(bitmap);
                        }
                        if (adData != null && adData.getAdPatternType() == 4) {
                            Bitmap blurMap = BlurUtil.blurBitmap(getContext(), bitmap, 5f);
                            if (blurImage != null) {
                                blurImage.setImageBitmap(blurMap);
                            }
                        }
                    }
                }

                @Override
                public void onBitmapLoadFailed() {

                }
            });
        }
        List<View> clickViews = new ArrayList<>(); //全部支持点击的view
        clickViews.add(ctaButton);

        ViewGroup adBgShade = null;
        if (baseControl.getNativeEnableFullScreenClick()==1) {
            bgShade.setVisibility(View.GONE);
            adBgShade = clickGroup;
            clickViews.add(clickGroup);
        } else {
            bgShade.setVisibility(View.VISIBLE);
            adBgShade = postGroup;
            clickViews.add(postGroup);

            bgShade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WMLogUtil.d("InterstitialBaseView", "--------adBgShade------click is not pass------------");
                }
            });
        }

        List<View> specialViews = new ArrayList<>(); //支持特殊 多次点击的view
        specialViews.add(ctaButton);
        if (baseControl.getMistake_click_rate() >= randomValue) {
            skipShade.setVisibility(View.VISIBLE);
            specialViews.add(skipShade);
        } else {
            skipShade.setVisibility(View.GONE);
        }
        int patternType = adData.getAdPatternType();
        WMLogUtil.d(WMLogUtil.TAG, "-------------patternType:" + patternType);
        List<ImageView> imageViews = new ArrayList<>();//大图支持点击的view
        if (patternType == 1 || patternType == 2 || patternType == 3) {
            postImage.setVisibility(View.VISIBLE);
            postMedia.setVisibility(View.GONE);
            clickViews.add(postImage);
            imageViews.add(postImage);
        } else {
            postImage.setVisibility(View.GONE);
            postMedia.setVisibility(View.VISIBLE);
        }

        if (adData.getNetworkId() == 22) {
            WMViewBinder viewBidder = new WMViewBinder.Builder(rootView.getId())
                    .titleId(titleText.getId())
                    .descriptionTextId(descText.getId())
                    .callToActionId(ctaButton.getId())
                    .iconImageId(iconImage.getId())
                    .mainImageId(postImage.getId())
                    .mediaViewIdId(postMedia.getId())
                    .groupImage1Id(postImage.getId())
                    .groupImage2Id(postImage.getId())
                    .groupImage3Id(postImage.getId())
                    .build();
            adData.registerViewBidder(viewBidder);
        }

        bindAdViewForInteraction(adBgShade, clickViews, specialViews);
        if (!imageViews.isEmpty()) {
            adData.bindImageViews(getContext(), imageViews, 0);
        } else if (patternType == 4) {
            postImage.setVisibility(View.GONE);
            postMedia.setVisibility(View.VISIBLE);
            adData.bindMediaView(getContext(),postMedia);
        }

        loadBlurImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            adjustSkipShade();
        } catch (Exception e) {
            WMLogUtil.e("------interstitialView_4012001--onCreate " + e.getMessage());
        }
    }
}
