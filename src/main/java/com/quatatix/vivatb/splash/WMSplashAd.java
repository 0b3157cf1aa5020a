/*
 * Drives one splash placement by delegating loading and showing to SplashAdController instances.
 * mSplashAdController is the controller in use, and nextController is a second one that auto-load
 * creates after an ad closes. The current controller is switched to nextController once that one
 * reports ready. Controllers report back through the SplashAdControllerListener methods here.
 * Those methods update adOutStatus and route results either to the app listener or to
 * autoAdLoadListener, posting load and failure callbacks to the main-thread handler when they
 * arrive elsewhere. Filter, custom-group, ad-source and auto-load settings live in model objects
 * that are handed to whichever controller privateLoadAd is about to use, so they must be set
 * before loading.
 */
package com.quatatix.vivatb.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.quatatix.vivacn.common.models.AdStatus;
import com.quatatix.vivatb.WMAdFilter;
import com.quatatix.vivatb.WMAdSourceStatusListener;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.AutoAdLoadListener;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.common.ActivityFilterModel;
import com.quatatix.vivatb.common.AdConfigurable;
import com.quatatix.vivatb.common.AdControllerCallback;
import com.quatatix.vivatb.common.AdControllerListener;
import com.quatatix.vivatb.common.AdFilterModel;
import com.quatatix.vivatb.common.AdSourceModel;
import com.quatatix.vivatb.common.AutoAdLoadModel;
import com.quatatix.vivatb.common.CustomGroupModel;
import com.quatatix.vivatb.common.SplashAdController;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.utils.AdSourceStatusWrapper;
import com.quatatix.vivatb.utils.ErrorReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

public class WMSplashAd implements AdConfigurable, SplashAdController.SplashAdControllerListener {
    /**
     * Held weakly, so getActivity can return null once the Activity is gone. Controllers are then
     * created or attached with a null Activity.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * Moves to Playing on a successful present, to Close on close, and back to None on any load or
     * present failure. privateLoadAd and onSplashAdFailToLoad branch on it.
     */
    private AdStatus adOutStatus = AdStatus.AdStatusNone;
    /**
     * Always a SplashAdListenerWrapper when set. The two-argument constructor leaves it null until
     * setSplashADListener is called.
     */
    private WMSplashAdListener mSplashADListener;
    private CustomGroupModel mCustomGroupModel;
    private AdFilterModel mAdFilterModel;
    private ActivityFilterModel mActivityFilterModel;
    private AdSourceModel mWMAdSourceModel;
    private AutoAdLoadModel mWMAutoAdLoadModel;
    private AutoAdLoadListener autoAdLoadListener;
    private SplashAdController mSplashAdController;
    /**
     * Remembers the last privateLoadAd mode. onSplashAdSuccessLoad reads this field, not a
     * callback argument, to pick between autoAdLoadListener and the app listener.
     */
    private boolean isAutoLoad = false;
    private String tag = WMSplashAd.class.getSimpleName();
    /**
     * The preloaded controller from auto-load. isReady, showAd and isNextControllerReady make it
     * the current controller once it is ready.
     */
    private SplashAdController nextController;
    /**
     * Set only by loadAdAndShow and loadAdOnly. It reaches the controller only on non-auto loads.
     */
    private boolean isLoadAndShow = false;
    private WMSplashAdRequest mRequest;


    /**
     * Builds fresh models but no listener, so callbacks are dropped until setSplashADListener is
     * called.
     */
    public WMSplashAd(Activity activity, WMSplashAdRequest request) {
        mRequest = request;
        mCustomGroupModel = new CustomGroupModel();
        mAdFilterModel = new AdFilterModel();
        mActivityFilterModel = new ActivityFilterModel();
        mWMAdSourceModel = new AdSourceModel();
        mWMAutoAdLoadModel = new AutoAdLoadModel();
        activityWeakReference = new WeakReference<>(activity);
    }

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener splashADListener) {
        this.mSplashADListener = new SplashAdListenerWrapper(splashADListener);
        mRequest = request;
        mCustomGroupModel = new CustomGroupModel();
        mAdFilterModel = new AdFilterModel();
        mActivityFilterModel = new ActivityFilterModel();
        mWMAdSourceModel = new AdSourceModel();
        mWMAutoAdLoadModel = new AutoAdLoadModel();
        this.activityWeakReference = new WeakReference<>(activity);
    }

    private Activity getActivity() {
        if (this.activityWeakReference != null) {
            return activityWeakReference.get();
        }
        return null;
    }


    /**
     * If the preloaded controller is ready, it becomes the current one, is re-attached to the
     * Activity and this listener (plus the container when one is given), and the request is marked
     * as a refresh. The method returns that controller, or null when nothing is ready.
     */
    private SplashAdController isNextControllerReady(ViewGroup viewGroup) {
        if (nextController != null && nextController.isReady()) {
            mSplashAdController = nextController;
            mSplashAdController.attach(getActivity(), this);
            if (viewGroup != null) {
                mSplashAdController.attachView(viewGroup);
            }
            mRequest.setRefreshRequest(true);
            return nextController;
        }
        return null;
    }

    /**
     * Any Throwable from reporting is printed and swallowed, so logging a failure cannot break the
     * caller's error path.
     */
    private void logError(String action, int messageCode, String message) {
        try {
            ErrorReporter.report("error", action, null, null, null, messageCode, "", message, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks which controller to load, then configures and loads it. With a current controller:
     * after a close on auto-load with no preload pending, a new nextController is created (refresh
     * true). Otherwise, when nothing ready was promoted, a manual load reuses the current
     * controller (refresh false) while an auto-load creates and stores a new nextController
     * (refresh true). Without a current controller, a still-loading nextController is adopted,
     * else a new current one is made (refresh false). Example: onSplashClosed on an auto-load
     * controller gives status Close and no next controller, so a new nextController preloads while
     * the closed one stays current.
     */
    private void privateLoadAd(ViewGroup viewGroup, boolean isAutoLoad) {
        try {
            this.isAutoLoad = isAutoLoad;
            // Cleared on every load before the controller is chosen.
            mRequest.isLoadToOut = false;
            SplashAdController controller = isNextControllerReady(viewGroup);
            if (mSplashAdController != null) {
                if ((adOutStatus == AdStatus.AdStatusClose && nextController == null && isAutoLoad)) {
                    controller = new SplashAdController(getActivity(), mRequest, this);
                    nextController = controller;
                    mRequest.setRefreshRequest(true);
                } else if (controller == null) {
                    if (!isAutoLoad) {
                        controller = mSplashAdController;
                        mRequest.setRefreshRequest(false);
                    } else {
                        controller = new SplashAdController(getActivity(), mRequest, this);
                        nextController = controller;
                        mRequest.setRefreshRequest(true);
                    }
                }
            } else if (controller == null) {
                if (nextController != null && nextController.adStatus == AdStatus.AdStatusLoading) {
                    controller = nextController;
                    mSplashAdController = controller;
                    mSplashAdController.attach(getActivity(), this);
                    if (viewGroup != null) {
                        mSplashAdController.attachView(viewGroup);
                    }
                } else {
                    controller = new SplashAdController(getActivity(), mRequest, this);
                    mSplashAdController = controller;
                    mRequest.setRefreshRequest(false);
                }
            }

            if (controller != null) {
                controller.setAdSourceModel(mWMAdSourceModel);
                controller.setCustomGroupModel(mCustomGroupModel);
                controller.setAdFilterModel(mAdFilterModel);
                controller.setActivityFilterModel(mActivityFilterModel);
                controller.setActivity(getActivity());
                // A controller already in Loading gets the models again but is not loaded a second
                // time. A repeated call during a load therefore starts no duplicate request.
                if (controller.adStatus != AdStatus.AdStatusLoading) {
                    // Auto-loads never show on completion, even after loadAdAndShow set
                    // isLoadAndShow.
                    controller.setLoadAndShow(isLoadAndShow && !isAutoLoad);
                    // The second argument is true for auto-loads and for refresh requests, such as
                    // a promoted or new nextController.
                    controller.load(viewGroup, isAutoLoad || (mRequest != null && mRequest.isRefreshRequest));


                    controller.setAutoAdLoadModel(mWMAutoAdLoadModel);
                    WMLogUtil.d("----WMSplashAd----loadAd: " + controller.hashCode() + " " + this.hashCode());
                }
            }
        } catch (Throwable e) {
            WMLogUtil.i(tag + "------privateLoadAd Throwable " + e.getMessage());
            // Any failure while choosing or loading is reported as ERROR_AD_REQUEST with an empty
            // placement id. It is also logged, but only when a listener exists.
            if (mSplashADListener != null) {
                mSplashADListener.onSplashAdFailToLoad(WindMillError.ERROR_AD_REQUEST, "");
                logError("load", WindMillError.ERROR_AD_REQUEST.getErrorCode(), "loadAdAndShow catch throwable:" + e.getMessage());
            }
        }
    }


    /**
     * Both controllers first lose their Activity and every listener, and only then are destroyed,
     * so late callbacks find no path back here or to the app. Nulling mCustomGroupModel makes
     * later setCustomGroup calls no-ops. The other models stay and can still be set.
     */
    public void destroy() {
        try {
            if (this.mSplashAdController != null) {
                this.mSplashAdController.attach((Activity) null, (SplashAdController.SplashAdControllerListener) null);
                this.mSplashAdController.setAdSourceStatusListener((WMAdSourceStatusListener) null);
                this.mSplashAdController.setControllerListener((AdControllerListener) null);
                this.mSplashAdController.setControllerCallback((AdControllerCallback) null);
                this.mSplashAdController.setAutoAdLoadListener((AutoAdLoadListener) null);
                this.mSplashAdController.setSplashAdControllerListener(null);
                mSplashAdController.destroy(true, null);

            }
            if (this.nextController != null) {
                nextController.attach((Activity) null, (SplashAdController.SplashAdControllerListener) null);
                nextController.setAdSourceStatusListener((WMAdSourceStatusListener) null);
                nextController.setControllerListener((AdControllerListener) null);
                nextController.setControllerCallback((AdControllerCallback) null);
                nextController.setAutoAdLoadListener((AutoAdLoadListener) null);
                nextController.setSplashAdControllerListener(null);
                nextController.destroy(true, null);
            }
            if (mCustomGroupModel != null) {
                this.mCustomGroupModel = null;
            }
            if (mWMAutoAdLoadModel != null) {
                this.mWMAutoAdLoadModel.setListener(null);
            }


            this.mSplashADListener = null;
            this.mSplashAdController = null;
            this.autoAdLoadListener = null;
        } catch (Throwable e) {
            WMLogUtil.e(this.tag, "destroy: " + e.getMessage());
        }
    }

    /**
     * Returns an empty string until a controller exists.
     */
    public String getLoadFailMessages() {
        if (this.mSplashAdController != null) {
            return this.mSplashAdController.getFailMessages();
        } else {
            return "";
        }
    }

    /**
     * Besides answering, this promotes a ready nextController to current, so a following showAd or
     * loadWaterfall uses it. Any Throwable yields false.
     */
    public boolean isReady() {
        try {
            if (this.nextController != null && this.nextController.isReady()) {
                this.mSplashAdController = this.nextController;
            }
            return this.mSplashAdController != null ? this.mSplashAdController.isReady() : false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A manual load into the given container, with load-and-show passed to the controller.
     */
    public void loadAdAndShow(ViewGroup viewGroup) {
        this.isLoadAndShow = true;
        this.privateLoadAd(viewGroup, false);
    }

    /**
     * A manual load with no container. The ad is shown later through showAd.
     */
    public void loadAdOnly() {
        this.isLoadAndShow = false;
        this.privateLoadAd( null,false);
    }

    /**
     * Acts only on the current controller, so it does nothing before the first load.
     */
    public void loadWaterfall() {
        try {
            if (this.mSplashAdController != null) {
                mSplashAdController.loadWaterfall();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarded on the calling thread, unlike the load and fail callbacks, which switch to the
     * main thread.
     */
    @Override
    public void onSplashAdClicked(final AdInfo adInfo) {
        if (this.mSplashADListener != null) {
            this.mSplashADListener.onSplashAdClicked(adInfo);
        }
    }

    /**
     * An auto-load failure while an ad is playing or already closed goes only to
     * autoAdLoadListener, so the app sees no load failure for a background preload. Every other
     * failure reaches the app listener on the main thread. The status is reset to None in both
     * cases.
     */
    @Override
    public void onSplashAdFailToLoad(final WindMillError error, final String placementId, boolean autoLoad) {
        WMLogUtil.i(tag + "----onSplashAdFailToLoad " + autoLoad + " " + adOutStatus + (mSplashADListener != null));
        if (autoLoad && (adOutStatus == AdStatus.AdStatusPlaying || adOutStatus == AdStatus.AdStatusClose)) {
            if (autoAdLoadListener != null) {
                autoAdLoadListener.onAutoAdLoadFail(error, placementId);
            }
        } else
            //不在主线程时切换到主线程回调
            if (!WindMillAd.isMainUI()) {
                // The posted task reads mSplashADListener when it runs. A destroy before then
                // therefore suppresses the callback.
                WindMillAd.sharedAds().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSplashADListener != null) {
                            mSplashADListener.onSplashAdFailToLoad(error, placementId);
                        }
                    }
                });
            } else {
                if (mSplashADListener != null) {
                    mSplashADListener.onSplashAdFailToLoad(error, placementId);
                }
            }
        adOutStatus = AdStatus.AdStatusNone;
    }

    /**
     * Same main-thread switch as the load failure, but with no auto-load branch. Every present
     * failure reaches the app listener.
     */
    @Override
    public void onSplashAdFailToPresent(final WindMillError error, final String placementId) {
        WMLogUtil.i(tag + "-----WMSplashAd onSplashAdFailToPresent " + isAutoLoad + " mainUI " + WindMillAd.isMainUI() + " " + (mSplashADListener != null) + " " + (autoAdLoadListener != null));

        //不在主线程时切换到主线程回调
        if (!WindMillAd.isMainUI()) {
            WindMillAd.sharedAds().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mSplashADListener != null) {
                        mSplashADListener.onSplashAdFailToPresent(error, placementId);
                    }
                }
            });
        } else {
            if (mSplashADListener != null) {
                mSplashADListener.onSplashAdFailToPresent(error, placementId);
            }
        }
        adOutStatus = AdStatus.AdStatusNone;
    }

    /**
     * Routes on the isAutoLoad field, so a success after an auto-load goes only to
     * autoAdLoadListener. adOutStatus is left unchanged.
     */
    @Override
    public void onSplashAdSuccessLoad(final String placementId) {
        WMLogUtil.i(tag + "-----WMSplashAd onSplashAdSuccessLoad " + isAutoLoad + " mainUI " + WindMillAd.isMainUI() + " " + (mSplashADListener != null) + " " + (autoAdLoadListener != null));

        if (isAutoLoad) {
            if (autoAdLoadListener != null) {
                autoAdLoadListener.onAutoAdLoadSuccess(placementId);
            }
        } else
            //不在主线程时切换到主线程回调
            if (!WindMillAd.isMainUI()) {
                WindMillAd.sharedAds().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSplashADListener != null) {
                            mSplashADListener.onSplashAdSuccessLoad(placementId);
                        }
                    }
                });
            } else {
                if (mSplashADListener != null) {
                    mSplashADListener.onSplashAdSuccessLoad(placementId);
                }
            }
    }

    /**
     * Playing is recorded before the app hears of it. A later auto-load failure in this state is
     * then kept away from the app listener.
     */
    @Override
    public void onSplashAdSuccessPresent(final AdInfo adInfo) {
        adOutStatus = AdStatus.AdStatusPlaying;
        if (this.mSplashADListener != null) {
            this.mSplashADListener.onSplashAdSuccessPresent(adInfo);
        }
    }

    /**
     * Close is set first because privateLoadAd's preload branch requires it. The preload starts
     * before the app receives onSplashClosed.
     */
    @Override
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
        adOutStatus = AdStatus.AdStatusClose;
        WMLogUtil.i(tag + "-------onSplashClosed " + (mSplashADListener != null) + (mSplashAdController != null ? mSplashAdController.isAutoLoadEnabled() : "F"));
        if (mSplashAdController != null && mSplashAdController.isAutoLoadEnabled()) {
            this.privateLoadAd(null, true);
        }
        if (this.mSplashADListener != null) {
            this.mSplashADListener.onSplashClosed(adInfo, iwmSplashEyeAd);
        }
    }

    /**
     * This and the other setters only update the models. A controller picks them up on the next
     * privateLoadAd.
     */
    @Override
    public void setActivityChannelFilterList(Set<Integer> channels) {
        if (mActivityFilterModel != null) {
            mActivityFilterModel.setChannelFilterList(channels);
        }
    }

    /**
     * The app listener is wrapped in AdSourceStatusWrapper before being stored in the source
     * model.
     */
    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        if (mWMAdSourceModel != null) {
            mWMAdSourceModel.setAdSourceStatusWrapper(new AdSourceStatusWrapper(listener));
        }
    }

    /**
     * Stored here to route auto-load results and also set on the auto-load model. destroy clears
     * both references.
     */
    public void setAutoAdLoadListener(AutoAdLoadListener autoAdLoadListener) {
        this.autoAdLoadListener = autoAdLoadListener;
        if (mWMAutoAdLoadModel != null) {
            mWMAutoAdLoadModel.setListener(autoAdLoadListener);
        }
    }

    @Override
    public void setCustomGroup(HashMap<String, String> customGroup) {
        if (mCustomGroupModel != null) {
            mCustomGroupModel.setCustomGroup(customGroup);
        }
    }

    @Override
    public void setFilter(WMAdFilter wmAdFilter) {
        if (this.mAdFilterModel != null) {
            mAdFilterModel.setFilter(wmAdFilter);
        }
    }

    /**
     * Always wraps, so passing null installs a wrapper that drops every callback.
     */
    public void setSplashADListener(WMSplashAdListener splashADListener) {
        this.mSplashADListener = new SplashAdListenerWrapper(splashADListener);
    }

    /**
     * A ready preloaded controller replaces the current one first, so the next ad shows instead of
     * the closed one. Any Throwable is logged, not rethrown.
     */
    public void showAd(final ViewGroup viewGroup) {
        try {
            WMLogUtil.i(tag + "-----showAd: " + (mSplashAdController != null) + " " + this.mSplashAdController.hashCode());
            if (this.nextController != null && this.nextController.isReady()) {
                mSplashAdController = this.nextController;
            }
            if (this.mSplashAdController != null) {
                this.mSplashAdController.show(viewGroup);
            }
        } catch (Throwable e) {
            WMLogUtil.i(tag + "-----showAd:Throwable " + e.getMessage());
            e.printStackTrace();
        }
    }


}
