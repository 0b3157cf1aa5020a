/*
 * Stand-in for the com.kwad SDK's splash host (outside code), the caller context of the splash
 * presenters: it holds the ad and takes the conversions. The first conversion opens the ad for
 * the app (here: tells the ConvertListener) and ends the splash's interactions, so later ones
 * are dropped.
 */
package com.kwad.components.ad.splashscreen;

import android.content.Context;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.adlog.params.AdLogParams;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes every conversion through convert. The first conversion clears the active flag, which
 * mAdState and mSplashState share because they are one object. It then works out the ad's action
 * text and passes it, with the log parameters, to convertListener if one is set. Any later
 * conversion returns early. The click methods route to the convert methods, and
 * handleConvertWithParams lets the callback fill a fresh parameter object first.
 */
public class SplashAdHost {
    /** The app's side of the splash: where each conversion goes. */
    public interface ConvertListener {
        void onConvert(int elementId, int area, String actionText, AdLogParams params);
    }

    /** Fills a conversion's log parameters; the presenters fill them under either package's name. */
    public abstract static class SplashReportCallback {
        public void fillParams(com.kwad.sdk.core.adlog.model.AdLogParams params) {
            fillParams((AdLogParams) params);
        }

        public void fillParams(AdLogParams params) {
        }
    }

    public static final class State {
        private boolean active = true;

        public boolean isAvailable() {
            return active;
        }

        public boolean isInteractive() {
            return active;
        }
    }

    public AdTemplate mAdTemplate;
    public ApkDownloadHelper mApkDownloadHelper;
    public final State mAdState = new State();
    public final State mSplashState = mAdState;
    public long interactionRenderTime;
    public long mLayoutDelay;
    public ConvertListener convertListener;
    private final List<SplashInteractionListener> interactionListeners = new ArrayList<>();
    private final List<SplashLifecycleListener> lifecycleListeners = new ArrayList<>();

    public SplashAdHost(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
        mApkDownloadHelper = new ApkDownloadHelper(adTemplate);
    }

    public static boolean isSlideAreaClickable(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.fullScreenClickable;
    }

    public static boolean isOutsideClickEnabled(AdInfo adInfo) {
        return isSlideAreaClickable(adInfo);
    }

    public void addInteractionListener(SplashInteractionListener listener) {
        interactionListeners.add(listener);
    }

    public void removeInteractionListener(SplashInteractionListener listener) {
        interactionListeners.remove(listener);
    }

    public void addLifecycleListener(SplashLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleListener(SplashLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void handleConvert(int type, Context context, int elementId, int area) {
        convert(elementId, area, new AdLogParams());
    }

    public void handleConvertWithParams(int type, Context context, int elementId, int area, SplashReportCallback callback) {
        com.kwad.sdk.core.adlog.model.AdLogParams params = new com.kwad.sdk.core.adlog.model.AdLogParams();
        callback.fillParams(params);
        convert(elementId, area, params);
    }

    public void handleClick(int type, Context context, int elementId, int area) {
        handleConvert(type, context, elementId, area);
    }

    public void handleClickWithParams(int type, Context context, int elementId, int area, SplashReportCallback callback) {
        handleConvertWithParams(type, context, elementId, area, callback);
    }

    protected final void convert(int elementId, int area, AdLogParams params) {
        if (!mAdState.active) {
            return;
        }
        mAdState.active = false;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(mAdTemplate);
        String actionText = ActionTextHelper.create(mAdTemplate, adInfo, mApkDownloadHelper, 0).getActionText();
        if (convertListener != null) {
            convertListener.onConvert(elementId, area, actionText, params);
        }
    }
}
