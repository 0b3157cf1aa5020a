/*
 * Runs a splash ad interaction that asks the user to rotate the device or tap a rotate graphic to
 * convert. initView inflates the rotate layout and wires the graphic's click, and
 * refreshActionText fills in the title and the action prompt. A RotateController created in
 * initRotateController owns the rotation sensor, which resumeRotate and resumeAfterAdCheck
 * register and pauseRotate unregisters. When the controller reports a redirect, onAdRedirect stops
 * the animation, reports a conversion carrying the url and unregisters the sensor. onBind records
 * render time measured from initView and subscribes to host interaction events, and onUnbind
 * undoes the subscription.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.ActionTextHelper;
import com.kwad.components.ad.splashscreen.SplashAdHost;
import com.kwad.components.ad.splashscreen.SplashInteractionListener;
import com.kwad.components.ad.splashscreen.widget.KsRotateView;
import com.kwad.components.core.page.dialog.DialogState;
import com.kwad.components.core.webview.tachikoma.monitor.TKStyleMonitor;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.model.AdLogParams;
import com.kwad.sdk.core.log.LogUtil;
import com.kwad.sdk.core.response.helper.AdMatrixHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.sensor.PricePathManager;
import com.kwad.sdk.core.sensor.RotateController;
import com.kwad.sdk.utils.SafeRunnable;

public final class SplashRotatePresenter extends BaseInteractionPresenter implements View.OnClickListener,
        SplashInteractionListener, PricePathManager {
    private View rotateContainerView;
    private TextView titleTextView;
    private TextView actionTextView;
    private ActionTextHelper actionTextHelper;
    private RotateController rotateController;
    private KsRotateView rotateView;

    private long mStartTime;

    @Override
    protected final void initView() {
        // Render time is measured from here, so onBind's posted task records the time elapsed
        // since the views were set up.
        mStartTime = SystemClock.elapsedRealtime();
        // The stub is inflated on first use. Afterwards the inflated root is looked up by id.
        ViewStub stub = (ViewStub) findViewById(R.id.ksad_rotate_layout);
        if (stub != null) {
            rotateContainerView = stub.inflate();
        } else {
            rotateContainerView = findViewById(R.id.ksad_rotate_root);
        }

        titleTextView = (TextView) findViewById(R.id.ksad_rotate_text);
        actionTextView = (TextView) findViewById(R.id.ksad_rotate_action);
        rotateView = (KsRotateView) findViewById(R.id.ksad_rotate_view);
        rotateView.setOnClickListener(this);
    }

    @Override
    protected final void refreshActionText() {
        AdTemplate mAdTemplate = mSplashHost.mAdTemplate;
        AdInfo info = AdTemplateHelper.getAdInfo(mAdTemplate);
        actionTextHelper = ActionTextHelper.create(mAdTemplate, info, mSplashHost.mApkDownloadHelper, 1);
        if (titleTextView != null) {
            titleTextView.setText(AdMatrixHelper.getRotateTitle(info));
        }
        if (actionTextView != null) {
            // The action text gets a fixed prompt prefix. updateActionText applies the same prefix
            // for every type except 2.
            actionTextView.setText("或点击" + actionTextHelper.getActionText());
        }
    }

    @Override
    protected final void showRotateView() {
        if (rotateContainerView == null || mSplashHost == null) {
            return;
        }
        rotateContainerView.setVisibility(View.VISIBLE);
        // Reports the element show under this style's code, and passes the same code to the style
        // monitor.
        AdLogReporter.reportElementShow(mSplashHost.mAdTemplate, 184, null);
        TKStyleMonitor.getInstance().onStyleShow(184);
    }

    @Override
    protected final void initRotateController() {
        AdMatrixInfo.RotateInfo rotateInfo = AdMatrixHelper.getRotateInfo(mSplashHost.mAdTemplate);
        // The controller is reused across calls. After the first call only its rotate settings are
        // refreshed.
        if (rotateController == null) {
            rotateController = new RotateController(rotateInfo);
            rotateController.setListener(this);
        } else {
            rotateController.updateRotateInfo(rotateInfo);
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
     * Falls back to the container view's context when getContext throws or returns null. It
     * returns null only when both of these are unavailable.
     */
    private Context getSafeContext() {
        Context context = null;
        try {
            context = getContext();
        } catch (Throwable tr) {
            LogUtil.printStackTrace(tr);
        }
        if (context == null && rotateContainerView != null) {
            context = rotateContainerView.getContext();
        }
        return context;
    }

    @Override
    protected final void startAnimation() {
        if (rotateView == null) {
            return;
        }
        // Posted so the animation starts on a later run of the message queue.
        rotateView.post(new SafeRunnable() {
            @Override
            public final void doTask() {
                rotateView.playAnimation();
            }
        });
    }

    @Override
    protected final void updateActionText(int type, String text) {
        if (actionTextView == null) {
            return;
        }
        if (type == 2) {
            actionTextView.setText(text);
            return;
        }
        actionTextView.setText("或点击" + text);
    }

    @Override
    public final void onBind() {
        super.onBind();
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }
        // The post runs after pending layout, so the stored time approximates how long the
        // interaction took to appear.
        rootView.post(new SafeRunnable() {
            @Override
            public final void doTask() {
                if (mSplashHost != null) {
                    mSplashHost.interactionRenderTime = SystemClock.elapsedRealtime() - mStartTime;
                }
            }
        });
        if (mSplashHost != null) {
            mSplashHost.addInteractionListener(this);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        LogUtil.d("SplashRotatePresenter", "onUnbind");
        // Removes this presenter from the host so interaction callbacks stop after unbind.
        if (mSplashHost != null) {
            mSplashHost.removeInteractionListener(this);
        }
    }

    @Override
    public final void onAdRedirect(final String url) {
        boolean availableAD = mSplashHost != null && mSplashHost.mAdState.isAvailable();
        boolean canShowReDirect = DialogState.isShowing();
        // Returns early when the ad state reports unavailable or a dialog is showing, so no
        // conversion is reported in either case.
        if (!availableAD || canShowReDirect) {
            return;
        }

        rotateView.stopAnimation();
        if (mSplashHost != null) {
            mSplashHost.handleConvertWithParams(1, getSafeContext(), 161, 1, new SplashAdHost.SplashReportCallback() {
                @Override
                public final void fillParams(AdLogParams params) {
                    // The redirect url is attached to the log params as trigger info.
                    params.setTriggerInfo(url);
                }
            });
        }
        onInteractionTriggered();
        // Unregisters the sensor so no more rotation readings reach the controller after the
        // conversion.
        pauseRotate();
    }

    @Override
    public final void onAdShow() {
        AdLogReporter.reportSensorEvent(mSplashHost.mAdTemplate);
    }

    @Override
    public final void resumeAfterAdCheck() {
        // Re-registers the sensor the same way resumeRotate does.
        if (rotateController != null) {
            rotateController.registerSensor(getSafeContext());
        }
    }

    @Override
    public final void onPageChanged(int position) {
    }

    @Override
    public final void onClick(View view) {
        // Tapping the rotate graphic reports a click conversion with the same code the combo
        // presenter uses for its rotate graphic.
        mSplashHost.handleConvert(1, getSafeContext(), 162, 1);
    }
}
