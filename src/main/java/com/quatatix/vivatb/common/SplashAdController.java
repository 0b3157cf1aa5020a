package com.quatatix.vivatb.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.quatatix.vivacn.common.models.AdStatus;
import com.quatatix.vivatb.WMAdSourceStatusListener;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.AutoAdLoadListener;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.splash.IWMSplashEyeAd;
import com.quatatix.vivatb.splash.WMSplashAdRequest;

/**
 * Loads and shows the splash of one placement, for WMSplashAd. Compile-only until the splash job
 * lands: a load fails with ERROR_NULL_STRATEGY and a show with ERROR_AD_NOT_READY.
 */
public class SplashAdController {

    public AdStatus adStatus = AdStatus.AdStatusNone;
    private final WMSplashAdRequest request;
    private Activity activity;
    private SplashAdControllerListener listener;
    private ViewGroup container;
    private AdSourceModel adSourceModel;
    private CustomGroupModel customGroupModel;
    private AdFilterModel adFilterModel;
    private ActivityFilterModel activityFilterModel;
    private AutoAdLoadModel autoAdLoadModel;
    private boolean loadAndShow;
    private WMAdSourceStatusListener adSourceStatusListener;
    private AdControllerListener controllerListener;
    private AdControllerCallback controllerCallback;
    private AutoAdLoadListener autoAdLoadListener;

    public interface SplashAdControllerListener {
        void onSplashAdSuccessLoad(String placementId);

        void onSplashAdFailToLoad(WindMillError error, String placementId, boolean autoLoad);

        void onSplashAdSuccessPresent(AdInfo adInfo);

        void onSplashAdFailToPresent(WindMillError error, String placementId);

        void onSplashAdClicked(AdInfo adInfo);

        void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd);
    }

    public SplashAdController(Activity activity, WMSplashAdRequest request, SplashAdControllerListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void attach(Activity activity, SplashAdControllerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void attachView(ViewGroup container) {
        this.container = container;
    }

    public void setAdSourceModel(AdSourceModel adSourceModel) {
        this.adSourceModel = adSourceModel;
    }

    public void setCustomGroupModel(CustomGroupModel customGroupModel) {
        this.customGroupModel = customGroupModel;
    }

    public void setAdFilterModel(AdFilterModel adFilterModel) {
        this.adFilterModel = adFilterModel;
    }

    public void setActivityFilterModel(ActivityFilterModel activityFilterModel) {
        this.activityFilterModel = activityFilterModel;
    }

    public void setAutoAdLoadModel(AutoAdLoadModel autoAdLoadModel) {
        this.autoAdLoadModel = autoAdLoadModel;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLoadAndShow(boolean loadAndShow) {
        this.loadAndShow = loadAndShow;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        adSourceStatusListener = listener;
    }

    public void setControllerListener(AdControllerListener listener) {
        controllerListener = listener;
    }

    public void setControllerCallback(AdControllerCallback callback) {
        controllerCallback = callback;
    }

    public void setAutoAdLoadListener(AutoAdLoadListener listener) {
        autoAdLoadListener = listener;
    }

    public void setSplashAdControllerListener(SplashAdControllerListener listener) {
        this.listener = listener;
    }

    public void load(ViewGroup container, boolean isAutoLoad) {
        if (listener != null) {
            listener.onSplashAdFailToLoad(WindMillError.ERROR_NULL_STRATEGY, request.getPlacementId(), isAutoLoad);
        }
    }

    public void loadWaterfall() {
    }

    public void show(ViewGroup container) {
        if (listener != null) {
            listener.onSplashAdFailToPresent(WindMillError.ERROR_AD_NOT_READY, request.getPlacementId());
        }
    }

    public boolean isReady() {
        return false;
    }

    public boolean isAutoLoadEnabled() {
        return false;
    }

    public String getFailMessages() {
        return "";
    }

    public void destroy(boolean release, ViewGroup container) {
        listener = null;
    }
}
