/*
 * Wraps one AdController for a splash placement: it registers itself as that controller's listener
 * and callback, forwards the model and listener setters to it, and turns its video-style events
 * into SplashAdControllerListener events. adStatus follows the phase: Loading in load, None after
 * a load result or a play error, Playing on start and Close on close. The container and the
 * auto-load flag of the last load are kept, so show and loadWaterfall can reuse them.
 */
package com.quatatix.vivatb.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.quatatix.vivacn.common.models.AdStatus;
import com.quatatix.vivatb.WMAdSourceStatusListener;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.AutoAdLoadListener;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.reward.WMRewardInfo;
import com.quatatix.vivatb.splash.IWMSplashEyeAd;
import com.quatatix.vivatb.splash.WMSplashAdRequest;

/**
 * Loads and shows the splash of one placement, for WMSplashAd, through the same waterfall and
 * adapters as the interstitial and the reward: an AdController loads the sources and shows the
 * ready one in the container, and this turns its events into splash events. A load-and-show shows
 * the ad as soon as it is loaded.
 */
public class SplashAdController implements AdControllerListener, AdControllerCallback {

    /**
     * Written by load and by the event callbacks below.
     */
    public AdStatus adStatus = AdStatus.AdStatusNone;
    private final WMSplashAdRequest request;
    private final AdController controller;
    private Activity activity;
    private SplashAdControllerListener listener;
    private ViewGroup container;
    /**
     * When set, a successful load shows the ad at once in the kept container.
     */
    private boolean loadAndShow;
    /**
     * Kept from the last load, so a load failure reports the same flag and loadWaterfall repeats
     * it.
     */
    private boolean autoLoad;

    public interface SplashAdControllerListener {
        void onSplashAdSuccessLoad(String placementId);

        void onSplashAdFailToLoad(WindMillError error, String placementId, boolean autoLoad);

        void onSplashAdSuccessPresent(AdInfo adInfo);

        void onSplashAdFailToPresent(WindMillError error, String placementId);

        void onSplashAdClicked(AdInfo adInfo);

        void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd);
    }

    public SplashAdController(Activity activity, WMSplashAdRequest request, SplashAdControllerListener listener) {
        this.request = request;
        this.listener = listener;
        // The controller is built before setActivity, because setActivity forwards the activity to
        // it.
        controller = new AdController(request, this, this);
        setActivity(activity);
    }

    public void attach(Activity activity, SplashAdControllerListener listener) {
        setActivity(activity);
        this.listener = listener;
    }

    public void attachView(ViewGroup container) {
        this.container = container;
    }

    public void setAdSourceModel(AdSourceModel adSourceModel) {
        controller.setAdSourceModel(adSourceModel);
    }

    public void setCustomGroupModel(CustomGroupModel customGroupModel) {
        controller.setCustomGroupModel(customGroupModel);
    }

    public void setAdFilterModel(AdFilterModel adFilterModel) {
        controller.setAdFilterModel(adFilterModel);
    }

    public void setActivityFilterModel(ActivityFilterModel activityFilterModel) {
        controller.setActivityFilterModel(activityFilterModel);
    }

    public void setAutoAdLoadModel(AutoAdLoadModel autoAdLoadModel) {
        controller.setAutoAdLoadModel(autoAdLoadModel);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        controller.setActivity(activity);
    }

    public void setLoadAndShow(boolean loadAndShow) {
        this.loadAndShow = loadAndShow;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        controller.setAdSourceStatusListener(listener);
    }

    /**
     * Hands the controller a different listener from this object, which the constructor
     * registered.
     */
    public void setControllerListener(AdControllerListener listener) {
        controller.setAdControllerListener(listener);
    }

    public void setControllerCallback(AdControllerCallback callback) {
        controller.setAdControllerCallback(callback);
    }

    public void setAutoAdLoadListener(AutoAdLoadListener listener) {
        controller.setAutoLoadListener(listener);
    }

    public void setSplashAdControllerListener(SplashAdControllerListener listener) {
        this.listener = listener;
    }

    /**
     * The results go to the listener with isAutoLoad, by which WMSplashAd tells the app or its
     * auto-load listener.
     */
    public void load(ViewGroup container, boolean isAutoLoad) {
        // A null container keeps the one from attachView or an earlier load.
        if (container != null) {
            this.container = container;
        }
        autoLoad = isAutoLoad;
        adStatus = AdStatus.AdStatusLoading;
        controller.load(request, false);
    }

    /**
     * Loads the placement's waterfall again, as the last load did.
     */
    public void loadWaterfall() {
        load(container, autoLoad);
    }

    public void show(ViewGroup container) {
        if (container != null) {
            this.container = container;
        }
        // Uses the kept container, so show(null) after a load-and-show reuses the load's
        // container.
        controller.show(activity, this.container, null);
    }

    public boolean isReady() {
        return controller.isReady();
    }

    /**
     * Whether the strategy wants the next splash loaded once this one closes.
     */
    public boolean isAutoLoadEnabled() {
        return controller.canAutoReload();
    }

    public String getFailMessages() {
        return controller.getLoadFailMessages();
    }

    /**
     * Drops the load and the ad; release also drops the controller's listeners.
     */
    public void destroy(boolean release, ViewGroup container) {
        controller.release(release);
        // With the listener cleared, later controller events reach no one.
        listener = null;
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        // A finished load means idle rather than playing; the listener hears of the load before
        // the automatic show starts.
        adStatus = AdStatus.AdStatusNone;
        if (listener != null) {
            listener.onSplashAdSuccessLoad(placementId);
        }
        if (loadAndShow) {
            show(null);
        }
    }

    @Override
    public void onVideoAdLoadFail(WindMillError error, String placementId) {
        adStatus = AdStatus.AdStatusNone;
        if (listener != null) {
            listener.onSplashAdFailToLoad(error, placementId, autoLoad);
        }
    }

    @Override
    public void onVideoAdPlayStart(AdInfo adInfo, boolean hasAdShow) {
        adStatus = AdStatus.AdStatusPlaying;
        // The present event is sent only when hasAdShow is false; the status becomes Playing
        // either way.
        if (listener != null && !hasAdShow) {
            listener.onSplashAdSuccessPresent(adInfo);
        }
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo adInfo) {
    }

    @Override
    public void onVideoAdPlayError(WindMillError error, String placementId) {
        adStatus = AdStatus.AdStatusNone;
        if (listener != null) {
            listener.onSplashAdFailToPresent(error, placementId);
        }
    }

    @Override
    public void onVideoAdClicked(AdInfo adInfo) {
        if (listener != null) {
            listener.onSplashAdClicked(adInfo);
        }
    }

    @Override
    public void onVideoAdClosed(AdInfo adInfo) {
        adStatus = AdStatus.AdStatusClose;
        if (listener != null) {
            // The close always carries a null splash-eye ad.
            listener.onSplashClosed(adInfo, null);
        }
    }

    /**
     * A rewardable splash's reward: the splash listener has no reward event, so it is logged.
     */
    @Override
    public void onVideoAdReward(AdInfo adInfo, WMRewardInfo rewardInfo) {
        WMLogUtil.i(WMLogUtil.TAG, "splash " + request.getPlacementId() + " rewarded " + rewardInfo.isReward());
    }
}
