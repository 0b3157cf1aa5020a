/*
 * Shows a full-screen native interstitial ad as an Activity whose content view comes from a
 * subclass. onCreate reads the "tips" intent extra and calls initViews. initViews takes the shared
 * controller and ad data from InterstitialViewManager, wraps the subclass view in the ad's native
 * container, looks up child views by resource name, and wires up the privacy entry and ad event
 * callbacks. The first onResume starts a countdown that drives the skip label, its clickability,
 * the skip shade and an optional auto-close. A shake hint runs as a chain: startShake, then
 * moveShakeGroupToCorner, then expandShakeLayout. onDestroy reports the close, destroys the
 * controller and cancels the timer and animators.
 */
package com.quatatix.vivatb.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatix.vivacn.common.utils.ImageManager;
import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivacn.logger.SigmobLog;
import com.quatatix.vivatb.R;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.models.ViewWrapper;
import com.quatatix.vivatb.natives.WMImage;
import com.quatatix.vivatb.natives.WMNativeAdContainer;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.natives.WMNativeAdRender;
import com.quatatix.vivatb.utils.BlurUtil;
import com.quatatix.vivatb.utils.UIUtils;
import com.quatatix.vivatb.utils.ViewUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Random;

/**
 * Subclasses supply the layout through createAdView and their own setup through
 * setupSubclassViews. Several methods branch on the runtime simple class name
 * "InterstitialView_4102001" to use a different placement for tips, privacy, the close button and
 * the shake target.
 */
public abstract class InterstitialBaseView extends Activity {

    /**
     * Set in initViews from InterstitialViewManager and cleared in onDestroy, so callbacks
     * arriving after destruction see null and skip their work.
     */
    public AdController baseControl;
    public WMNativeAdData adData;

    /**
     * Both are in pixels. privacyHeight is two fifths of the screen height, divided first: a 2340
     * px screen gives 2340 / 5 = 468, then 468 * 2 = 936.
     */
    public int screenWidth, privacyHeight;
    /**
     * Drawn once per activity in 1..100 and compared with the controller's mistake click rate.
     * With a rate of 30, the skip shade is sized whenever randomValue is 30 or less, which is 30
     * of the 100 possible values.
     */
    public int randomValue;

    /**
     * View built by createAdView. It becomes the content view directly, or inside adContainer when
     * the ad supplies one.
     */
    public View rootView;

    ////////////////////////////////布局UI 控件 Start //////////////////////////////////
    public ViewGroup clickGroup;

    public ImageView blurImage;
    public ViewGroup postGroup;
    public ImageView postImage;
    public View bgShade;
    public FrameLayout postMedia;
    public LinearLayout soundAndSkipLayout;
    public LinearLayout skipLayout;
    public View skipShade;
    public TextView skipText;
    public ImageView soundImage;

    public TbCircleImageView iconImage;
    public TextView titleText;
    public TextView descText;
    public TextView ctaButton;
    public View ctaButtonBg;

    public LinearLayout privacyLayout;
    public RelativeLayout privacyGroup;
    public ImageView logoImage;
    private TextView adText;
    private RelativeLayout adDetail;

    public RelativeLayout shakeGroup;
    public RelativeLayout shakeLayout;
    public ImageView shakeImage;
    public TextView shakeText;
    ////////////////////////////////布局UI 控件 End //////////////////////////////////

    private boolean timerStarted = false;
    /**
     * Native container returned by the ad data; it may be null, in which case rootView is shown on
     * its own.
     */
    private ViewGroup adContainer;
    private ObjectAnimator shakeAnimator;
    private ObjectAnimator rotateAnimator;
    private AnimatorSet moveAnimatorSet;

    /**
     * Replaced on every startCountdown call. Paused by the privacy dialog and stopped by closeAd
     * and onDestroy.
     */
    private SkipTimer skipTimer;
    /**
     * Tip text from the intent extra; an empty value means no tip view is added.
     */
    private String tips;
    /**
     * Simple name of the runtime subclass, used for the special-case layout checks.
     */
    private String className;


    //////////////////////////////////////////////////// 隐私 Start ////////////////////////////////////////////////////////
    private CircleWebView privacyView;

    /**
     * Built on the first privacy click that yields a view, then reused for later clicks.
     */
    private PrivacyDialog privacyDialog;

    /////////////////////////////////////////////////// 隐私 End //////////////////////////////////////////////////////////

    private static String getIntentString(Intent intent, String key, String defValue) {
        // A missing intent, missing extras or an exception from getString all yield defValue.
        if (intent == null) {
            return defValue;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return defValue;
        }
        String data = defValue;
        try {
            data = extras.getString(key, defValue);
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * closePosition uses the same codes as layoutCloseButton, so the tip sits beside the close
     * controls. Code 1 puts it to the right of them, 2 and 3 put it across the top of the detail
     * area, and any other value puts it to the left. Failures are logged and no tip is shown.
     */
    private void addTipView(int closePosition) {
        try {
            TextView tips_text = new TextView(getContext());
            tips_text.setText(tips);
            tips_text.setAllCaps(false);
            tips_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tips_text.setEllipsize(TextUtils.TruncateAt.END);
            tips_text.setTextColor(Color.WHITE);
            tips_text.setGravity(Gravity.CENTER);
            tips_text.setBackgroundColor(Color.argb(26, 0, 0, 0));
            int margin = UIUtils.dp2px(getContext(), 5);
            RelativeLayout.LayoutParams tips_text_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tips_text_lp.rightMargin = margin;
            tips_text_lp.leftMargin = margin;
            switch (closePosition) {
                default:
                    // This layout already contains a tips TextView, so that view is filled and
                    // shown, and no new view is added.
                    if ("InterstitialView_4102001".equals(className)) {
                        if (rootView != null) {
                            TextView text = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_show_tips"));
                            text.setText(tips);
                            text.setBackgroundColor(Color.argb(26, 0, 0, 0));
                            text.setTextColor(Color.WHITE);
                            text.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    // Aligned to the top of the sound and skip group and stretched from the
                    // parent's left edge to the group's start.
                    tips_text_lp.addRule(RelativeLayout.START_OF, soundAndSkipLayout.getId());
                    tips_text_lp.addRule(RelativeLayout.ALIGN_TOP, soundAndSkipLayout.getId());
                    tips_text_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    adDetail.addView(tips_text, tips_text_lp);
                    break;
                case 1:
                    tips_text_lp.addRule(RelativeLayout.END_OF, soundAndSkipLayout.getId());
                    tips_text_lp.addRule(RelativeLayout.ALIGN_TOP, soundAndSkipLayout.getId());
                    tips_text_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    adDetail.addView(tips_text, tips_text_lp);
                    break;
                case 2:
                case 3: {
                    tips_text_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tips_text_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    tips_text_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The top margin is needed only here, because in this case the tip is anchored
                    // to the parent's top edge instead of to the close group.
                    tips_text_lp.topMargin = margin;
                    adDetail.addView(tips_text, tips_text_lp);

                }
                break;
            }
        } catch (Exception e) {
            SigmobLog.e("InterstitialBaseView", e);
        }
    }

    /**
     * The activity itself serves as the Context for views, resources and the ad SDK calls.
     */
    Context getContext() {
        return InterstitialBaseView.this;
    }

    /**
     * May return null. initViews then returns early and onCreate finishes the activity because
     * there is no content view.
     */
    public abstract View createAdView(Context context);

    /**
     * 隐藏部分  按百分比隐藏
     */
    private void adjustSkipShade() {

        // The shade is sized over the skip area only when the configured rate is at least this
        // activity's random draw; otherwise it is hidden.
        if (null != baseControl && baseControl.getMistake_click_rate() >= randomValue) {
            if (null != skipLayout) {
                // The skip area's size is known only after layout, so a one-shot layout listener
                // copies it. The countdown calls this on every tick, and each call adds one
                // listener, which removes itself after its first run.
                skipLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (null != skipShade) {
                                skipLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ViewGroup.LayoutParams layoutParams = skipShade.getLayoutParams();
                                if (null != layoutParams) {
                                    // Makes the shade exactly cover the skip layout, using its
                                    // measured width and height.
                                    layoutParams.width = skipLayout.getWidth();
                                    layoutParams.height = skipLayout.getHeight();
                                    skipShade.setLayoutParams(layoutParams);
                                }
                            }

                        } catch (Exception ignored) {

                        }
                    }
                });
            }
        } else {
            if (null != skipShade) {
                skipShade.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The transition override must follow finish() to apply to this exit. The timer is stopped so
     * no further tick or auto-close runs after the activity is closing.
     */
    private void closeAd() {
        try {
            finish();
            overridePendingTransition(R.anim.tobid_enter_anim, R.anim.tobid_exit_anim);
            if (skipTimer != null) {
                skipTimer.pause();
                skipTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes the first child of privacyLayout is a ViewGroup of TextViews; any other structure
     * throws, and the exception is caught and printed.
     */
    private void updatePrivacyLayout() {
        try {
            ViewGroup view0 = (ViewGroup) privacyLayout.getChildAt(0);
            for (int ii = 0; ii < view0.getChildCount(); ii++) {
                TextView textView = (TextView) view0.getChildAt(ii);
                if (null != baseControl) {
                    String nativeTemplateId = baseControl.getNativeTemplateId();
                    if (!TextUtils.isEmpty(nativeTemplateId)
                            && nativeTemplateId.equals("4012002")) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    }
                }
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            }
            // For network ids 9 and 999 the privacy entry depends on app info being present; for
            // all other ids it depends on interaction type 1. When it is not offered, the 4102001
            // layout keeps its space with INVISIBLE, and the others collapse it with GONE.
            if (adData.getNetworkId() == 9 || adData.getNetworkId() == 999) {
                if (adData.getAppInfo() != null) {
                    setPrivacyClickListener();
                } else {
                    if ("InterstitialView_4102001".equals(className)) {
                        privacyLayout.setVisibility(View.INVISIBLE);
                    } else {
                        privacyLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (adData.getInteractionType() == 1) {
                    setPrivacyClickListener();
                } else {
                    if ("InterstitialView_4102001".equals(className)) {
                        privacyLayout.setVisibility(View.INVISIBLE);
                    } else {
                        privacyLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each click asks the controller for a new privacy web view. The controller's onClose callback
     * dismisses the dialog, and nothing happens when no view is returned.
     */
    private void setPrivacyClickListener() {
        try {
            privacyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    /**
                     * 隐私布局的监听 可以获取到点击事件
                     */
                    privacyView = baseControl.getAdView(getContext(), new AdController.PrivacyListener() {
                        @Override
                        public void onClose() {
                            //这里可以获取到 隐私布局 关闭按钮
                            if (null != privacyDialog) {
                                privacyDialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // Logs only whether a privacy view was obtained.
                    WMLogUtil.d("--------showPrivacy--adPrivacyLayout----" + (null != privacyView));
                    if (null != privacyView) {
                        if (privacyDialog == null) {
                            privacyDialog = new PrivacyDialog(getContext(), privacyView);
                            privacyDialog.setDialogListener(new PrivacyDialog.DialogListener() {
                                @Override
                                public void onDismiss() {
                                    // Closing the privacy dialog resumes the countdown; while it
                                    // shows, the countdown is paused.
                                    if (null != skipTimer) {
                                        skipTimer.createTimer();
                                        skipTimer.start();
                                    }
                                }

                                @Override
                                public void onShow() {
                                    if (null != skipTimer) {
                                        skipTimer.pause();
                                    }
                                }
                            });
                        }
                        privacyDialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the source logo by network id, and any id not listed falls back to a default
     * drawable. Id 998 uses the bitmap from the ad data, hides the logo when that bitmap is null,
     * and shows the ad label.
     */
    private void setLogoImage() {
        switch (adData.getNetworkId()) {
            case 1:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_mtg_fff"));
                break;
            case 13:
            case 22:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_tt_fff"));
                break;
            case 16:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_ylh_fff"));
                break;
            case 19:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_ks_fff"));
                break;
            case 21:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_bd_fff"));
                break;
            case 28:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_qm_fff"));
                break;
            case 29:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_tap_fff"));
                break;
            case 41:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_octopus_fff"));
                break;
            case 42:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_bayes_fff"));
                break;
            case 999:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_adx"));
                break;
            case 998:
                Bitmap adLogo = adData.getAdLogo();
                if (adLogo != null) {
                    logoImage.setImageBitmap(adLogo);
                } else {
                    logoImage.setVisibility(View.GONE);
                }
                if (null != adText) {
                    adText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                logoImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_logo_sg_fff"));
                break;
        }
    }


    /**
     * Network 42 gets a fresh empty View as the last argument; every other network gets null.
     */
    protected void bindAdViewForInteraction(View clickView, List<View> creativeViewList, List<View> evnView) {
        if (adData.getNetworkId() == 42) {
            adData.bindViewForInteraction(getContext(), clickView, creativeViewList, evnView, new View(getContext()));
        } else {
            adData.bindViewForInteraction(getContext(), clickView, creativeViewList, evnView, null);
        }
    }

    /**
     * Initialises all view state in order. Screen metrics and the random draw come first, then the
     * subclass view, the controller and ad data, view lookup, network-specific container setup,
     * privacy, event listeners and the CTA style. An exception anywhere propagates to onCreate,
     * which finishes the activity.
     */
    void initViews(String tips) {
        this.tips = tips;
        className = this.getClass().getSimpleName();
        screenWidth = (int) UIUtils.getScreenWidthPx(this);
        privacyHeight = UIUtils.getScreenHeightInPx(this) / 5 * 2;
        randomValue = new Random().nextInt(100) + 1;
        WMLogUtil.d("InterstitialBaseView", "InterstitialBaseView: ranDom " + randomValue);

        rootView = createAdView(getContext());
        // Leaves baseControl and adData null, and onCreate finishes because both rootView and
        // adContainer are null.
        if (rootView == null) {

            return;
        }

        // The controller must already be registered with the manager; a null controller throws
        // here, and onCreate then finishes the activity.
        baseControl = InterstitialViewManager.getBaseControl();
        adData = baseControl.getNativeAdData();
        adContainer = adData.getNativeAdContainer(getContext());
        if (null != adContainer) {
            View v = rootView;
            // rootView is moved into the container only while it has no parent. The container, not
            // rootView, then becomes the content view in onCreate.
            if (v.getParent() == null) {
                adContainer.removeAllViews();
                adContainer.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        clickGroup = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_click_group"));
        postGroup = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_post_group"));
        blurImage = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_blur_image"));
        postImage = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_post_image"));
        postMedia = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_post_media"));
        bgShade = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_bg_shade"));
        soundAndSkipLayout = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_sound_and_skip_layout"));
        skipLayout = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_skip_ll"));
        skipShade = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_skip_shade"));
        skipText = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_skip_text"));
        soundImage = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_sound_image"));
        iconImage = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_icon_image"));
        titleText = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_tittle_tv"));
        descText = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_desc_tv"));
        ctaButton = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_cta_bt"));
        ctaButtonBg = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_cta_bt_gd"));
        privacyLayout = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_privacy_ll"));
        privacyGroup = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_privacy_group"));
        // Every layout except 4102001 gets its privacy area forced to privacyHeight; 4102001 keeps
        // its declared height.
        if (null != privacyGroup) {
            ViewGroup.LayoutParams layoutParams = privacyGroup.getLayoutParams();
            if (null != layoutParams) {
                if (!"InterstitialView_4102001".equals(className)) {
                    layoutParams.height = privacyHeight;
                }
                privacyGroup.setLayoutParams(layoutParams);
            }
        }
        logoImage = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_logo_image"));

        adText = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_ad_text"));
        adDetail = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_ad_detail"));
        // Tapping the skip area closes the ad. The countdown controls whether that area is
        // clickable.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        try {
            WMLogUtil.d("------BayesNativeAdData   InterstitialBaseView ");
            // For network 42 a WMNativeAdContainer holding an empty FrameLayout is appended to
            // rootView, which must therefore be a ViewGroup. The ad is then connected through a
            // renderer that hands back that frame for every view type and renders nothing itself.
            if (adData.getNetworkId() == 42) {
                WMNativeAdContainer container = new WMNativeAdContainer(rootView.getContext());
                ((ViewGroup) rootView).addView(container);

                FrameLayout frameLayout = new FrameLayout(rootView.getContext());
                container.addView(frameLayout);

                adData.connectAdToView(InterstitialBaseView.this, container, new WMNativeAdRender() {
                    @Override
                    public View createView(Context context, int viewType) {
                        return frameLayout;
                    }

                    @Override
                    public void renderAdView(View view, WMNativeAdData ad) {

                    }
                });
            }
        } catch (Exception e) {
            // The full stack trace is logged as text, and the rest of setup continues.
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            WMLogUtil.d("------BayesNativeAdData Exception   " + errors.toString());
        }

        // Runs only after view lookup, because both calls use the views and adData found above.
        updatePrivacyLayout();
        setAdInteractionListener();

        //CTA
        if (baseControl.getNativeBtnStyle() == 1) {
            if (null != ctaButtonBg) {
                ctaButtonBg.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Must run before startShake, which returns at once while shakeGroup is still null.
     */
    public void bindShakeViews() {
        shakeGroup = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_shake_group"));

        shakeLayout = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_shake_layout"));
        shakeImage = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_shake_image"));
        shakeText = rootView.findViewById(ResourceUtil.getId(getContext(), "tobid_interstitial_shake_text"));
    }

    public void loadBlurImage() {
        // Only the first image is used; a null or empty list, a null image or an empty URL all
        // leave blurImage unchanged.
        if (adData.getImageList() == null || adData.getImageList().isEmpty()) {

            return;
        }
        WMImage wmImage = adData.getImageList().get(0);
        // The null check comes before the log, which reads the image.
        if (wmImage != null && !TextUtils.isEmpty(wmImage.getImageUrl())) {
            WMLogUtil.i(this.getClass().getSimpleName() + "----imageUrl " + wmImage.getWidth() + " " + wmImage.getImageUrl());
            // The bitmap loads asynchronously and is blurred with radius 5. blurImage is set only
            // when both the loaded and the blurred bitmaps exist; errors in the callback are
            // swallowed.
            ImageManager.with(getContext())
                    .getBitmap(wmImage.getImageUrl(), new ImageManager.BitmapLoadedListener() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            try {
                                WMLogUtil.d(getClass().getSimpleName() + "---blurImage--onBitmapLoaded---: " + bitmap);
                                if (null != bitmap) {

                                    Bitmap newBitmap = BlurUtil.blurBitmap(getContext(), bitmap, 5);
                                    if (blurImage != null && newBitmap != null) {
                                        blurImage.setImageBitmap(newBitmap);
                                    }
                                }

                            } catch (Exception ignore) {

                            }
                        }

                        @Override
                        public void onBitmapLoadFailed() {
                            WMLogUtil.d(this.getClass().getSimpleName() + "---blurImage--onBitmapLoadFailed-");
                        }
                    });
        }
    }

    /**
     * Any earlier timer is stopped first so two countdowns never tick into the same label. The
     * configured total time is in seconds and is converted to milliseconds, with a tick every 500
     * ms.
     */
    public void startCountdown() {
        if (skipTimer != null) {
            skipTimer.pause();
            skipTimer.cancel();
        }
        int skipTime = baseControl.getNativeTotalTime(1) * 1000;

        if (skipTime > 0) {
            skipTimer = new SkipTimer(skipTime, 500);
            skipTimer.setTimerListener(new SkipTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds the remaining time to whole seconds shown to the user: 4200 ms gives
                    // 4 + 1 = 5, and 800 ms gives 0 + 1 = 1.
                    int time = (int) (millisUntilFinished / 1000L + 1L);
                    if (null != skipText) {
                        // The skip label and a clickable skip area appear only once the remaining
                        // seconds fall to the configured skip time. With a total of 5 and a skip
                        // time of 3, the label shows "5" and "4", not clickable, then the skip
                        // label with 3, clickable.
                        if (baseControl != null && time <= baseControl.getNativeSkipTime()) {
                            String textR = "跳过" + "｜" + time;
                            try {
                                int pos = textR.indexOf("｜");
                                SpannableString spannableString = new SpannableString(textR);
                                // Recolors only the separator character, found by index, within
                                // the label. If the span fails, the plain text is used instead.
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                skipText.setText(spannableString);
                            } catch (Exception e) {
                                skipText.setText(textR);
                            }

                            skipLayout.setClickable(true);
                        } else {
                            if (null != skipText) {
                                String text = time + "";
                                skipText.setText(text);
                                skipLayout.setClickable(false);
                            }
                        }
                    }
                    // Re-evaluated on each tick because the label width changes, which changes the
                    // size the shade must cover.
                    adjustSkipShade();

                }

                @Override
                public void onFinish() {
                    WMLogUtil.d(InterstitialBaseView.class.getSimpleName(), "---倒计时--onFinish ");
                    if (null != skipText) {
                        // At the end the label becomes the close text and the skip area is
                        // clickable, whatever the skip time.
                        skipText.setText("关闭");
                        skipLayout.setClickable(true);
                    }
                    adjustSkipShade();

                    // A value of 1 closes the ad automatically when the countdown ends; any other
                    // value waits for a tap.
                    if (baseControl.getNativeIsAutoClose() == 1) {
                        closeAd();

                    }
                }

            });

            skipTimer.createTimer();
            skipTimer.start();
        } else {
            if (null != skipText) {
                skipText.setText("关闭");
                skipLayout.setClickable(true);
            }
            adjustSkipShade();

        }
    }

    /**
     * Releases the bitmaps of every ImageView this class tracks; it is called from onDestroy.
     */
    public void recycleImages() {
        ImageRecycler.recycle(blurImage);
        ImageRecycler.recycle(postImage);
        ImageRecycler.recycle(iconImage);
        ImageRecycler.recycle(logoImage);
        ImageRecycler.recycle(shakeImage);
        ImageRecycler.recycle(soundImage);
    }

    public abstract void setupSubclassViews();

    /**
     * Places the sound and skip group, sizes the close controls, and sets up sound, logo and tips.
     * Rules are added to the group's existing RelativeLayout params, so those params must be
     * RelativeLayout params. Any exception stops the rest of the setup and is printed.
     */
    public void layoutCloseButton() {
        try {
            int position = baseControl.getClose_position();

            RelativeLayout.LayoutParams soundAndSkipLayoutLP = (RelativeLayout.LayoutParams)
                    soundAndSkipLayout.getLayoutParams();

            // The 4102001 layout always uses the default top-right placement, and its tip also
            // uses the default branch.
            if ("InterstitialView_4102001".equals(className)) {
                position = 0;
            }
            // Code 1 is top-left, 2 is bottom-left of blurImage, 3 is bottom-right of blurImage,
            // and any other value is top-right. Corners get a 10dp margin at the top and 5dp at
            // the bottom.
            switch (position) {
                default:
                    soundAndSkipLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    soundAndSkipLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    soundAndSkipLayoutLP.setMargins(0, UIUtils.dp2px(getContext(), 10), UIUtils.dp2px(getContext(), 10), 0);
                    soundAndSkipLayout.setLayoutParams(soundAndSkipLayoutLP);

                    break;
                case 1:
                    soundAndSkipLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    soundAndSkipLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    soundAndSkipLayoutLP.setMargins(UIUtils.dp2px(getContext(), 10), UIUtils.dp2px(getContext(), 10), 0, 0);
                    soundAndSkipLayout.setLayoutParams(soundAndSkipLayoutLP);
                    break;
                case 2:
                    soundAndSkipLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    soundAndSkipLayoutLP.addRule(RelativeLayout.ALIGN_BOTTOM, blurImage.getId());
                    soundAndSkipLayoutLP.setMargins(UIUtils.dp2px(getContext(), 5), 0, 0, UIUtils.dp2px(getContext(), 5));
                    soundAndSkipLayout.setLayoutParams(soundAndSkipLayoutLP);
                    break;
                case 3:                      //右下角
                    soundAndSkipLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    soundAndSkipLayoutLP.addRule(RelativeLayout.ALIGN_BOTTOM, blurImage.getId());
                    soundAndSkipLayoutLP.setMargins(0, 0, UIUtils.dp2px(getContext(), 5), UIUtils.dp2px(getContext(), 5));
                    soundAndSkipLayout.setLayoutParams(soundAndSkipLayoutLP);
                    break;

            }

            //CLOSE 按钮
            int close_style = baseControl.getClose_style();
            ViewGroup.LayoutParams layoutParams = soundImage.getLayoutParams();
            // Style 0 and unknown styles give a 25dp icon with 10sp text, 1 gives 28dp with 12sp,
            // and 2 gives 22dp with 8sp.
            switch (close_style) {
                case 0:
                    layoutParams.width = UIUtils.dp2px(getContext(), 25);
                    layoutParams.height = UIUtils.dp2px(getContext(), 25);
                    soundImage.setLayoutParams(layoutParams);
                    skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    break;
                case 1:
                    layoutParams.width = UIUtils.dp2px(getContext(), 28);
                    layoutParams.height = UIUtils.dp2px(getContext(), 28);
                    soundImage.setLayoutParams(layoutParams);
                    skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    break;
                case 2:
                    layoutParams.width = UIUtils.dp2px(getContext(), 22);
                    layoutParams.height = UIUtils.dp2px(getContext(), 22);
                    soundImage.setLayoutParams(layoutParams);
                    skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    break;
                default:
                    layoutParams.width = UIUtils.dp2px(getContext(), 25);
                    layoutParams.height = UIUtils.dp2px(getContext(), 25);
                    soundImage.setLayoutParams(layoutParams);
                    skipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    break;
            }

            //SoundImage 点击事件
            int adPatternType = adData.getAdPatternType();
            // Pattern types 1 to 3 hide the sound icon. Networks other than 1, 21 and 16 hide it
            // below anyway, so it can show only for those three networks with another pattern
            // type.
            if (adPatternType == 1 || adPatternType == 2 || adPatternType == 3) {
                soundImage.setVisibility(View.GONE);
            } else {
                soundImage.setVisibility(View.VISIBLE);
            }

            if (adData.getNetworkId() == 1
                    || adData.getNetworkId() == 21
                    || adData.getNetworkId() == 16) {
                int autoPlayMuted = baseControl.getAutoPlayMuted();
                soundImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag records the current state and the click flips it. A null tag is
                        // ignored, but the block below always sets a tag first.
                        if (view.getTag() != null) {
                            if (view.getTag().equals("sound_on")) {
                                soundImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_sound_off"));
                                soundImage.setTag("sound_off");
                                adData.setVideoMute(true);
                            } else {
                                soundImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_sound_on"));
                                soundImage.setTag("sound_on");
                                adData.setVideoMute(false);
                            }
                        }
                    }
                });

                // A value of 1 starts the video muted; any other value starts it with sound.
                switch (autoPlayMuted) {
                    default:
                        adData.setVideoMute(false);
                        soundImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_sound_on"));
                        soundImage.setTag("sound_on");
                        break;
                    case 1:
                        adData.setVideoMute(true);
                        soundImage.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_sound_off"));
                        soundImage.setTag("sound_off");
                        break;
                }

            } else {
                soundImage.setVisibility(View.GONE);
            }

            //LOGO
            setLogoImage();

            //添加tips
            if (!TextUtils.isEmpty(tips)) {
                addTipView(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the ad's events to the controller's listener. Errors become a show error and destroy
     * the controller, exposure becomes a show, and a click becomes a click and hides the skip
     * shade. Render success is only logged.
     */
    public void setAdInteractionListener() {
        if (adData != null) {
            adData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                @Override
                public void onADError(AdInfo adInfo, WindMillError error) {
                    WMLogUtil.d("InterstitialBaseView", "----------onADError----------" + error.toString());
                    // onDestroy clears baseControl, so a late event of the network is dropped.
                    if (baseControl != null && baseControl.getListener() != null) {
                        baseControl.getListener().onAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                    }
                    if (baseControl != null) {
                        baseControl.destroy();
                    }
                }

                @Override
                public void onADExposed(AdInfo adInfo) {
                    WMLogUtil.d("InterstitialBaseView", "----------onADExposed----------");
                    if (baseControl != null && baseControl.getListener() != null) {
                        baseControl.getListener().onAdShow();
                    }
                }

                @Override
                public void onADClicked(AdInfo adInfo) {
                    WMLogUtil.d("InterstitialBaseView", "----------onADClicked----------");
                    if (baseControl != null && baseControl.getListener() != null) {
                        baseControl.getListener().onAdClick();
                    }
                    if (null != skipShade) {
                        skipShade.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onADRenderSuccess(AdInfo adInfo, View bottom_view, float tipsX, float tipsY) {
                    WMLogUtil.d("InterstitialBaseView", "----------onRenderSuccess----------");
                }
            });
        }
    }

    /**
     * Shaking is disabled when getNativeShakeAd returns 0. Network 21 supplies its own 80x80 view,
     * which is used only if it exists and has no parent; otherwise the code falls through to the
     * local animation. Network 41 fills the group with its own 200x200 widget and returns.
     */
    public void startShake() {
        if (baseControl == null || shakeGroup == null) {
            WMLogUtil.d("----shakeStart--return--baseControl ==null || shakeGroup == null");
            return;
        }

        if (baseControl.getNativeShakeAd() == 0) {
            shakeGroup.setVisibility(View.GONE);
            return;
        }
        if (shakeImage != null) {
            if (adData.getNetworkId() == 21) {
                View shakeView = adData.renderShakeView(80, 80, new WMNativeAdData.AdShakeViewListener() {
                    @Override
                    public void onDismiss() {
                        shakeGroup.setVisibility(View.GONE);
                    }
                });

                if (null != shakeView && null == shakeView.getParent()) {
                    shakeGroup.removeAllViews();
                    shakeGroup.addView(shakeView);
                    return;
                }
            } else if (adData.getNetworkId() == 41) {
                shakeGroup.setVisibility(View.VISIBLE);
                shakeGroup.removeAllViews();
                adData.getInteractionWidgetView(shakeGroup, 200, 200, 0, null);
                return;
            }

            int height = shakeImage.getLayoutParams().height;
            int width = shakeImage.getLayoutParams().width;
            // The pivot is the layout params' width and height, so the icon rocks about that point
            // rather than its center.
            shakeImage.setPivotX(width);
            shakeImage.setPivotY(height);
            // Swings 18 degrees each way within one 1000 ms cycle. A repeat count of 2 plays the
            // cycle three times, about 3 s, before the group moves to its corner.
            shakeAnimator = ObjectAnimator.ofFloat(shakeImage, "rotation", 0f, 18f, 0f, -18f, 0f, 18f, 0f, -18f, 0f, 18f, 0f);
            shakeAnimator.setInterpolator(new LinearInterpolator());
            shakeAnimator.setRepeatCount(2);
            shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            shakeAnimator.setDuration(1000);
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    moveShakeGroupToCorner();
                }
            });
            shakeAnimator.start();
        }
    }

    /**
     * The group is translated from its laid-out position toward a corner while the inner layout
     * shrinks to 60 percent over 500 ms. Close position 2 targets the skip group's top-left
     * corner; the other positions target the bottom-left of blurImage.
     */
    public void moveShakeGroupToCorner() {
        if (baseControl == null || shakeGroup == null || shakeLayout == null) {
            WMLogUtil.d("----shakeStart2--return--baseControl ==null || shakeGroup == null || shakeLayout == null");
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#FF005C"));
        shape.setShape(GradientDrawable.OVAL);
        shakeLayout.setBackground(shape);

        int toX, toY;
        // The offsets are 20 percent of the group width: a 500 px group gives 500 * 0.4 / 2 = 100,
        // with 5dp subtracted for the height offset.
        int previewWidth = (int) (shakeGroup.getWidth() * 0.4 / 2.0);
        int previewHeight = (int) (shakeGroup.getWidth() * 0.4 / 2.0) - UIUtils.dp2px(getContext(), 5);
        if (baseControl.getClose_position() == 2) {
            toX = soundAndSkipLayout.getLeft();
            toY = soundAndSkipLayout.getTop();
        } else {
            toX = blurImage.getLeft();
            toY = blurImage.getTop() + blurImage.getHeight();
            previewWidth = previewWidth - UIUtils.dp2px(getContext(), 5);
        }
        WMLogUtil.i("----whereFrom----" + className + " " + toX + " " + toY);

        // The 4102001 layout ignores the computed target and aims 20dp from the left edge and 90dp
        // above the bottom of the screen.
        if ("InterstitialView_4102001".equals(className)) {
            toX = UIUtils.dp2px(getBaseContext(), 20);
            toY = UIUtils.getScreenHeightInPx(getBaseContext()) - UIUtils.dp2px(getBaseContext(), 90);
        }

        WMLogUtil.i("----whereFrom----111 " + toX + " " + toY);

        int fromX = shakeGroup.getLeft();
        int fromY = shakeGroup.getTop();

        moveAnimatorSet = new AnimatorSet();
        // translationY subtracts the group height so the group's bottom, not its top, lands near
        // the target row.
        moveAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(shakeGroup, "translationX", 0f, toX - fromX - previewWidth),
                ObjectAnimator.ofFloat(shakeGroup, "translationY", 0f, toY - fromY - shakeGroup.getHeight() + previewHeight),
                ObjectAnimator.ofFloat(shakeLayout, "scaleX", 1.0f, 0.6f),
                ObjectAnimator.ofFloat(shakeLayout, "scaleY", 1.0f, 0.6f));
        moveAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expandShakeLayout();
            }
        });
        moveAnimatorSet.playSequentially();
        moveAnimatorSet.setDuration(500).setInterpolator(new LinearInterpolator());
        moveAnimatorSet.start();
    }

    /**
     * Runs after the move ends. It doubles the group width, widens the text to 60 percent of the
     * shake layout, and after 500 ms animates the text width to the layout height while sliding it
     * by half that height over 200 ms.
     */
    public void expandShakeLayout() {
        if (baseControl == null || shakeGroup == null || shakeLayout == null) {
            WMLogUtil.d("----shakeStart3--return--baseControl ==null || shakeGroup == null || shakeLayout == null");
            return;
        }
        ViewGroup.LayoutParams params2 = shakeGroup.getLayoutParams();
        if (params2 != null) {
            params2.width = shakeGroup.getWidth() * 2;
            shakeGroup.setLayoutParams(params2);
        }
        if (shakeText != null) {
            ViewGroup.LayoutParams params = shakeText.getLayoutParams();
            if (params != null) {
                params.width = (int) (shakeLayout.getWidth() * 0.6);
                shakeText.setLayoutParams(params);
            }
            shakeText.setVisibility(View.VISIBLE);
            shakeText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofInt(new ViewWrapper(shakeText), "width", shakeLayout.getHeight()),
                            ObjectAnimator.ofFloat(shakeText, "translationX", 0f, shakeLayout.getHeight() / 2));
                    animatorSet.setDuration(200);
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.start();
                }
            }, 500);
        }

        // This rotation repeats indefinitely; only the cancel in onDestroy stops it.
        if (shakeImage != null) {
            int height = shakeImage.getLayoutParams().height;
            int width = shakeImage.getLayoutParams().width;
            shakeImage.setPivotX(width);
            shakeImage.setPivotY(height);
            rotateAnimator = ObjectAnimator.ofFloat(shakeImage, "rotation", 0f, 18f, 0f, -18f, 0f, 18f, 0f, -18f, 0f, 18f, 0f);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.REVERSE);
            rotateAnimator.setDuration(1000);
            rotateAnimator.start();
        }

    }

    /**
     * The base class returns false; subclasses can override it.
     */
    protected boolean canClose() {
        return false;
    }

    /**
     * The back press is consumed without calling super, so the back key does not finish this
     * activity.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The tips extra defaults to an empty string. The container is shown when present, otherwise
     * rootView. The view is detached from any parent before setContentView, and any failure or
     * missing view finishes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initViews(getIntentString(getIntent(), "tips", ""));
            View contentView;
            if (adContainer == null) {
                contentView = rootView;
            } else {
                contentView = adContainer;
            }

            if (null != contentView) {
                ViewUtil.removeChildFromParent(contentView);
                setContentView(contentView);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Stops the timer, reports the close, then destroys the controller before clearing it, so
     * later ad events see null. Images are released and the three shake animators are cancelled;
     * any exception here is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            WMLogUtil.d("InterstitialBaseView", "---onDismiss------");
            if (skipTimer != null) {
                skipTimer.pause();
                skipTimer.cancel();
            }
            if (null != baseControl && null != baseControl.getListener()) {
                baseControl.getListener().onAdClose();
            }
            if (null != baseControl) {
                baseControl.destroy();
            }
            recycleImages();
            baseControl = null;
            if (null != shakeAnimator) {
                shakeAnimator.cancel();
                shakeAnimator = null;
            }
            if (null != rotateAnimator) {
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
            if (null != moveAnimatorSet) {
                moveAnimatorSet.cancel();
                moveAnimatorSet = null;
            }

        } catch (Exception ignored) {

        }

    }

    /**
     * The flag starts the countdown on the first resume only. Any Throwable from starting it is
     * swallowed, leaving the ad without a countdown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!timerStarted) {
                timerStarted = true;
                startCountdown();
            }
        } catch (Throwable e) {

        }
    }

}
