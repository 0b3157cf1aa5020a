package com.quatatix.vivatb.common;

import android.app.Activity;

import com.quatatix.vivatb.WMAdSourceStatusListener;
import com.quatatix.vivatb.WindMillAdRequest;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.AutoAdLoadListener;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.reward.WMRewardInfo;

import java.util.HashMap;

/**
 * Loads and shows the ad of one placement through its waterfall, for WMInterstitialAd and
 * WMRewardAd. Compile-only until the ad engine lands (strategy, sources, adapters): a load fails
 * with ERROR_NULL_STRATEGY and a show with ERROR_AD_NOT_READY.
 */
public class AdController {

    private final WindMillAdRequest request;
    private AdControllerStateListener stateListener;
    private AdControllerRewardListener rewardListener;
    private AdSourceModel adSourceModel;
    private AutoAdLoadModel autoAdLoadModel;
    private CustomGroupModel customGroupModel;
    private AdFilterModel adFilterModel;
    private ActivityFilterModel activityFilterModel;
    private Activity activity;
    private WMAdSourceStatusListener adSourceStatusListener;
    private AutoAdLoadListener autoLoadListener;

    public interface AdControllerStateListener {
        void onVideoAdLoadSuccess(String placementId);

        void onVideoAdLoadFail(WindMillError error, String placementId);

        void onVideoAdPlayStart(AdInfo adInfo, boolean isAutoLoad);

        void onVideoAdPlayEnd(AdInfo adInfo);

        void onVideoAdPlayError(WindMillError error, String placementId);

        void onVideoAdClicked(AdInfo adInfo);

        void onVideoAdClosed(AdInfo adInfo);
    }

    public interface AdControllerRewardListener {
        void onVideoAdReward(AdInfo adInfo, WMRewardInfo rewardInfo);
    }

    public AdController(WindMillAdRequest request, AdControllerStateListener stateListener, AdControllerRewardListener rewardListener) {
        this.request = request;
        this.stateListener = stateListener;
        this.rewardListener = rewardListener;
    }

    public void setAdSourceModel(AdSourceModel adSourceModel) {
        this.adSourceModel = adSourceModel;
    }

    public void setAutoAdLoadModel(AutoAdLoadModel autoAdLoadModel) {
        this.autoAdLoadModel = autoAdLoadModel;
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

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        adSourceStatusListener = listener;
    }

    public void setAutoLoadListener(AutoAdLoadListener listener) {
        autoLoadListener = listener;
    }

    public void setAdControllerListener(AdControllerStateListener listener) {
        stateListener = listener;
    }

    public void setAdControllerCallback(AdControllerRewardListener listener) {
        rewardListener = listener;
    }

    public void load(WindMillAdRequest request, boolean isAutoLoad) {
        if (stateListener != null) {
            stateListener.onVideoAdLoadFail(WindMillError.ERROR_NULL_STRATEGY, request.getPlacementId());
        }
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (stateListener != null) {
            stateListener.onVideoAdPlayError(WindMillError.ERROR_AD_NOT_READY, request.getPlacementId());
        }
    }

    public boolean isReady() {
        return false;
    }

    public boolean canAutoReload() {
        return false;
    }

    public String getLoadFailMessages() {
        return "";
    }

    public void release(boolean isPlaying) {
        stateListener = null;
        rewardListener = null;
    }
}
