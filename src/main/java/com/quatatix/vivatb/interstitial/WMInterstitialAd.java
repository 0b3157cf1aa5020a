/*
 * Manages one interstitial placement: public setters fill configuration models, and each load
 * hands those models, the request and the current activity to an AdController. Controller
 * callbacks update adOutStatus at once, then are relayed to the app listener through the shared
 * handler. While an ad is playing, a new load goes to nextController, which replaces controller
 * when the ad closes. Play start can trigger that load itself when the controller allows auto
 * reload. Failures in loading or showing are committed as error points with ad type 4 and reported
 * through the load-fail or play-error callback.
 */
package com.quatatix.vivatb.interstitial;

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
import com.quatatix.vivatb.reward.WMRewardInfo;
import com.quatatix.vivatb.utils.AdSourceStatusWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

public class WMInterstitialAd implements AdConfigurable, AdController.AdControllerStateListener,
        AdController.AdControllerRewardListener {

    /**
     * Controller whose ad is shown and queried by isReady and getLoadFailMessages.
     */
    private AdController controller;
    /**
     * Controller that loads during playback, held apart so the playing ad is not disturbed; it
     * becomes controller on close.
     */
    private AdController nextController;
    /**
     * Set by show and the play callbacks; only the Playing value changes how loading and showing
     * behave.
     */
    public AdStatus adOutStatus = AdStatus.AdStatusNone;
    /**
     * Stays empty when the request is null or has no placement id.
     */
    private String placementId = "";
    private CustomGroupModel mCustomGroupModel;
    private AdFilterModel mAdFilterModel;
    private ActivityFilterModel mActivityFilterModel;
    private AdSourceModel mWMAdSourceModel;
    private AutoAdLoadModel mWMAutoAdLoadModel;
    /**
     * Weak, so holding this ad does not keep an activity alive; show replaces it with the activity
     * passed in.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Handler shared from WindMillAd, on which every app listener call is posted.
     */
    private Handler mHandler;
    private WMInterstitialAdRequest mRequest;
    private WMInterstitialAdListener wmInterstitialAdListener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        if (request != null && !TextUtils.isEmpty(request.getPlacementId())) {
            placementId = request.getPlacementId();
        }

        if (activity != null) {
            this.activityWeakReference = new WeakReference<>(activity);
        }
        mRequest = request;
        mCustomGroupModel = new CustomGroupModel();
        mAdFilterModel = new AdFilterModel();
        mActivityFilterModel = new ActivityFilterModel();
        mWMAdSourceModel = new AdSourceModel();
        mWMAutoAdLoadModel = new AutoAdLoadModel();
        mHandler = WindMillAd.sharedAds().getHandler();
    }


    /**
     * Returns null if no activity was ever given or it has been collected.
     */
    private Activity getActivity() {
        if (this.activityWeakReference != null) {
            return this.activityWeakReference.get();
        }
        return null;
    }

    /**
     * Picks the target controller by state: a new one when none exists, a fresh nextController
     * while playing (any earlier one is detached and released first), otherwise the existing one
     * is reused. For example, on the auto reload from onVideoAdPlayStart, adOutStatus is already
     * Playing, so the load goes to nextController. Returns true once load is called; the result
     * arrives later through the callbacks.
     */
    private boolean privateLoadAd(WMInterstitialAdRequest request, boolean isAutoLoadFlag) {

        try {
            mRequest.isLoadToOut = false;
            WMLogUtil.i("-----WMInterstitialAd--loadAd " + (controller == null) + " adOutStatus: " + adOutStatus + "  " + hashCode());
            // While an ad is playing, the next load goes to a separate controller
            AdController lastLoadController;
            if (controller == null) {
                lastLoadController = new AdController(request, this, this);
                controller = lastLoadController;
            } else if (adOutStatus == AdStatus.AdStatusPlaying) {
                if (nextController != null) {
                    nextController.setAdSourceStatusListener(null);
                    nextController.release(false);
                }
                lastLoadController = new AdController(request, this, this);
                nextController = lastLoadController;
            } else {
                lastLoadController = controller;
            }
            if (lastLoadController != null) {

                // The same model objects go to every controller, so settings made through the
                // setters apply to whichever controller loads.
                lastLoadController.setAdSourceModel(mWMAdSourceModel);
                lastLoadController.setAutoAdLoadModel(mWMAutoAdLoadModel);
                lastLoadController.setCustomGroupModel(mCustomGroupModel);
                lastLoadController.setAdFilterModel(mAdFilterModel);
                lastLoadController.setActivityFilterModel(mActivityFilterModel);
                lastLoadController.setActivity(getActivity());
                lastLoadController.load(request, isAutoLoadFlag);
            }
            return true;
        } catch (Throwable e) {
            PointEntityWMError point = PointEntityWMError.WindError("error", "load", WindMillError.ERROR_AD_REQUEST.getErrorCode(), e.getMessage());
            point.setAdtype(String.valueOf(4));
            point.setPlacement_id(placementId);
            point.commit();
            WMLogUtil.e("load Ad catch error " + e.getMessage());
            // Reports through the same path as a real load failure, so the app listener sees a
            // load error.
            this.onVideoAdLoadFail(WindMillError.ERROR_AD_REQUEST, request.getPlacementId());
            return false;
        }

    }

    /**
     * Detaches all listeners from both controllers before releasing them. Clearing
     * wmInterstitialAdListener also drops callbacks already posted, because each runnable checks
     * it for null when it runs.
     */
    public void destroy() {
        if (controller != null) {
            controller.setAdControllerListener(null);
            controller.setAdSourceStatusListener(null);
            controller.setAdControllerCallback(null);
            controller.setAutoLoadListener(null);
            controller.release(true);
        }

        if (nextController != null) {
            nextController.setAdSourceStatusListener(null);
            nextController.setAdControllerListener(null);
            nextController.setAdControllerCallback(null);
            nextController.setAutoLoadListener(null);
            nextController.release(false);
        }

        if (mCustomGroupModel != null) {
            // With the model gone, setCustomGroup becomes a no-op.
            mCustomGroupModel = null;
        }

        if (mWMAutoAdLoadModel != null) {
            mWMAutoAdLoadModel.setListener(null);
        }

        if (wmInterstitialAdListener != null) {
            wmInterstitialAdListener = null;
        }

    }

    /**
     * Returns an empty string when nothing was ever loaded.
     */
    public String getLoadFailMessages() {
        if (controller != null) {
            return controller.getLoadFailMessages();
        }
        return "";
    }

    public WMInterstitialAdRequest getRequest() {
        return mRequest;
    }

    /**
     * Checks only controller, so an ad still loading in nextController during playback is not
     * reflected.
     */
    public boolean isReady() {
        if (controller != null) {
            return controller.isReady();
        }
        return false;
    }

    /**
     * The outer catch covers anything escaping privateLoadAd's own handler, and reports using the
     * stored placementId instead of the request's.
     */
    public boolean loadAd() {
        try {
            return privateLoadAd(WMInterstitialAd.this.mRequest, false);
        } catch (Throwable e) {
            WMLogUtil.e("load Ad catch error " + e.getMessage());
            PointEntityWMError point = PointEntityWMError.WindError("error", "load", WindMillError.ERROR_AD_REQUEST.getErrorCode(), e.getMessage());
            point.setAdtype(String.valueOf(4));
            point.setPlacement_id(placementId);
            point.commit();
            this.onVideoAdLoadFail(WindMillError.ERROR_AD_REQUEST, placementId);
            return false;
        }
    }


    @Override
    public void onVideoAdClicked(final AdInfo adInfo) {
        // Each callback below checks the listener inside the runnable, not before posting, so a
        // listener set or cleared before it runs decides delivery.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmInterstitialAdListener != null) {
                    WMLogUtil.i(WMLogUtil.TAG, "onVideoAdClicked |" + placementId);
                    wmInterstitialAdListener.onInterstitialAdClicked(adInfo);
                }
            }
        });
    }

    @Override
    public void onVideoAdClosed(final AdInfo adInfo) {
        // State changes synchronously, before the post, so a show call made from the close
        // callback no longer sees Playing.
        adOutStatus = AdStatus.AdStatusClose;
        // Promotes the ad preloaded during playback and releases the finished controller; with no
        // nextController the old controller is kept.
        if (nextController != null) {
            if (controller != null) {
                controller.setAdSourceStatusListener(null);
                controller.release(false);
            }
            controller = nextController;
            nextController = null;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmInterstitialAdListener != null) {
                    WMLogUtil.i(WMLogUtil.TAG, "onVideoAdClosed |" + placementId);
                    wmInterstitialAdListener.onInterstitialAdClosed(adInfo);
                }
            }
        });
    }

    @Override
    public void onVideoAdLoadFail(final WindMillError error, final String placementId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmInterstitialAdListener != null) {
                    WMLogUtil.i(WMLogUtil.TAG, "onVideoAdLoadFail " + error.toString() + "|" + placementId);
                    wmInterstitialAdListener.onInterstitialAdLoadError(error, placementId);
                }
            }
        });
    }

    @Override
    public void onVideoAdLoadSuccess(final String placementId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmInterstitialAdListener != null) {
                    WMLogUtil.i(WMLogUtil.TAG, "---onVideoAdLoadSuccess |" + placementId);
                    wmInterstitialAdListener.onInterstitialAdLoadSuccess(placementId);
                }
            }
        });

    }

    @Override
    public void onVideoAdPlayEnd(final AdInfo adInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmInterstitialAdListener != null) {
                    WMLogUtil.i(WMLogUtil.TAG, "onVideoAdPlayEnd |" + placementId);
                    wmInterstitialAdListener.onInterstitialAdPlayEnd(adInfo);
                }
            }
        });
    }

    @Override
    public void onVideoAdPlayError(final WindMillError error, final String placementId) {
        // Clearing Playing lets a later show or load proceed normally after a failed play.
        adOutStatus = AdStatus.AdStatusNone;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wmInterstitialAdListener != null) {
                    WMLogUtil.i(WMLogUtil.TAG, "onVideoAdPlayError " + error + "|" + placementId);
                    wmInterstitialAdListener.onInterstitialAdPlayError(error, placementId);
                }
            }
        });
    }

    @Override
    public void onVideoAdPlayStart(final AdInfo adInfo, boolean isAutoLoadFlag) {
        try {
            // Set before reloading, so privateLoadAd sends the auto reload to nextController
            // rather than the controller that is playing.
            adOutStatus = AdStatus.AdStatusPlaying;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wmInterstitialAdListener != null) {
                        WMLogUtil.i(WMLogUtil.TAG, "onVideoAdPlayStart |" + placementId);
                        wmInterstitialAdListener.onInterstitialAdPlayStart(adInfo);
                    }
                }
            });
            if (controller != null && controller.canAutoReload() == true) {
                privateLoadAd(mRequest, true);
            }
        } catch (Exception ignored) {

        }


    }

    /**
     * Empty because the interstitial listener has no reward callback.
     */
    @Override
    public void onVideoAdReward(AdInfo adInfo, WMRewardInfo rewardInfo) {

    }

    @Override
    public void setActivityChannelFilterList(Set<Integer> activityChannelFilterList) {
        if (this.mActivityFilterModel != null) {
            this.mActivityFilterModel.setChannelFilterList(activityChannelFilterList);
        }
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener wmAdSourceListener) {
        if (this.mWMAdSourceModel != null) {
            // Each call installs a new wrapper around the given listener, including a null one.
            this.mWMAdSourceModel.setAdSourceStatusWrapper(new AdSourceStatusWrapper(wmAdSourceListener));
        }

    }

    public void setAutoLoadListener(AutoAdLoadListener listener) {
        if (this.mWMAutoAdLoadModel != null) {
            this.mWMAutoAdLoadModel.setListener(listener);
        }
    }


    @Override
    public void setCustomGroup(HashMap<String, String> customGroup) {
        if (this.mCustomGroupModel != null) {
            this.mCustomGroupModel.setCustomGroup(customGroup);
        }
    }

    @Override
    public void setFilter(WMAdFilter adFilterModel) {
        if (this.mAdFilterModel != null) {
            this.mAdFilterModel.setFilter(adFilterModel);
        }

    }

    public void setInterstitialAdListener(WMInterstitialAdListener interstitialAdListener) {
        // Replaces any earlier listener; all callbacks reach the app through this wrapper.
        wmInterstitialAdListener = new InterstitialAdListenerWrapper(interstitialAdListener);
    }


    /**
     * Returns false for a null activity, an ad already playing, a missing controller or an
     * exception, which is reported as a play error.
     */
    public boolean show(Activity activity, HashMap<String, String> hashMap) {
        try {
            WMLogUtil.i("----WMInterstitialAd--showAd " + (activity != null) + " " + (hashMap != null));
            if (activity == null) {
                WMLogUtil.e("activity can't is null");
                PointEntityWMError point = PointEntityWMError.WindError("error", "play", WindMillError.ERROR_AD_PLAY.getErrorCode(), "activity can't is null");
                point.setAdtype(String.valueOf(4));
                point.setPlacement_id(placementId);
                point.commit();
                this.onVideoAdPlayError(WindMillError.ERROR_AD_PLAY, placementId);
                return false;
            }
            // Later loads take this activity through getActivity.
            this.activityWeakReference = new WeakReference<>(activity);

            if (adOutStatus == AdStatus.AdStatusPlaying) {
                // onVideoAdPlayError resets adOutStatus to None, so the next line restores Playing
                // for the ad that is still on screen.
                this.onVideoAdPlayError(WindMillError.ERROR_AD_LOAD_FAIL_PLAYING, placementId);
                adOutStatus = AdStatus.AdStatusPlaying;
                return false;
            }

            // Set before the controller check; on the no-controller path onVideoAdPlayError
            // resets it.
            adOutStatus = AdStatus.AdStatusPlaying;
            if (this.controller == null) {
                WMLogUtil.e("can't find  controller object");
                PointEntityWMError point = PointEntityWMError.WindError("error", "play", WindMillError.ERROR_AD_NOT_READY.getErrorCode(), "can't find  controller object");
                point.setAdtype(String.valueOf(4));
                point.setPlacement_id(placementId);
                point.commit();
                this.onVideoAdPlayError(WindMillError.ERROR_AD_NOT_READY, placementId);
                return false;
            }

            // show returns true once this call is made; whether the ad really plays is reported
            // through the callbacks.
            this.controller.show(activity, hashMap);

        } catch (Throwable e) {
            PointEntityWMError point = PointEntityWMError.WindError("error", "play", WindMillError.ERROR_AD_REQUEST.getErrorCode(), e.getMessage());
            point.setAdtype(String.valueOf(4));
            point.setPlacement_id(placementId);
            point.commit();
            WMLogUtil.e("show Ad catch error " + e.getMessage());
            // Also resets adOutStatus, so a failed show does not leave the state stuck at Playing.
            this.onVideoAdPlayError(WindMillError.ERROR_AD_PLAY, placementId);
            return false;
        }
        return true;
    }


}
