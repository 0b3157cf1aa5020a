/*
 * Drives the slide-to-convert interaction on a splash ad. On bind it reads slide settings from the
 * ad info and sets up two views: a full touch surface (whose slide and touch callbacks report
 * conversions) and a combo layout holding a hand animation, a round button and a subtitle. Slides
 * that pass the template's validity check trigger a logged conversion carrying the slide style and
 * distance in dip. Plain touches are hit-tested against the round button using screen coordinates
 * captured after layout. Download ads also get a listener that rewrites the subtitle.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.SplashScreenCallerContext;
import com.kwad.components.ad.splashscreen.listener.SplashDownloadListener;
import com.kwad.components.ad.splashscreen.widget.KsSlideHandView;
import com.kwad.components.ad.splashscreen.widget.KsSlideRoundView;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.webview.tachikoma.monitor.TachikomaMonitor;
import com.kwad.sdk.R;
import com.kwad.sdk.common.view.DisplayUtils;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.param.AdLogParamBuilder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdMatrixInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.helper.SlideConvertHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.SafeRunnable;
import com.kwad.sdk.utils.UiThreadUtils;

public final class SplashSlidePresenter extends SplashBasePresenter {
    private ApkDownloadHelper apkDownloadHelper;
    private double convertDistance;
    private View comboLayoutView;
    private KsSlideHandView slideHandView;
    TextView comboSubText;
    private KsSlideRoundView slideRoundView;
    private KsSplashSlidePathView slidePathView;
    private AdInfo mAdInfo;
    private AdMatrixInfo.SplashSlideInfo slideInfo;
    /**
     * Set in onCreate and read by the task posted in onBind to measure how long slide view setup
     * took.
     */
    private long mStartTime;
    private SplashDownloadListener templateHandler;

    /**
     * Screen-space bounds of the round button and screen offset of the touch surface, filled by
     * runnables posted until after layout; the hit test in onTouch depends on them.
     */
    private float roundViewWidth;
    private float mActionBarHeight;
    private float roundViewX;
    private float roundViewY;
    private float slidePathX;
    private float slidePathY;
    /**
     * Stay false until both posted measurements have run; until then every touch skips the hit
     * test and goes to the touch-conversion path.
     */
    private boolean roundViewReady = false;
    private boolean slidePathReady = false;


    @Override
    public void onCreate() {
        super.onCreate();
        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onBind() {
        super.onBind();
        // Without Ju nothing is bound, so views, listeners and animations stay untouched.
        if (Ju == null) {
            return;
        }
        mAdInfo = AdTemplateHelper.getAdInfo(Ju.mAdTemplate);
        apkDownloadHelper = Ju.mApkDownloadHelper;
        slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
        convertDistance = slideInfo.convertDistance;
        // Once inflated, a ViewStub is removed from the hierarchy, so a repeated bind gets null
        // here and finds the already-inflated root by its own id.
        ViewStub stub = findViewById(R.id.ksad_splash_slideTouchView);
        if (stub != null) {
            slidePathView = (KsSplashSlidePathView) stub.inflate();
        } else {
            slidePathView = findViewById(R.id.ksad_splash_slideview_root);
        }
        if (slidePathView != null) {
            slidePathView.setOnSlideTouchListener(new KsSplashSlidePathView.OnSlideTouchListener() {
                @Override
                public void onSlide(float startX, float startY, float endX, float endY) {
                    // Straight-line length of the slide in pixels, e.g. (0,0) to (30,40) gives 50
                    // px, roughly 25 dip at density 2; it is only reported, while acceptance is
                    // decided by isValidSlide.
                    double distance = Math.sqrt(Math.pow((endX - startX), 2) + Math.pow((endY - startY), 2));
                    float dip = DisplayUtils.px2dip(getSafeContext(), (float) distance);
                    if (Ju != null && SlideConvertHelper.isValidSlide(Ju.mAdTemplate, startX, startY, endX, endY)) {
                        Ju.convertWithLog(1, getSafeContext(), 153, 1, new SplashScreenCallerContext.LogParamAppender() {
                            @Override
                            public void appendParams(AdLogParamBuilder builder) {
                                builder.setSlideStyle(slideInfo.style);
                                builder.setSlideDistance((int) dip);
                            }
                        });
                    }
                }

                @Override
                public void onTouch(MotionEvent event) {
                    // A touch landing inside the round button counts as a click on it
                    if (roundViewReady && slidePathReady) {
                        // Event coordinates are relative to the touch surface, so its screen
                        // offset is added to compare with the round view's screen bounds. Example:
                        // surface at (0,200), touch at (100,50) gives (100,250); a round view at
                        // (80,230) sized 120x60 spans x 80..200 and y 230..290, so this counts as
                        // a click.
                        float startX = event.getX() + slidePathX;
                        float startY = event.getY() + slidePathY;
                        if (startX >= roundViewX && startX <= (roundViewX + roundViewWidth)
                                && startY >= roundViewY && startY <= (roundViewY + mActionBarHeight)) {
                            reportSlideClick();
                            return;
                        }
                    }
                    // Touches outside the button, or before both measurements exist, convert only
                    // when the ad info allows conversion on touch.
                    if (SplashScreenCallerContext.canConvertOnSlideTouch(mAdInfo)) {
                        reportSlideTouch();
                    }
                }
            });
            // Posting defers the location read until the view is laid out; read earlier, it would
            // report zero.
            slidePathView.post(new SafeRunnable() {
                @Override
                public void doTask() {
                    int[] location = new int[2];
                    slidePathView.getLocationOnScreen(location);
                    slidePathX = location[0];
                    slidePathY = location[1];
                    slidePathReady = true;
                }
            });
        }
        // Records elapsed time from onCreate until this posted task runs on the UI thread.
        UiThreadUtils.postOnUiThread(new SafeRunnable() {
            @Override
            public void doTask() {
                Ju.slideViewInitCost = SystemClock.elapsedRealtime() - mStartTime;
            }
        });

        // initView must run before the download listener, showComboView and the animations, since
        // they use the views it assigns.
        initView();
        if (AdInfoHelper.isDownloadAd(mAdInfo)) {
            bindDownloadListener();
        }
        showComboView();
        startSlideAnimation();
    }

    private void reportSlideClick() {
        if (Ju != null) {
            Ju.convert(1, getSafeContext(), 53, 1);
        }
    }

    private void reportSlideTouch() {
        if (Ju != null) {
            Ju.convert(1, getSafeContext(), 53, 3);
        }
    }

    private void initView() {
        ViewStub stub = findViewById(R.id.ksad_slide_combo_layout);
        if (stub != null) {
            comboLayoutView = stub.inflate();
        } else {
            comboLayoutView = findViewById(R.id.ksad_slide_combo_root);
        }
        slideHandView = findViewById(R.id.ksad_slide_combo_slide_hand);
        comboSubText = findViewById(R.id.ksad_slide_combo_action_sub_text);
        slideRoundView = findViewById(R.id.ksad_slide_combo_round_bg);
        // Initial subtitle; for download ads the listener later replaces it with its own text.
        comboSubText.setText(getComboText());
        slideRoundView.post(new SafeRunnable() {
            @Override
            public void doTask() {
                final int[] location = new int[2];
                slideRoundView.getLocationOnScreen(location);
                roundViewX = location[0];
                roundViewY = location[1];
                roundViewWidth = (float) slideRoundView.getWidth();
                mActionBarHeight = (float) slideRoundView.getHeight();
                roundViewReady = true;
            }
        });
    }

    /**
     * getContext may throw, in which case the combo layout's context is used; null is returned
     * when neither is available.
     */
    protected Context getSafeContext() {
        Context context = null;
        try {
            context = getContext();
        } catch (Throwable tr) {
            Logger.printStackTrace(tr);
        }
        if (context == null && comboLayoutView != null) {
           return comboLayoutView.getContext();
        }
        return context;
    }

    private void showComboView() {
        if (comboLayoutView != null && Ju != null) {
            comboLayoutView.setVisibility(View.VISIBLE);
            // Reported on each bind where the combo layout was found.
            AdLogReporter.reportElementShow(Ju.mAdTemplate, 243, null);
            TachikomaMonitor.getInstance().onElementShow(243);
        }
    }

    private void bindDownloadListener() {
        // The listener is registered only once; later binds retarget it to the current template
        // instead of registering a duplicate.
        if (templateHandler == null) {
            templateHandler = new SplashDownloadListener(Ju.mAdTemplate) {
                @Override
                public void onTextUpdate(int type, String text) {
                    if (comboSubText != null) {
                        comboSubText.setText(text);
                    }
                }
            };
            apkDownloadHelper.registerListener(templateHandler);
        } else {
            templateHandler.setAdTemplate(Ju.mAdTemplate);
        }
    }

    private String getComboText() {
        try {
            // A null or empty subtitle, or any exception while reading it, falls back to the fixed
            // text below.
            if (!TextUtils.isEmpty(AdMatrixInfoHelper.getSlideSubTitle(mAdInfo))) {
                return AdMatrixInfoHelper.getSlideSubTitle(mAdInfo);
            } else {
                return "跳转详情页或第三方应用";
            }
        } catch (Exception e) {
        }
        return "跳转详情页或第三方应用";
    }

    private void startSlideAnimation() {
        // Either view may be absent from the inflated layout, hence the null checks.
        if (slideHandView != null) {
            slideHandView.playAnimation();
        }
        if (slideRoundView != null) {
            slideRoundView.playAnimation();
        }
    }
}
