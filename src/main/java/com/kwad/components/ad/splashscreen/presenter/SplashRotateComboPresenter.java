/*
 * Runs a splash ad interaction that combines a device-rotation prompt with a slide gesture area
 * and a tappable slide button. onBind registers with the splash host, reads the slide settings
 * from the ad data and hooks a slide-path view whose swipes and taps become conversion reports.
 * initView inflates the combo layout and records the slide button's screen rectangle once layout
 * has run. A RotateController owns the rotation sensor: resumeRotate and resumeAfterAdCheck
 * register it and pauseRotate unregisters it. Its redirect callback stops every animation and
 * reports a conversion. The tap hit test relies on screen coordinates captured in posted
 * runnables, so it only takes effect once both measurements have run.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.ActionTextHelper;
import com.kwad.components.ad.splashscreen.SplashAdHost;
import com.kwad.components.ad.splashscreen.SplashInteractionListener;
import com.kwad.components.ad.splashscreen.widget.KsRotateTypeTwoView;
import com.kwad.components.ad.splashscreen.widget.KsSlideArrowView;
import com.kwad.components.ad.splashscreen.widget.KsSlideRoundView;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.components.core.page.dialog.DialogState;
import com.kwad.components.core.webview.tachikoma.monitor.TKStyleMonitor;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.DisplayUtils;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.model.AdLogParams;
import com.kwad.sdk.core.log.LogUtil;
import com.kwad.sdk.core.response.helper.AdMatrixHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.helper.SlideConvertHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.sensor.PricePathManager;
import com.kwad.sdk.core.sensor.RotateController;
import com.kwad.sdk.utils.SafeRunnable;

public final class SplashRotateComboPresenter extends BaseInteractionPresenter implements View.OnClickListener,
        SplashInteractionListener, PricePathManager {
    private View comboView;
    private KsSlideArrowView arrowTopView;
    private KsSlideArrowView arrowBottomView;
    private KsSlideRoundView slideRoundView;
    private TextView actionTextView;
    private ActionTextHelper actionTextHelper;

    private KsRotateTypeTwoView rotateTypeTwoView;

    /**
     * Screen-space left edge, top edge and width of the slide button, captured in initView after
     * layout. Together with mActionBarHeight they form the rectangle that onTap tests.
     */
    private float roundViewWidth;
    private float roundViewX;
    private float roundViewY;
    /**
     * Screen position of the slide path view, used to turn its view-local touch coordinates into
     * screen coordinates.
     */
    private float pathViewX;
    private float pathViewY;
    /**
     * Each flag is set once its posted measurement has run. onTap skips the button hit test until
     * both are true, because the coordinates are still zero before then.
     */
    private boolean roundViewReady = false;
    private boolean pathViewReady = false;
    /**
     * Height of the slide button, which is the vertical extent of the hit rectangle.
     */
    private float mActionBarHeight;

    private RotateController rotateController;

    private AdInfo mAdInfo;

    private double convertDistance;
    private AdMatrixInfo.SplashSlideInfo slideInfo;

    private KsSplashSlidePathView slidePathView;

    /**
     * Taken at the start of onBind and used to measure how long it takes until the root view's
     * posted task runs.
     */
    private long mStartTime;

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onBind() {
        // Taken before super.onBind so that the recorded render time covers the whole bind.
        mStartTime = SystemClock.elapsedRealtime();
        super.onBind();
        if (mSplashHost == null) {
            return;
        }
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }
        // The post runs after the pending layout pass, so the time stored on the host approximates
        // how long the interaction took to render.
        rootView.post(new SafeRunnable() {
            @Override
            public final void doTask() {
                if (mSplashHost != null) {
                    mSplashHost.interactionRenderTime = SystemClock.elapsedRealtime() - mStartTime;
                }
            }
        });
        mSplashHost.addInteractionListener(this);
        mAdInfo = AdTemplateHelper.getAdInfo(mSplashHost.mAdTemplate);
        // A null anywhere in the nested slide-settings chain throws and is caught below. In that
        // case slideInfo and the slide path view stay unset and no gestures are handled.
        try {
            slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
            convertDistance = slideInfo.convertDistance;

            // The stub exists only until it has been inflated. Once it has been, the inflated view
            // is found by its root id instead.
            ViewStub stub = (ViewStub) findViewById(R.id.ksad_splash_slideTouchView);
            if (stub != null) {
                slidePathView = (KsSplashSlidePathView) stub.inflate();
            } else {
                slidePathView = (KsSplashSlidePathView) findViewById(R.id.ksad_splash_slideview_root);
            }
            if (slidePathView != null) {
                slidePathView.setOnSlideTouchListener(new KsSplashSlidePathView.OnSlideTouchListener() {
                    @Override
                    public final void onSlideEnd(float downX, float downY, float upX, float upY) {
                        // Straight-line length of the swipe in pixels. For example, a swipe from
                        // (0,0) to (30,40) gives 50 px, which is then converted to dip for the
                        // report.
                        double distance = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));
                        final float dip = DisplayUtils.px2dip(getSafeContext(), (float) distance);
                        // SlideConvertHelper decides from the ad template and the start and end
                        // points whether the swipe counts. Swipes it rejects report nothing.
                        if (mSplashHost != null
                                && SlideConvertHelper.canConvert(mSplashHost.mAdTemplate, downX, downY, upX, upY)) {
                            mSplashHost.handleConvertWithParams(1, getSafeContext(), 153, 1,
                                    new SplashAdHost.SplashReportCallback() {
                                        @Override
                                        public final void fillParams(AdLogParams params) {
                                            // slideInfo was assigned in onBind before this
                                            // listener was attached, and the distance is truncated
                                            // to whole dip.
                                            params.setSlideStyle(slideInfo.style);
                                            params.setSlideDistance((int) dip);
                                        }
                                    });
                        }
                    }

                    // A tap inside the slide button rectangle reports a slide click. Any other tap
                    // reports an element click only when the ad allows clicks in the slide area.
                    @Override
                    public final void onTap(MotionEvent ev) {
                        if (roundViewReady && pathViewReady) {
                            // Adds the path view's screen offset to the local event position so it
                            // can be compared with the button's screen rectangle. For example,
                            // with the path view at (0,1200) and a 300x80 button at (100,1500), a
                            // tap at local (150,340) becomes (150,1540) and falls inside.
                            float touchX = ev.getX() + pathViewX;
                            float touchY = ev.getY() + pathViewY;
                            if (touchX >= roundViewX
                                    && touchX <= roundViewX + roundViewWidth
                                    && touchY >= roundViewY
                                    && touchY <= roundViewY + mActionBarHeight) {
                                reportSlideClick();
                                return;
                            }
                        }
                        if (SplashAdHost.isSlideAreaClickable(mAdInfo)) {
                            reportElementClick();
                        }
                    }
                });
                // Measured in a post so the view has been laid out and getLocationOnScreen returns
                // its real position.
                slidePathView.post(new SafeRunnable() {
                    @Override
                    public final void doTask() {
                        int[] location = new int[2];
                        slidePathView.getLocationOnScreen(location);
                        pathViewX = location[0];
                        pathViewY = location[1];
                        pathViewReady = true;
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Both tap reports go through handleConvert with the same code and differ only in the last
     * argument: 1 for the button, 2 for elsewhere in the slide area.
     */
    private void reportSlideClick() {
        if (mSplashHost != null) {
            mSplashHost.handleConvert(1, getSafeContext(), 53, 1);
        }
    }

    private void reportElementClick() {
        if (mSplashHost != null) {
            mSplashHost.handleConvert(1, getSafeContext(), 53, 2);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        LogUtil.d("SplashRotateComboPresenter", "onUnbind");
        if (mSplashHost != null) {
            // Removes this presenter from the host so interaction callbacks stop after unbind.
            // onBind adds it again on the next bind.
            mSplashHost.removeInteractionListener(this);
        }
    }

    @Override
    protected final void initView() {
        // Inflates the combo layout on first use. Later calls find the already inflated root by
        // id.
        ViewStub stub = (ViewStub) findViewById(R.id.ksad_rotate_combo_layout);
        if (stub != null) {
            comboView = stub.inflate();
        } else {
            comboView = findViewById(R.id.ksad_rotate_combo_root);
        }

        slideRoundView = (KsSlideRoundView) findViewById(R.id.ksad_rotate_combo_slide_round_img);
        actionTextView = (TextView) findViewById(R.id.ksad_rotate_combo_action_text);

        rotateTypeTwoView = (KsRotateTypeTwoView) findViewById(R.id.ksad_rotate_combo_rotate_view);

        arrowTopView = (KsSlideArrowView) findViewById(R.id.ksad_rotate_combo_slide_arrow_top);
        arrowBottomView = (KsSlideArrowView) findViewById(R.id.ksad_rotate_combo_slide_arrow_bottom);
        // Both arrows get the same delay setting. The stagger between them comes from
        // startAnimation.
        arrowTopView.setAnimationDelayTime(200);
        arrowBottomView.setAnimationDelayTime(200);

        // Posted so the button's position and size are read after layout. These values feed the
        // onTap hit rectangle.
        slideRoundView.post(new SafeRunnable() {
            @Override
            public final void doTask() {
                int[] location = new int[2];
                slideRoundView.getLocationOnScreen(location);
                roundViewX = location[0];
                roundViewY = location[1];
                roundViewWidth = slideRoundView.getWidth();
                mActionBarHeight = slideRoundView.getHeight();
                roundViewReady = true;
            }
        });
    }

    @Override
    protected final void refreshActionText() {
        // Replaces the helper on every call and shows its action text without the prompt prefix
        // that updateActionText adds. Assumes mSplashHost is set.
        AdTemplate mAdTemplate = mSplashHost.mAdTemplate;
        AdInfo info = AdTemplateHelper.getAdInfo(mAdTemplate);
        actionTextHelper = ActionTextHelper.create(mAdTemplate, info, mSplashHost.mApkDownloadHelper, 10);
        if (actionTextView != null) {
            actionTextView.setText(actionTextHelper.getActionText());
        }
    }

    @Override
    protected final void showRotateView() {
        if (comboView == null || mSplashHost == null) {
            return;
        }
        comboView.setVisibility(View.VISIBLE);
        // Reports the element show under this style's code, and passes the same code to the style
        // monitor.
        AdLogReporter.reportElementShow(mSplashHost.mAdTemplate, 200, null);
        TKStyleMonitor.getInstance().onStyleShow(200);
    }

    @Override
    protected final void initRotateController() {
        AdMatrixInfo.RotateInfo info = AdMatrixHelper.getRotateInfo(mSplashHost.mAdTemplate);
        // The controller is created once and reused. Later calls only swap in the current rotate
        // settings, so the listener is set a single time.
        if (rotateController == null) {
            //rotate controller维护于presenter
            rotateController = new RotateController(info);
            rotateController.setListener(this);
        } else {
            rotateController.updateRotateInfo(info);
        }
        if (rotateTypeTwoView != null) {
            // Tapping the rotate graphic counts as a click conversion, handled in onClick.
            rotateTypeTwoView.setOnClickListener(this);
        }
    }

    @Override
    protected final void pauseRotate() {
        if (rotateController != null) {
            rotateController.unregisterSensor(getSafeContext());
        }
    }

    @Override
    protected final void resumeRotate() {
        if (rotateController != null) {
            rotateController.registerSensor(getSafeContext());
        }
    }

    /**
     * Falls back to the combo view's context when getContext throws or returns null. It returns
     * null only when both of these are unavailable.
     */
    protected final Context getSafeContext() {
        Context context = null;
        try {
            context = getContext();
        } catch (Throwable tr) {
            LogUtil.printStackTrace(tr);
        }
        if (context == null && comboView != null) {
            context = comboView.getContext();
        }
        return context;
    }

    @Override
    protected final void startAnimation() {
        if (arrowTopView != null && arrowBottomView != null) {
            // The top arrow starts 200 ms after the bottom one. The other views start on the next
            // run of the message queue.
            arrowTopView.postDelayed(new SafeRunnable() {
                @Override
                public final void doTask() {
                    arrowTopView.playAnimation();
                }
            }, 200);
            arrowBottomView.post(new SafeRunnable() {
                @Override
                public final void doTask() {
                    arrowBottomView.playAnimation();
                }
            });
        }
        if (rotateTypeTwoView != null) {
            rotateTypeTwoView.post(new SafeRunnable() {
                @Override
                public final void doTask() {
                    rotateTypeTwoView.playAnimation();
                }
            });
        }
        if (slideRoundView != null) {
            slideRoundView.post(new SafeRunnable() {
                @Override
                public final void doTask() {
                    slideRoundView.playAnimation();
                }
            });
        }
    }

    @Override
    protected final void updateActionText(int type, String text) {
        if (actionTextView == null) {
            return;
        }
        // Type 2 text is shown unchanged. Any other type gets a fixed prompt prefix, so an action
        // text X is shown as that prefix followed by X.
        if (type != 2) {
            text = "扭动或点击" + text;
        }
        actionTextView.setText(text);
    }

    @Override
    public final void onClick(View v) {
        if (mSplashHost != null) {
            mSplashHost.handleConvert(1, getSafeContext(), 162, 1);
        }
    }

    @Override
    public final void onPageChanged(int position) {
    }

    @Override
    public final void resumeAfterAdCheck() {
        // Re-registers the sensor the same way resumeRotate does.
        if (rotateController != null) {
            rotateController.registerSensor(getSafeContext());
        }
    }

    @Override
    public final void onAdRedirect(final String url) {
        // Returns early when the ad state reports unavailable or a dialog is showing, so no
        // conversion is reported in either case.
        boolean availableAD = mSplashHost != null && mSplashHost.mAdState.isAvailable();
        boolean canShowReDirect = DialogState.isShowing();
        if (!availableAD || canShowReDirect) {
            return;
        }

        // Stops each animated view before the conversion is reported.
        arrowTopView.stopAnimation();
        arrowBottomView.stopAnimation();
        slideRoundView.stopAnimation();
        rotateTypeTwoView.stopAnimation();
        if (mSplashHost != null) {
            // The redirect url is attached to the log params as trigger info.
            mSplashHost.handleConvertWithParams(1, getSafeContext(), 161, 1, new SplashAdHost.SplashReportCallback() {
                @Override
                public final void fillParams(AdLogParams params) {
                    params.setTriggerInfo(url);
                }
            });
        }
        // Afterwards the sensor is unregistered, so no more rotation readings reach the
        // controller.
        onInteractionTriggered();
        pauseRotate();
    }

    @Override
    public final void onAdShow() {
        // Reports a sensor event for the current ad template. Assumes the host is bound.
        AdLogReporter.reportSensorEvent(mSplashHost.mAdTemplate);
    }
}
