/*
 * Manages one rewarded-video placement: it loads through an AdController, shows the loaded ad and
 * relays the controller's state and reward callbacks to the app's listener. The adOutStatus field
 * links these steps. Show and play-start set it to playing, so a load during playback goes to a
 * second controller that becomes current when the ad closes, and a second show is rejected.
 * Filter, group, source-status and auto-load settings live in model objects shared by both
 * controllers. Load-result, play-error and play-start callbacks are posted to the shared handler,
 * while the others run on the caller's thread, and destroy detaches and releases both controllers.
 */
package com.quatatix.vivatb.reward;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.quatatix.vivacn.common.models.AdStatus;
import com.quatatix.vivatb.WMAdFilter;
import com.quatatix.vivatb.WMAdSourceStatusListener;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.AutoAdLoadListener;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.common.ActivityFilterModel;
import com.quatatix.vivatb.common.AdConfigurable;
import com.quatatix.vivatb.common.AdController;
import com.quatatix.vivatb.common.AdFilterModel;
import com.quatatix.vivatb.common.AdSourceModel;
import com.quatatix.vivatb.common.AutoAdLoadModel;
import com.quatatix.vivatb.common.CustomGroupModel;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.point.PointEntityWMError;
import com.quatatix.vivatb.utils.AdSourceStatusWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

public class WMRewardAd implements AdConfigurable, AdController.AdControllerStateListener, AdController.AdControllerRewardListener {
    /**
     * This field is public and is also written internally: show and play-start set it to playing,
     * close sets it to close, and a play error sets it to none. Only the playing value changes
     * behaviour in this class.
     */
    public AdStatus adOutStatus = AdStatus.AdStatusNone;
    /**
     * Held weakly so that this object does not keep the activity alive; getActivity returns null
     * once the activity is collected, and show replaces the reference with the activity it is
     * given.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Stays empty when the request or its placement id is missing. It is used for logging and
     * error points, while loads use the request's own id.
     */
    private String placementId = "";
    private WMRewardAdListener wmRewardAdListener;
    /**
     * The current controller, which isReady, getLoadFailMessages and show all use.
     */
    private AdController controller;
    /**
     * Only used for loads started while an ad is playing; onVideoAdClosed promotes it to
     * controller.
     */
    private AdController nextController;
    private Handler mHandler;
    private CustomGroupModel mCustomGroupModel;
    private AdSourceModel mWMAdSourceModel;
    private AutoAdLoadModel mWMAutoAdLoadModel;
    private AdFilterModel mAdFilterModel;
    private ActivityFilterModel mActivityFilterModel;
    private WMRewardAdRequest mRequest;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        if (activity != null) activityWeakReference = new WeakReference<>(activity);
        if (request != null && !TextUtils.isEmpty(request.getPlacementId())) {
            placementId = request.getPlacementId();
        }
        // The request is kept even when it is null or has no placement id; only placementId falls
        // back to the empty string.
        this.mRequest = request;
        mAdFilterModel = new AdFilterModel();
        mActivityFilterModel = new ActivityFilterModel();
        mHandler = WindMillAd.sharedAds().getHandler();
        mCustomGroupModel = new CustomGroupModel();
        mWMAdSourceModel = new AdSourceModel();
        mWMAutoAdLoadModel = new AutoAdLoadModel();
    }

    private Activity getActivity() {
        if (activityWeakReference != null) return activityWeakReference.get();
        return null;
    }

    private boolean privateLoadAd(WMRewardAdRequest request, boolean autoLoad) {
        try {
            // A passed request is copied for this load only, and this.mRequest stays unchanged.
            WMRewardAdRequest loadRequest = this.mRequest;
            if (request != null) {
                loadRequest = new WMRewardAdRequest(request.getPlacementId(), request.getUserId(), request.getOptions());
            }
            // The flag is cleared on the stored request, not on loadRequest. loadRequest is a copy
            // whenever a request is passed in, and that includes the mRequest that loadAd and
            // auto-reload pass.
            this.mRequest.isLoadToOut = false;
            AdController useController = this.controller;
            if (controller == null) {
                // On the first load, the controller gets this object as both its state listener
                // and its reward listener, so its events arrive in the onVideo methods below.
                useController = new AdController(loadRequest, this, this);
                this.controller = useController;
            } else { // 上游已有controller对象
                // While an ad plays, the shown controller is kept and a separate one (created once)
                // loads as nextController; otherwise the existing controller reloads.
                if (this.adOutStatus == AdStatus.AdStatusPlaying) {
                    if (this.nextController == null) {
                        this.nextController = new AdController(loadRequest, this, this);
                    }
                    useController = this.nextController;
                }
            }
            if (useController != null) {
                useController.setActivity(getActivity());
                WMLogUtil.d("WMRewardAd----loadAd " + useController.hashCode() + " " + hashCode());
                // The same model objects go to whichever controller loads. Settings made through
                // setFilter, setCustomGroup and the listener setters are therefore held in one
                // place for both the current and the next controller.
                useController.setAdSourceModel(mWMAdSourceModel);
                useController.setAutoAdLoadModel(mWMAutoAdLoadModel);
                useController.setCustomGroupModel(mCustomGroupModel);
                useController.setAdFilterModel(mAdFilterModel);
                useController.setActivityFilterModel(mActivityFilterModel);
                useController.load(loadRequest, autoLoad);
            }
            return true;
        } catch (Throwable e) {
            // Any throw during the load is recorded as a request error point and reported through
            // onVideoAdLoadFail, which posts to the handler; the method then returns false.
            PointEntityWMError pointEntityWMError = PointEntityWMError.WindError("error", "load", WindMillError.ERROR_AD_REQUEST.getErrorCode(), e.getMessage());
            // This ad-type value matches the adType that WMRewardAdRequest sets.
            pointEntityWMError.setAdtype(String.valueOf(1));
            pointEntityWMError.setPlacement_id(placementId);
            pointEntityWMError.commit();
            onVideoAdLoadFail(WindMillError.ERROR_AD_REQUEST, request.getPlacementId());
        }
        return false;
    }

    /**
     * Listeners are cleared on each controller before release(true), so its later events no longer
     * reach this object. Dropping the custom group model makes later setCustomGroup calls do
     * nothing, and dropping the reward listener makes every later callback skip the app.
     */
    public void destroy() {
        if (controller != null) {
            controller.setAdSourceStatusListener(null);
            controller.setAdControllerListener(null);
            controller.setAdControllerCallback(null);
            controller.setAutoLoadListener(null);
            controller.release(true);
            controller = null;
        }
        if (nextController != null) {
            nextController.setAdSourceStatusListener(null);
            nextController.setAdControllerListener(null);
            nextController.setAdControllerCallback(null);
            nextController.setAutoLoadListener(null);
            nextController.release(true);
            nextController = null;
        }
        if (mCustomGroupModel != null) {
            mCustomGroupModel = null;
        }
        if (mWMAutoAdLoadModel != null) {
            mWMAutoAdLoadModel.setListener(null);
        }
        if (wmRewardAdListener != null) {
            wmRewardAdListener = null;
        }
    }

    public String getLoadFailMessages() {
        // Reports on the current controller only; returns an empty string before the first load or
        // after destroy.
        if (controller != null) {
            return controller.getLoadFailMessages();
        }
        return "";
    }

    public WMRewardAdRequest getRequest() {
        return mRequest;
    }

    public boolean isReady() {
        // Only the current controller is checked, so an ad loading on nextController during
        // playback is not reported as ready until the swap on close.
        if (controller != null) return controller.isReady();
        return false;
    }

    public boolean loadAd() {
        try {
            // Passing mRequest makes privateLoadAd copy it, so the load uses a fresh request with
            // the same placement, user id and options. The catch handles anything that escapes
            // privateLoadAd's own catch, with the same error point and load-fail report.
            return privateLoadAd(mRequest, false);
        } catch (Throwable e) {
            PointEntityWMError pointEntityWMError = PointEntityWMError.WindError("error", "load", WindMillError.ERROR_AD_REQUEST.getErrorCode(), e.getMessage());
            pointEntityWMError.setAdtype(String.valueOf(1));
            pointEntityWMError.setPlacement_id(placementId);
            pointEntityWMError.commit();
            onVideoAdLoadFail(WindMillError.ERROR_AD_REQUEST, placementId);
            return false;
        }
    }

    @Override
    public void onVideoAdClicked(AdInfo info) {
        if (wmRewardAdListener != null) {
            WMLogUtil.i("---onVideoAdClicked |" + placementId);
            wmRewardAdListener.onVideoAdClicked(info);
        }
    }

    @Override
    public void onVideoAdClosed(AdInfo info) {
        // The status leaves playing and the swap finishes before the app is told, so a show or
        // isReady call made from inside its onVideoAdClosed sees the promoted controller. Without
        // a nextController, the same controller stays current and can be reloaded.
        this.adOutStatus = AdStatus.AdStatusClose;
        if (nextController != null) {
            if (controller != null) {
                controller.setAdSourceStatusListener(null);
                controller.release(false);
            }
            controller = nextController;
            nextController = null;

        }
        if (wmRewardAdListener != null) {
            WMLogUtil.i("---onVideoAdClosed |" + placementId);
            wmRewardAdListener.onVideoAdClosed(info);
        }
    }

    @Override
    public void onVideoAdLoadFail(final WindMillError error, final String placementid) {
        // Posted, so the app hears load failures on the handler's thread. The listener is read
        // only when the runnable runs, so a destroy called in between means the app is never told.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmRewardAdListener != null) {
                    WMLogUtil.i("---onVideoAdLoadFail " + error.toString() + "|" + placementid);
                    wmRewardAdListener.onVideoAdLoadError(error, placementid);
                }
            }
        });
    }

    @Override
    public void onVideoAdLoadSuccess(final String placementId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmRewardAdListener != null) {
                    WMLogUtil.i(WMLogUtil.TAG, "---onVideoAdLoadSuccess |" + placementId);
                    wmRewardAdListener.onVideoAdLoadSuccess(placementId);
                }
            }
        });
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo info) {
        if (wmRewardAdListener != null) {
            WMLogUtil.i("---onVideoAdPlayEnd |" + placementId);
            wmRewardAdListener.onVideoAdPlayEnd(info);
        }
    }

    @Override
    public void onVideoAdPlayError(final WindMillError error, final String placementId) {
        // Resetting the status to none lets the next show proceed. show relies on this for its own
        // failures, and it sets playing again when it rejects a second show.
        this.adOutStatus = AdStatus.AdStatusNone;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmRewardAdListener != null) {
                    WMLogUtil.i(WMLogUtil.TAG, "onVideoAdPlayError " + error + "|" + placementId);
                    wmRewardAdListener.onVideoAdPlayError(error, placementId);
                }
            }
        });
    }

    @Override
    public void onVideoAdPlayStart(final AdInfo adInfo, final boolean hasAdShow) {
        // Set before posting, so any load started before the runnable runs already goes to
        // nextController.
        this.adOutStatus = AdStatus.AdStatusPlaying;
        WMLogUtil.i("---onVideoAdPlayStart " + (mHandler != null) + (wmRewardAdListener != null));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmRewardAdListener != null) {
                    WMLogUtil.i("---onVideoAdPlayStart |" + placementId);
                    wmRewardAdListener.onVideoAdPlayStart(adInfo);
                }
                // For example, with canAutoReload true and hasAdShow false,
                // privateLoadAd(mRequest, true) runs while adOutStatus is playing. It therefore
                // creates or reuses nextController and leaves the shown controller alone. When
                // hasAdShow is true, no reload starts here.
                if (controller != null && controller.canAutoReload() && !hasAdShow) {
                    privateLoadAd(mRequest, true);
                }
            }
        });
    }

    @Override
    public void onVideoAdReward(AdInfo info, WMRewardInfo wmRewardInfo) {
        if (wmRewardAdListener != null) {
            WMLogUtil.i("---onVideoAdReward |" + placementId);
            wmRewardAdListener.onVideoRewarded(info, wmRewardInfo);
        }
    }

    @Override
    public void setActivityChannelFilterList(Set<Integer> channelList) {
        if (mActivityFilterModel != null) {
            mActivityFilterModel.setChannelFilterList(channelList);
        }
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        if (mWMAdSourceModel != null) {
            mWMAdSourceModel.setAdSourceStatusWrapper(new AdSourceStatusWrapper(listener));
        }
    }

    public void setAutoLoadListener(AutoAdLoadListener listener) {
        if (mWMAutoAdLoadModel != null) {
            mWMAutoAdLoadModel.setListener(listener);
        }
    }

    @Override
    public void setCustomGroup(HashMap<String, String> customGroup) {
        if (mCustomGroupModel != null) {
            mCustomGroupModel.setCustomGroup(customGroup);
        }
    }

    @Override
    public void setFilter(WMAdFilter mWMAdFilter) {
        if (mAdFilterModel != null) {
            mAdFilterModel.setFilter(mWMAdFilter);
        }
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        // A wrapper is always stored, even for a null listener, so the null checks above pass and
        // the wrapper's own check decides. The app receives AdInfo objects rebuilt by the wrapper
        // rather than the controller's.
        this.wmRewardAdListener = new RewardAdListenerWrapper(listener);
    }

    /**
     * Returns true when controller.show is reached without throwing; false for a null activity, a
     * playing ad, no controller or a throw.
     */
    public boolean show(Activity activity, HashMap<String, String> map) {
        try {
            WMLogUtil.i(getClass().getSimpleName() + "----showAd " + (activity != null) + " " + (map != null));
            if (activity == null) {
                WMLogUtil.e("activity can't is null");
                PointEntityWMError pointEntityWMError = PointEntityWMError.WindError("error", "play", WindMillError.ERROR_AD_PLAY.getErrorCode(), "activity can't is null");
                pointEntityWMError.setAdtype(String.valueOf(1));
                pointEntityWMError.setPlacement_id(placementId);
                pointEntityWMError.commit();
                onVideoAdPlayError(WindMillError.ERROR_AD_PLAY, placementId);
                return false;
            }
            // The given activity replaces the stored one, so later loads through privateLoadAd use
            // it.
            activityWeakReference = new WeakReference<>(activity);
            if (adOutStatus == AdStatus.AdStatusPlaying) {
                onVideoAdPlayError(WindMillError.ERROR_AD_LOAD_FAIL_PLAYING, placementId);
                // onVideoAdPlayError has just reset the status to none, so it is set back to
                // playing here; the ad already on screen keeps blocking further shows.
                adOutStatus = AdStatus.AdStatusPlaying;
                return false;
            }
            // Marked as playing before the controller check. The missing-controller path and the
            // catch both go through onVideoAdPlayError, which resets the status to none.
            adOutStatus = AdStatus.AdStatusPlaying;
            if (controller == null) {
                WMLogUtil.e("can't find controller object");
                PointEntityWMError pointEntityWMError = PointEntityWMError.WindError("error", "play", WindMillError.ERROR_AD_NOT_READY.getErrorCode(), "can't find  controller object");
                pointEntityWMError.setAdtype(String.valueOf(1));
                pointEntityWMError.setPlacement_id(placementId);
                pointEntityWMError.commit();
                onVideoAdPlayError(WindMillError.ERROR_AD_NOT_READY, placementId);
                return false;
            }
            controller.show(activity, map);
        } catch (Throwable e) {
            PointEntityWMError pointEntityWMError = PointEntityWMError.WindError("error", "play", WindMillError.ERROR_AD_REQUEST.getErrorCode(), e.getMessage());
            pointEntityWMError.setAdtype(String.valueOf(1));
            pointEntityWMError.setPlacement_id(placementId);
            pointEntityWMError.commit();
            WMLogUtil.e("show Ad catch throwable " + e.getMessage());
            onVideoAdPlayError(WindMillError.ERROR_AD_PLAY, placementId);
            return false;
        }
        return true;
    }


}
