/*
 * Builds a splash ad view from a layout resource. It places the close, sound and logo controls
 * according to configuration, fills its text and images from the native ad data, registers the
 * click areas, and runs a shake hint animation. The constructor runs setupLayouts, then
 * renderView, then startShakeAnimation. The shake hint is a chain of callbacks: three wiggles,
 * then a move and shrink toward a corner, then a wider badge with a text label and an endless
 * wiggle. onDetachedFromWindow sets isDestroyed, which each of the three chained steps checks
 * before doing anything, and it also cancels the endless wiggle.
 */
package com.quatatix.vivatb.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatix.vivacn.common.utils.ImageManager;
import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.models.ViewWrapper;
import com.quatatix.vivatb.natives.WMImage;
import com.quatatix.vivatb.natives.WMNativeAdContainer;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.natives.WMNativeAdRender;
import com.quatatix.vivatb.natives.WMViewBinder;
import com.quatatix.vivatb.utils.AdapterUtils;
import com.quatatix.vivatb.utils.BlurUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * adView, baseControl, nativeAdData and the other controls used here are not declared in this
 * class, yet the constructor reads them right after super returns, so they must already be set by
 * then.
 */
public class SplashView_2002001 extends SplashBaseView {

    public RelativeLayout shakeLayout;
    public ImageView shakeImage;
    public TextView shakeText;
    public RelativeLayout shakeGroup;
    /**
     * Holds only the endless wiggle started in enlargeShakeGroup, so that detaching can cancel it;
     * the first three-pass wiggle is a local animator.
     */
    private ObjectAnimator shakeAnimator;
    /**
     * Set once on detach and never cleared; animation end callbacks check it so that a chain still
     * running after detach stops at its next step.
     */
    private boolean isDestroyed;

    public SplashView_2002001(Context context, int w, int h, AdController adController) {
        super(context, w, h, adController);
        shakeGroup = (RelativeLayout) adView.findViewById(ResourceUtil.getId(context, "tobid_splash_shake_group"));
        shakeLayout = (RelativeLayout) adView.findViewById(ResourceUtil.getId(context, "tobid_splash_shake_layout"));
        shakeImage = (ImageView) adView.findViewById(ResourceUtil.getId(context, "tobid_splash_shake_image"));
        shakeText = (TextView) adView.findViewById(ResourceUtil.getId(context, "tobid_splash_shake_text"));
        // setupLayouts catches its own exceptions, so a failure there cannot stop renderView or
        // the shake animation from running.
        setupLayouts();
        // Errors while rendering are caught and logged so that the shake animation below still starts.
        try {
            renderView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startShakeAnimation();
    }

    private void setupLayouts() {
        try {
            // Values 0 to 3 put the sound/skip block at the top right, at the top left, above
            // iconTextLayout aligned to its left edge, or above it aligned to its right edge.
            // Because default sits just before case 0, any other value behaves like 0.
            int close_position = baseControl.getClose_position();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adSoundSkipLayout.getLayoutParams();
            switch (close_position) {
                default:
                case 0:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(0, dp2px(getContext(), 30), dp2px(getContext(), 30), 0);
                    adSoundSkipLayout.setLayoutParams(layoutParams);
                    break;
                case 1:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.setMargins(dp2px(getContext(), 30), dp2px(getContext(), 30), 0, 0);
                    adSoundSkipLayout.setLayoutParams(layoutParams);
                    break;
                case 2:
                    // Cases 2 and 3 anchor to iconTextLayout by id, so that view needs an id from
                    // the layout for these rules to take effect.
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, iconTextLayout.getId());
                    layoutParams.addRule(RelativeLayout.ABOVE, iconTextLayout.getId());
                    layoutParams.setMargins(0, 0, 0, dp2px(getContext(), 20));
                    adSoundSkipLayout.setLayoutParams(layoutParams);
                    break;
                case 3:
                    Log.d("TAG", "SplashView_2012001: " + layoutParams.getClass().getName());
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, iconTextLayout.getId());
                    layoutParams.addRule(RelativeLayout.ABOVE, iconTextLayout.getId());
                    layoutParams.setMargins(0, 0, 0, dp2px(getContext(), 20));
                    adSoundSkipLayout.setLayoutParams(layoutParams);
                    break;
            }
            // Sets the sound icon's square size and the skip text size together: style 0 gives
            // 30dp and 13sp, 1 gives 35dp and 16sp, 2 gives 25dp and 10sp. Any other value falls
            // through to the style 0 sizes.
            int close_style = baseControl.getClose_style();
            ViewGroup.LayoutParams layoutParams1 = soundImage.getLayoutParams();
            switch (close_style) {
                default:
                case 0:
                    layoutParams1.width = dp2px(getContext(), 30);
                    layoutParams1.height = dp2px(getContext(), 30);
                    soundImage.setLayoutParams(layoutParams1);
                    adSkipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    break;
                case 1:
                    layoutParams1.width = dp2px(getContext(), 35);
                    layoutParams1.height = dp2px(getContext(), 35);
                    soundImage.setLayoutParams(layoutParams1);
                    adSkipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    break;
                case 2:
                    layoutParams1.width = dp2px(getContext(), 25);
                    layoutParams1.height = dp2px(getContext(), 25);
                    soundImage.setLayoutParams(layoutParams1);
                    adSkipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    break;
            }

            // the sound toggle is only offered for networks 21 and 1
            if (nativeAdData.getNetworkId() == 21 || nativeAdData.getNetworkId() == 1) {
                int autoPlayMuted = baseControl.getAutoPlayMuted();
                // The toggle reads the view tag and does nothing while the tag is null, so it
                // depends on the switch below setting the tag in both of its branches.
                soundImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            if (v.getTag().equals("sound_on")) {
                                soundImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_sound_off"));
                                soundImage.setTag("sound_off");
                                nativeAdData.setVideoMute(true);
                            } else {
                                soundImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_sound_on"));
                                soundImage.setTag("sound_on");
                                nativeAdData.setVideoMute(false);
                            }
                        }
                    }
                });
                // An autoPlayMuted value of 1 starts the video muted with the off icon; every
                // other value starts it with sound. This also sets the first tag that the click
                // listener reads.
                switch (autoPlayMuted) {
                    default:
                        nativeAdData.setVideoMute(false);
                        soundImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_sound_on"));
                        soundImage.setTag("sound_on");
                        break;
                    case 1:
                        nativeAdData.setVideoMute(true);
                        soundImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_sound_off"));
                        soundImage.setTag("sound_off");
                        break;
                }
            } else {
                // For other networks the sound icon is hidden and gets no click listener.
                soundImage.setVisibility(GONE);
            }

            // pick the ad network logo by network id
            switch (nativeAdData.getNetworkId()) {
                case 999:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_adx"));
                    break;
                case 1:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_mtg"));
                    break;
                case 21:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_bd"));
                    break;
                case 13:
                case 22:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_tt"));
                    break;
                case 19:
                case 45:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_ks"));
                    break;
                case 29:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_tap"));
                    break;
                case 28:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_qm_fff"));
                    break;
                case 16:
                case 46:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_ylh"));
                    break;
                case 41:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_octopus_fff"));
                    break;
                case 42:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_bayes_fff"));
                    break;
                // Network 998 uses the logo bitmap supplied by the ad data and hides the logo view
                // when there is none. It also shows adTextView when that view exists.
                case 998:
                    Bitmap adLogo = nativeAdData.getAdLogo();
                    if (adLogo != null) {
                        adLogoImage.setImageBitmap(adLogo);
                    } else {
                        adLogoImage.setVisibility(GONE);
                    }
                    if (adTextView != null) {
                        adTextView.setVisibility(VISIBLE);
                    }
                    break;
                // Any network id not listed above gets the default logo.
                default:
                    adLogoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_sg"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startShakeAnimation() {
        if (isDestroyed) return;
        // A value of 0 hides the whole shake group and starts no animation.
        if (baseControl.getNativeShakeAd() == 0) {
            shakeGroup.setVisibility(GONE);
        } else {
            if (nativeAdData.getNetworkId() == 21) {
                // Network 21 supplies its own 80 by 80 shake view, which replaces the group's
                // children; its dismiss callback hides the group. If that view is null, the code
                // falls through to the built-in wiggle.
                View view = nativeAdData.renderShakeView(80, 80, new WMNativeAdData.AdShakeViewListener() {
                    @Override
                    public void onDismiss() {
                        shakeGroup.setVisibility(GONE);
                    }
                });
                if (view != null) {
                    shakeGroup.removeAllViews();
                    shakeGroup.addView(view);
                    return;
                }
            } else if (nativeAdData.getNetworkId() == 41) {
                // Network 41 fills the group with its interaction widget at 200 by 200 and always
                // returns here, so the built-in wiggle never runs for it.
                shakeGroup.setVisibility(VISIBLE);
                shakeGroup.removeAllViews();
                nativeAdData.getInteractionWidgetView(shakeGroup, 200, 200, 0, null);
                return;
            }
            // The pivot is set at the image's bottom-right corner. It uses the sizes from the
            // layout parameters because this runs from the constructor, before layout, when the
            // measured width and height are still zero.
            int height = shakeImage.getLayoutParams().height;
            int width = shakeImage.getLayoutParams().width;

            shakeImage.setPivotX(width);
            shakeImage.setPivotY(height);

            // Eleven keyframes over 1000ms linear give ten 100ms segments swinging between +18 and
            // -18 degrees. A repeat count of 2 plays it three times, about 3 seconds in all.
            // Reverse mode looks the same because the keyframes are symmetric, and onAnimationEnd
            // fires only after the last pass.
            ObjectAnimator animator = ObjectAnimator.ofFloat(shakeImage, "rotation", 0, 18, 0, -18, 0, 18, 0, -18, 0, 18, 0);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(2);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    moveShakeGroupToCorner();
                }
            });
            animator.start();
        }
    }

    private void moveShakeGroupToCorner() {
        if (isDestroyed) return;
        // Gives shakeLayout a filled oval background before it shrinks.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#FF005C"));
        drawable.setShape(GradientDrawable.OVAL);
        shakeLayout.setBackground(drawable);
        int targetLeft;
        int targetTop;
        // With close_position 2 the sound/skip block sits above iconTextLayout, so the group heads
        // for that block; otherwise it heads for iconTextLayout itself.
        if (baseControl.getClose_position() == 2) {
            targetLeft = adSoundSkipLayout.getLeft();
            targetTop = adSoundSkipLayout.getTop();
        } else {
            targetLeft = iconTextLayout.getLeft();
            targetTop = iconTextLayout.getTop();
        }
        // These positions come from getLeft/getTop relative to each view's parent, and they are
        // read about 3 seconds after construction, once layout has run.
        int left = shakeGroup.getLeft();
        int width = shakeGroup.getWidth() / 2;
        int width1 = shakeImage.getWidth() / 2;

        int top = shakeGroup.getTop();
        AnimatorSet set = new AnimatorSet();
        // The X move lines up the image's horizontal center with the target's left edge: with the
        // group at left 500, group width 200 and image width 60, the start is 500+100-30=570, so a
        // target at 40 gives a translation of -530.
        ObjectAnimator bounceAnimatorX = ObjectAnimator.ofFloat(shakeGroup, "translationX", 0, targetLeft - (left + width - width1));
        // The Y move places the group's bottom edge on the target's top edge: with top 1200,
        // height 200 and a target top of 1500, the translation is 1500-1400=100.
        ObjectAnimator bounceAnimatorY = ObjectAnimator.ofFloat(shakeGroup, "translationY", 0, targetTop - (top + shakeGroup.getHeight()));
        // The scale applies to the inner shakeLayout, not the group, so the group's own bounds
        // keep their size.
        ObjectAnimator bounceAnimatorScaleX = ObjectAnimator.ofFloat(shakeLayout, "scaleX", 1, 0.6f);
        ObjectAnimator bounceAnimatorScaleY = ObjectAnimator.ofFloat(shakeLayout, "scaleY", 1, 0.6f);
        set.playTogether(bounceAnimatorX, bounceAnimatorY, bounceAnimatorScaleX, bounceAnimatorScaleY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                enlargeShakeGroup();
            }
        });
        set.playSequentially();
        // All four animators run together over 500ms linear, and the end listener then starts
        // enlargeShakeGroup.
        set.setDuration(500).setInterpolator(new LinearInterpolator());
        set.start();
    }

    private void enlargeShakeGroup() {
        if (isDestroyed) return;
        if (shakeGroup != null) {
            ViewGroup.LayoutParams layoutParams = shakeGroup.getLayoutParams();
            if (layoutParams != null) {
                // getWidth ignores translation and the inner scale, so this doubles the group's
                // laid-out width; for example, 200 becomes 400.
                layoutParams.width = shakeGroup.getWidth() * 2;
                shakeGroup.setLayoutParams(layoutParams);
            }
        }
        if (shakeText != null) {
            ViewGroup.LayoutParams lp = shakeText.getLayoutParams();
            if (lp != null) {
                // 0.6 matches the scale applied to shakeLayout, whose getWidth still reports its
                // unscaled size; for example, a width of 100 gives a text width of 60.
                lp.width = (int) ((double) shakeLayout.getWidth() * 0.6);
                shakeText.setLayoutParams(lp);
            }
            shakeText.setVisibility(View.VISIBLE);
            shakeText.setText("摇一摇");
            // After 500ms, the text widens to shakeLayout's height through ViewWrapper's width
            // property and slides right by half that height minus 10, using integer division: a
            // height of 101 gives 40. Both run over 200ms with acceleration.
            shakeText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofInt(new ViewWrapper(shakeText), "width", shakeLayout.getHeight()),
                            ObjectAnimator.ofFloat(shakeText, "translationX", 0, shakeLayout.getHeight() / 2 - 10)
                    );
                    animatorSet.setDuration(200);
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.start();
                }
            }, 500);
        }
        int height = shakeImage.getLayoutParams().height;
        int width = shakeImage.getLayoutParams().width;

        shakeImage.setPivotX(width);
        shakeImage.setPivotY(height);
        // Uses the same keyframes and pivot as the first wiggle but repeats forever, and it is
        // stored in the field so that onDetachedFromWindow can stop it.
        shakeAnimator = ObjectAnimator.ofFloat(shakeImage, "rotation", 0, 18, 0, -18, 0, 18, 0, -18, 0, 18, 0);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        shakeAnimator.setDuration(1000);
        shakeAnimator.start();
    }

    @Override
    public int getLayoutId(Context context) {
        // The layout is found by resource name at run time through ResourceUtil, and the
        // constructor's view lookups expect the ids it contains.
        return ResourceUtil.getLayoutId(context, "tobid_layout_splash_model_2002001");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDestroyed = true;
        // Cancelling stops the endless wiggle. Removing the group's children drops any view
        // supplied by network 21 or 41.
        if (shakeAnimator != null) shakeAnimator.cancel();
        if (shakeGroup != null) shakeGroup.removeAllViews();
    }

    @Override
    public void renderView() {
        // Without ad data no text is set and no click areas or media are registered.
        if (nativeAdData == null) {
            return;
        }
        // Empty or null title, description and CTA text are each replaced by fixed fallback
        // strings.
        if (!TextUtils.isEmpty(nativeAdData.getTitle())) {
            adTittleText.setText(nativeAdData.getTitle());
        } else {
            adTittleText.setText("点开有惊喜");
        }

        if (!TextUtils.isEmpty(nativeAdData.getDesc())) {
            adDescText.setText(nativeAdData.getDesc());
        } else {
            adDescText.setText("听说点开它的人都交了好运!");
        }

        if (!TextUtils.isEmpty(nativeAdData.getCTAText())) {
            adCtaText.setText(nativeAdData.getCTAText());
        } else {
            adCtaText.setText("获取详情");
        }

        if (AdapterUtils.isGdtNetwork(nativeAdData.getNetworkId())) {
            // For networks that AdapterUtils.isGdtNetwork accepts, zero by zero FrameLayout params
            // are handed over as the ad logo params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
            nativeAdData.setAdLogoParams(params);
        }

        if (!TextUtils.isEmpty(nativeAdData.getIconUrl())) {
            adIcon.setVisibility(VISIBLE);
            // The icon loads asynchronously. For pattern type 4 the same bitmap is also blurred at
            // radius 25 into blurImage, and the main image load further down writes blurImage too,
            // so whichever callback finishes last decides what blurImage shows.
            ImageManager.with(getContext()).getBitmap(nativeAdData.getIconUrl(), new ImageManager.BitmapLoadedListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (adIcon != null) {
                        adIcon.setImageBitmap(bitmap);
                    }
                    if (nativeAdData != null && nativeAdData.getAdPatternType() == 4) {
                        Bitmap blurBitmap = BlurUtil.blurBitmap(getContext(), bitmap, 25f);
                        if (blurImage != null) {
                            blurImage.setImageBitmap(blurBitmap);
                        }
                    }
                }

                @Override
                public void onBitmapLoadFailed() {

                }
            });
        }

        // clickViews and creativeViews are two separate lists passed to bindViewForInteraction,
        // and both start with the CTA text.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adCtaText);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adCtaText);
        // When the configured rate is greater than or equal to ranDom, including equal,
        // adSkipShade is shown and added only to creativeViews; otherwise it is hidden.
        if (baseControl.getMistake_click_rate() >= ranDom) {
            adSkipShade.setVisibility(VISIBLE);
            creativeViews.add(adSkipShade);
        } else {
            adSkipShade.setVisibility(GONE);
        }

        int patternType = nativeAdData.getAdPatternType();
        WMLogUtil.d(WMLogUtil.TAG, "-------------patternType:" + patternType);

        List<ImageView> imageViews = new ArrayList<>();
        // pattern types 1 to 3 are image ads, 4 is video
        if (patternType == 1 || patternType == 2
                || patternType == 3) {
            adPostImage.setVisibility(VISIBLE);
            adMediaLayout.setVisibility(GONE);
            // Image patterns also make the poster image clickable and queue it for bindImageViews.
            clickViews.add(adPostImage);
            imageViews.add(adPostImage);
        } else {
            // Every other pattern type, not only 4, shows the media layout and hides the poster.
            adPostImage.setVisibility(GONE);
            adMediaLayout.setVisibility(VISIBLE);
        }

        try {
            if (nativeAdData.getNetworkId() == 42) {
                // Network 42 gets a new container added as a child of this view, connected with a
                // renderer that creates no view and renders nothing.
                WMNativeAdContainer adContainer = new WMNativeAdContainer(getContext());
                addView(adContainer);
                // The cast requires the view to have been created with an Activity context;
                // otherwise the ClassCastException is caught below and its stack trace is logged.
                nativeAdData.connectAdToView((Activity) getContext(), adContainer, new WMNativeAdRender() {
                    @Override
                    public View createView(Context context, int type) {
                        return null;
                    }

                    @Override
                    public void renderAdView(View view, WMNativeAdData wmNativeAd) {

                    }
                });
            }
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            WMLogUtil.d("------BayesNativeAdData Exception   " + errors.toString());
        }

        if (nativeAdData.getNetworkId() == 22) {
            // The binder maps this layout's view ids onto the ad's slots; all three group image
            // slots point to the single poster image.
            WMViewBinder adViewBinder = new WMViewBinder.Builder(adView.getId())
                    .titleId(adTittleText.getId())
                    .descriptionTextId(adDescText.getId())
                    .callToActionId(adCtaText.getId())
                    .iconImageId(adIcon.getId())
                    .mainImageId(adPostImage.getId())
                    .mediaViewIdId(adMediaLayout.getId())
                    .groupImage1Id(adPostImage.getId())
                    .groupImage2Id(adPostImage.getId())
                    .groupImage3Id(adPostImage.getId())
                    .build();
            nativeAdData.registerViewBidder(adViewBinder);
        }

        // Passes this whole view as the container together with both view lists.
        nativeAdData.bindViewForInteraction(getContext(), this, clickViews, creativeViews, null);
        // Image patterns bind the collected image views starting at index 0, and pattern 4 binds
        // video into adMediaLayout. Pattern types outside 1 to 4 bind neither, and the media
        // layout stays visible from the branch above.
        if (!imageViews.isEmpty()) {
            nativeAdData.bindImageViews(getContext(), imageViews, 0);
        } else if (patternType == 4) {
            adPostImage.setVisibility(GONE);
            adMediaLayout.setVisibility(VISIBLE);
            nativeAdData.bindMediaView(getContext(), adMediaLayout);
        }

        // Only the first image in the list is used. It is loaded and blurred into blurImage
        // whatever the pattern type, and a null bitmap leaves blurImage unchanged.
        if (nativeAdData.getImageList() != null && nativeAdData.getImageList().size() > 0) {
            WMImage wmImage = nativeAdData.getImageList().get(0);
            if (wmImage != null && !TextUtils.isEmpty(wmImage.getImageUrl())) {
                ImageManager.with(getContext()).getBitmap(wmImage.getImageUrl(), new ImageManager.BitmapLoadedListener() {

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        WMLogUtil.d("SplashBaseView", "--------blurImage------onBitmapLoaded------------: " + bitmap);
                        if (bitmap != null) {
                            Bitmap blurBitmap = BlurUtil.blurBitmap(getContext(), bitmap, 25f);
                            if (blurImage != null) {
                                blurImage.setImageBitmap(blurBitmap);
                            }
                        }
                    }

                    @Override
                    public void onBitmapLoadFailed() {
                        WMLogUtil.d("SplashBaseView", "--------blurImage------onBitmapLoadFailed------------");
                    }
                });
            }
        }
    }
}
