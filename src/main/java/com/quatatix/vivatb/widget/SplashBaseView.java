/*
 * Builds and runs a full-screen splash ad from native ad data. The constructor inflates the layout
 * chosen by a subclass and places it inside the ad's own container when one is supplied. It then
 * looks up child views by resource name and wires the skip, privacy and ad-event callbacks.
 * startCountDown then drives a SkipTimer that relabels the skip button on each tick and closes and
 * destroys the ad when time runs out. The timer, the privacy dialog, its web view and its close
 * button are shared fields. Opening the dialog pauses the timer, and closing it rebuilds and
 * restarts it.
 */
package com.quatatix.vivatb.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivacn.common.utils.ViewUtil;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.natives.WMNativeAdData;

import java.util.Random;

/**
 * Subclasses supply the layout through getLayoutId and fill the public view fields in renderView;
 * the constructor here has already bound all of them.
 */
public abstract class SplashBaseView extends FrameLayout {
    private static final String TAG = "SplashBaseView";
    /**
     * Source of configuration (template style, countdown length, mistake click rate) and of the
     * listener that receives show, click, close and error events.
     */
    public AdController baseControl;
    public WMNativeAdData nativeAdData;

    public View adView;
    public ImageView blurImage;
    public LinearLayout adSoundSkipLayout;
    public LinearLayout adSkipLayout;
    public View adSkipShade;
    public TextView adSkipText;
    public ImageView soundImage;
    public FrameLayout adMediaLayout;
    public ImageView adPostImage;
    public View adBgShade;
    public LinearLayout iconTextLayout;
    public ImageView adIcon;
    public TextView adTittleText;
    public TextView adDescText;
    public TextView adCtaText;
    public View adCtaGd;
    public LinearLayout adPrivacyLayout;
    public ImageView adLogoImage;
    /**
     * Final because it is assigned exactly once, in the constructor.
     */
    protected final TextView adTextView;

    private PrivacyDialog skipDialog;
    private SkipTimer countDownTimer;
    private CircleWebView adWebView;
    private ImageView closeView;
    /**
     * Drawn once per view in the range 1 to 100 and compared with the mistake click rate on every
     * timer tick.
     */
    public int ranDom;

    public SplashBaseView(Context context, int width, int height, AdController adController) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        baseControl = adController;
        nativeAdData = baseControl.getNativeAdData();
        // nextInt(100) yields 0 to 99, so ranDom is 1 to 100. A rate of 30 passes the check in
        // updateSkipShade for 30 of the 100 values, a rate of 100 always passes, and a rate of 0
        // never does.
        ranDom = new Random().nextInt(100) + 1;
        WMLogUtil.d(TAG, "SplashBaseView: ranDom " + ranDom);

        // Inflated with no root, so the XML root's layout params are dropped; addView below gives
        // it full-size params instead.
        adView = inflate(context, getLayoutId(context), null);
        ViewGroup viewGroup = nativeAdData.getNativeAdContainer(context);
        if (viewGroup != null) {
            addView(viewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // ResourceUtil resolves ids by name, so a name missing from the subclass layout yields
        // null. adSkipLayout and adBgShade are dereferenced below without a check, so every layout
        // must contain them.
        blurImage = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_blur_image"));
        adSoundSkipLayout = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_sound_and_skip_layout"));
        adSkipLayout = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_skip_ll"));
        adSkipShade = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_skip_shade"));
        adSkipText = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_skip_text"));
        soundImage = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_sound_image"));
        adMediaLayout = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_post_media"));
        adPostImage = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_post_image"));

        adBgShade = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_bg_shade"));

        iconTextLayout = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_icon_text_layout"));
        adIcon = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_icon_image"));
        adTittleText = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_tittle_tv"));
        adDescText = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_desc_tv"));
        adCtaText = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_cta_bt"));
        adCtaGd = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_cta_bt_gd"));
        // Style 1 makes the call-to-action gradient visible; for any other style it keeps the
        // visibility set in XML.
        if (adController.getNativeBtnStyle() == 1) {
            adCtaGd.setVisibility(VISIBLE);
        }
        adPrivacyLayout = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_privacy_ll"));
        adLogoImage = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_logo_image"));
        adTextView = adView.findViewById(ResourceUtil.getId(context, "tobid_splash_ad_text"));

        // Stops the timer first so its onFinish cannot fire a second close after the user has
        // already skipped, then notifies and releases the ad.
        adSkipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(countDownTimer != null) {
                    countDownTimer.pause();
                    countDownTimer.cancel();
                }
                if(adController.getListener() != null) {
                    adController.getListener().onAdClose();
                }
                if(nativeAdData != null) {
                    nativeAdData.destroy();
                }
                if(adController != null) {
                    adController.destroy();
                }
            }
        });

        // Setting a click listener makes this shade clickable, so it consumes taps instead of
        // passing them to the views beneath it.
        adBgShade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WMLogUtil.d(TAG,"--------adBgShade------click is not pass------------");
            }
        });
        // Both run after every view field is bound, because each one reads those fields.
        setupPrivacyLayout();
        bindListener();
    }

    /**
     * Runs on every tick and once more on finish. While the rate check passes, it registers a
     * one-shot layout listener that sizes the shade to the skip layout's measured width and
     * height, then removes itself. Otherwise it hides the shade.
     */
    private void updateSkipShade() {
        if (baseControl.getMistake_click_rate() >= ranDom) {
            if (adSkipLayout != null) {
                adSkipLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (adSkipShade != null) {
                            ViewGroup.LayoutParams params = adSkipShade.getLayoutParams();
                            if (params != null) {
                                params.width = adSkipLayout.getWidth();
                                params.height = adSkipLayout.getHeight();
                                adSkipShade.setLayoutParams(params);
                            }
                        }
                        adSkipLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            if (adSkipShade != null) {
                adSkipShade.setVisibility(GONE);
            }
        }
    }

    /**
     * The loop casts every child of the first child to TextView. A non-text child or a missing
     * layout throws, the catch swallows it, and the layout stays visible without a click handler.
     */
    private void setupPrivacyLayout() {
        try {
            ViewGroup privacyLayout = (ViewGroup) adPrivacyLayout.getChildAt(0);
            for (int i = 0; i < privacyLayout.getChildCount(); i++) {
                TextView view = (TextView) privacyLayout.getChildAt(i);
                TextPaint paint = view.getPaint();
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // the privacy entry is clickable only for app ads, otherwise hidden
            if (nativeAdData.getNetworkId() == 9 || nativeAdData.getNetworkId() == 999) {
                if (nativeAdData.getAppInfo() != null) {
                    bindPrivacyClick();
                } else {
                    adPrivacyLayout.setVisibility(GONE);
                }
            } else {
                if (nativeAdData.getInteractionType() == 1) {
                    bindPrivacyClick();
                } else {
                    adPrivacyLayout.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap asks the controller for a new web view. The dialog is created only on the first tap
     * that gets a non-null web view, and after that it is reused and shown again.
     */
    private void bindPrivacyClick() {
        try {
            adPrivacyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    adWebView = baseControl.getAdView(getContext(), new AdController.PrivacyListener() {
                        @Override
                        public void onClose() {
                            if(skipDialog != null) {
                                skipDialog.dismiss();
                            }
                        }

                        @Override
                        public void onLoaded() {
                            if(adWebView != null) {
                                // Posting waits until the web view has been attached to a parent,
                                // which is where the close button goes; that parent is read inside
                                // the runnable.
                                adWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewGroup viewGroup = (ViewGroup)adWebView.getParent();
                                        if (viewGroup == null || getCloseView() == null) {
                                            return;
                                        }
                                        // Moves the shared close button off any earlier parent,
                                        // because a view may have only one parent and addView
                                        // would throw otherwise.
                                        if (closeView.getParent() != null && (closeView.getParent() instanceof ViewGroup)) {
                                            ((ViewGroup)closeView.getParent()).removeView(closeView);
                                        }
                                        // The same value is used for the button size and for its
                                        // top and right margins; at density 3.0, 20 × 3 + 0.5 =
                                        // 60.5, truncated to 60 px.
                                        int margin = dp2px(adWebView.getContext(), 20f);
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(margin, margin);
                                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        params.setMargins(0, margin, margin, 0);
                                        viewGroup.addView(closeView, params);
                                    }
                                });
                            }
                        }
                    });
                    if (adWebView != null) {
                        if(skipDialog == null) {
                            // Falls back to the view's context when the view gives no Activity;
                            // the dialog may still receive null if neither one is an Activity.
                            Activity activity = ViewUtil.getActivityFromView(adView);
                            if (activity == null) {
                                Context context = getContext();
                                if (context instanceof Activity) {
                                    activity = (Activity) context;
                                }
                            }
                            skipDialog = new PrivacyDialog(activity, adWebView);
                            // Pausing on show stops the countdown from closing the ad behind the
                            // dialog. On dismiss a fresh timer is built before it is started.
                            skipDialog.setDialogListener(new PrivacyDialog.DialogListener() {
                                @Override
                                public void onDismiss() {
                                    if(countDownTimer != null) {
                                        countDownTimer.createTimer();
                                        countDownTimer.start();
                                    }
                                }

                                @Override
                                public void onShow() {
                                    if(countDownTimer != null) {
                                        countDownTimer.pause();
                                    }
                                }
                            });
                        }
                        skipDialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily once and reused each time the dialog opens; a tap dismisses the dialog, which
     * in turn restarts the countdown.
     */
    private ImageView getCloseView() {
        if(closeView == null) {
            closeView = new ImageView(getContext());
            closeView.setImageResource(ResourceUtil.getDrawableId(getContext(), "tobid_image_ad_close_no_bg"));
            closeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(skipDialog != null) {
                        skipDialog.dismiss();
                    }
                }
            });
        }
        return closeView;
    }

    /**
     * Forwards native SDK events to the controller's listener, checking each time for a missing
     * listener. A click also hides the skip shade.
     */
    public void bindListener() {
        if (nativeAdData != null) {
            nativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                @Override
                public void onADClicked(AdInfo adInfo) {
                    WMLogUtil.d(TAG,"----------onADClicked----------");
                    if (baseControl.getListener() != null) {
                        baseControl.getListener().onAdClick();
                    }
                    if(adSkipShade != null) {
                        adSkipShade.setVisibility(GONE);
                    }
                }

                @Override
                public void onADError(AdInfo adInfo, WindMillError windMillError) {
                    WMLogUtil.d(TAG,"----------onADError----------" + windMillError.toString());
                    if (baseControl.getListener() != null) {
                        // Repackages the SDK error's code and message into the adapter's error
                        // type for the listener.
                        baseControl.getListener().onAdShowError(new WMAdapterError(windMillError.getErrorCode(), windMillError.getMessage()));
                    }
                }

                @Override
                public void onADExposed(AdInfo adInfo) {
                    WMLogUtil.d(TAG,"----------onADExposed----------");
                    if (baseControl.getListener() != null) {
                        baseControl.getListener().onAdShow();
                    }
                }

                @Override
                public void onADRenderSuccess(AdInfo adinfo, View view, float v, float v1) {
                    WMLogUtil.d(TAG,"----------onRenderSuccess----------");
                }
            });
        }
    }

    /**
     * Called from this class's constructor, so an override runs before the subclass's own field
     * initializers and cannot rely on them.
     */
    public abstract int getLayoutId(Context context);

    /**
     * 渲染开屏布局页面
     */
    public abstract void renderView();

    /**
     * 倒计时跳转页
     */
    public void startCountDown() {
        // Stops any earlier timer so that two timers never tick and close the ad together.
        if (countDownTimer != null) {
            countDownTimer.pause();
            countDownTimer.cancel();
        }
        // The countdown length is given in seconds and converted to milliseconds, with a tick
        // every 500 ms; 5 seconds becomes 5000 ms, or about ten ticks.
        countDownTimer = new SkipTimer(baseControl.getNativeTotalTime(0) * 1000, 500L);
        countDownTimer.setTimerListener(new SkipTimer.TimerListener() {
            @Override
            public void onFinish() {
                WMLogUtil.d(TAG,"----------onFinish----------");
                if(baseControl != null && baseControl.getListener() != null) {
                    baseControl.getListener().onAdClose();
                }
                // Listener notification comes before the ad data and controller are destroyed, so
                // the listener still sees live objects.
                updateSkipShade();
                if(nativeAdData != null) {
                    nativeAdData.destroy();
                }
                if(baseControl != null) {
                    baseControl.destroy();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                WMLogUtil.d(TAG,"----------onTick----------:" + millisUntilFinished);
                // Integer division plus one rounds the remaining seconds up: 4300 ms shows 5 and
                // 999 ms shows 1, so the label never shows 0 while ticking.
                String text = "跳过｜" + (int) (millisUntilFinished / 1000 + 1);
                try {
                    int index = text.indexOf("｜");
                    final SpannableString span = new SpannableString(text);
                    // Alpha 0x80 is 128 out of 255, which draws the separator character in roughly
                    // half-transparent white.
                    ForegroundColorSpan span1 =  new ForegroundColorSpan(Color.parseColor("#80FFFFFF"));
                    span.setSpan(span1, index, index +1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    adSkipText.setText(span);
                } catch (Exception e) {
                    if (adSkipText != null) {
                        adSkipText.setText(text);
                    }
                }
                updateSkipShade();
            }
        });
        countDownTimer.createTimer();
        countDownTimer.start();
    }

    public int dp2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds a positive result to the nearest pixel.
        return (int) (dip * scale + 0.5f);
    }

}
