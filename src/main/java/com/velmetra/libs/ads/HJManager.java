/*
 * Builds and wires up the ad objects of the WindMill SDK (banner, interstitial, reward, splash,
 * native) and starts the other ad SDKs, KsAdSDK, GDTAdSdk and TTAdSdk. Banner and splash SDK
 * callbacks are logged with the process id and forwarded to the caller's listener, with SDK errors
 * rewrapped through HJAdError.parseErr under the fixed code "9902". Interstitial and reward
 * creation first try the preloaded objects held by AdPreloadManager and build new requests only
 * when none is ready. The show and splash-load paths call initAllSdks before showing, which starts
 * SDKs from app ids stored in the "Ads_Init_hj" shared preferences. initFromNewConfig and
 * initFromOldConfig restart WindMill and the per-platform SDKs with keys taken from an HJAdDto.
 * Every member is static, and the class keeps no state of its own.
 */
package com.velmetra.libs.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velmetra.libs.ads2.AdDisplayHelper;
import com.velmetra.libs.ads2.DebugLog;
import com.velmetra.libs.ads2.NumericDecoder;
import com.velmetra.libs.ads2.TransIdGenerator;
import com.velmetra.libs.log.LogBuilder;
import com.velmetra.openads.HJAdsSdk;
import com.velmetra.openads.HJAdsSdkSplash;
import com.velmetra.openads.HJReward;
import com.velmetra.openads.constant.HJConstants;
import com.velmetra.openads.domain.HJAdDto;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.domain.HJThirdPlat;
import com.velmetra.openads.listener.HJOnAdsSdkBannerListener;
import com.velmetra.openads.listener.HJOnAdsSdkInterstitialListener;
import com.velmetra.openads.listener.HJOnAdsSdkSplashListener;
import com.velmetra.openads.req.HJInterstitialAdRequest;
import com.velmetra.openads.req.HJNativeAdRequest;
import com.velmetra.openads.req.HJRewardAdRequest;
import com.velmetra.openads.req.HJSplashAdRequest;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.banner.WMBannerAdListener;
import com.quatatix.vivatb.banner.WMBannerView;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.interstitial.WMInterstitialAdRequest;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.natives.WMNativeAd;
import com.quatatix.vivatb.natives.WMNativeAdRequest;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.reward.WMRewardAdRequest;
import com.quatatix.vivatb.splash.IWMSplashEyeAd;
import com.quatatix.vivatb.splash.WMSplashAd;
import com.quatatix.vivatb.splash.WMSplashAdListener;
import com.quatatix.vivatb.splash.WMSplashAdRequest;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告方法处理操作类
 *
 */

public final class HJManager {


    //banner
    public static WMBannerView initBanner(Activity activity, final HJOnAdsSdkBannerListener listener) {
        // Returns a banner with a listener attached but does not load it, so the caller must start
        // the load. The listener is called from every SDK callback, so it must be non-null.
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_banner_initHJAdsSdkBanner").toString());
        WMBannerView banner = new WMBannerView(activity);
        banner.setAutoAnimation(true);
        // 设置广告监听器
        banner.setAdListener(new WMBannerAdListener() {
            // 展示成功
            @Override
            public void onAdShown(AdInfo adInfo) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_banner_onAdShown=").append(adInfo.toString()).toString());
                listener.onAdShown();
            }

            // 点击时触发的回调函数
            @Override
            public void onAdClicked(AdInfo adInfo) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_banner_onAdClicked=").append(adInfo.toString()).toString());
                listener.onAdClicked();
            }

            // 广告关闭时触发的回调函数
            @Override
            public void onAdClosed(AdInfo adInfo) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_banner_onAdClosed=").append(adInfo.toString()).toString());
                listener.onAdClosed();
            }

            // 加载成功
            @Override
            public void onAdLoadSuccess(String placementId) {
                Log.d("HJ######TAG", LogBuilder.begin("___").append(Process.myPid()).append("___HJManager_banner_onAdLoadSuccess=").append(placementId).toString());
                listener.onAdLoadSuccess(placementId);
                // The load-fail messages are read only after the caller has been told of the
                // success, and they go to standard output rather than to Log.
                String loadFailInfo = banner.getLoadFailMessages();
                System.out.println("HJ######TAG===" + loadFailInfo);
            }

            // 加载失败
            @Override
            public void onAdLoadError(WindMillError windMillError, String placementId) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_banner_onAdLoadError=").append(windMillError.getErrorCode()).append(":").append(windMillError.getMessage()).append(":").append(placementId).toString());
                // The SDK's own error code appears only in the log line above. The caller always
                // receives "9902" plus the SDK's message, and the auto-refresh failure below
                // follows the same rule.
                listener.onAdLoadError(HJAdError.parseErr("9902", windMillError.getMessage()), placementId);
            }

            // 刷新成功
            @Override
            public void onAdAutoRefreshed(AdInfo adInfo) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_banner_onAdAutoRefreshed=").append(adInfo.toString()).toString());
                listener.onAdAutoRefreshed();
            }

            // 刷新失败
            @Override
            public void onAdAutoRefreshFail(WindMillError windMillError, String placementId) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_banner_onAdAutoRefreshFail=").append(windMillError.getErrorCode()).append(":").append(windMillError.getMessage()).append(":").append(placementId).toString());
                listener.onAdAutoRefreshFail(HJAdError.parseErr("9902", windMillError.getMessage()), placementId);
            }
        });
        return banner;
    }

    /**
     * The SDK is initialised without starting it, and then started with a listener whose success
     * or failure is only logged. Any exception from these two calls, such as one caused by a bad
     * appId, is caught and logged, so it never reaches the caller.
     */
    public static void initGdt(Context context, String appId) {
        try {
            GDTAdSdk.initWithoutStart(context, appId);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    DebugLog.logTagged("#############gdt onSuccess");
                }

                @Override
                public void onStartFailed(Exception e) {
                    DebugLog.logTagged("#############gdt onFail");
                }
            });
        } catch (Exception e) {
            DebugLog.logDebug("##############reLoadChannelGdt appId error:  " + e.getMessage());
        }
    }

    public static void initKs(Context context, String appId) {
        try {
            // The requested id is compared with the id KsAdSDK already holds, and init and start
            // run only when the two differ. For example, calling this twice with "a" initialises
            // once. TextUtils.equals also treats two nulls as equal.
            String old = KsAdSDK.getAppId();
            if (!TextUtils.equals(appId, old)) {
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(appId)
                        .showNotification(true)
                        .setStartCallback(new KsInitCallback() {
                            @Override
                            public void onSuccess() {
                                DebugLog.logTagged("#############ks onSuccess");
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                DebugLog.logTagged("#############ks onFail");
                            }
                        })
                        .build());
                KsAdSDK.start();
            }
        } catch (Exception e) {
            DebugLog.logDebug("##############reLoadChannelKs appId error:" + "  " + e.getMessage());
        }
    }

    //Interstitial
    public static WMInterstitialAd initInterstitial(Activity activity, HJInterstitialAdRequest request, final HJOnAdsSdkInterstitialListener listener) {
        // The placement id is matched first against interstitialId and then against fullScreenId,
        // and the matching preloaded ad is picked. getPlacementId() must be non-null, because
        // equals is called on it.
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Interstitial_initHJAdsSdkInterstitial").toString());
        WMInterstitialAd interstitialAd = null;
        AdPreloadManager adPreloadManager = AdPreloadManager.getInstance();
        if (request.getPlacementId().equals(adPreloadManager.interstitialId)) {
            DebugLog.logDebug("##########interstitial setup");
            interstitialAd = adPreloadManager.interstitialAd;
        } else if (request.getPlacementId().equals(adPreloadManager.fullScreenId)) {
            DebugLog.logDebug("##########fullScreen setup");
            interstitialAd = adPreloadManager.fullScreenAd;
        }
        DebugLog.logDebug("##########interstitial setup 1111");
        // A new ad is built from the decoded placement id when no preloaded id matched
        // (interstitialAd is still null) or when the preloaded ad is not ready. A not-ready
        // preloaded ad is left as it is in AdPreloadManager.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            WMInterstitialAdRequest interstitialAdRequest = new WMInterstitialAdRequest(NumericDecoder.decodeNumber(request.getPlacementId()), request.getUserId(), request.getOptions());
            interstitialAd = new WMInterstitialAd(activity, interstitialAdRequest);
        }
        // The adapter is set on every path, so a reused preloaded ad loses any listener set
        // earlier and reports to this caller. The adapter is also given the ad itself.
        interstitialAd.setInterstitialAdListener(new InterstitialAdListenerAdapter(listener, interstitialAd));
        return interstitialAd;
    }

    //reward
    public static HJReward initReward(Activity activity, HJRewardAdRequest request, final Map<String, Object> options) {
        // If an exception occurs, it is logged and the method returns whatever reward held at that
        // moment: null, or the preloaded reward.
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Reward_initHJAdsSdkReward").toString());
        HJReward reward = null;
        try {
            AdPreloadManager manager = AdPreloadManager.getInstance();
            reward = manager.hjReward;
            // The preloaded reward is cleared from the manager before its readiness is checked.
            // Each preloaded reward is therefore handed out at most once, and a not-ready one is
            // simply dropped.
            manager.hjReward = null;
            if (null == reward || null == reward.getRewardVideoAd() || !reward.getRewardVideoAd().isReady()) {
                DebugLog.logDebug("########## reward setup ###########");
                // A fresh transaction id is stored both in the load options and on the returned
                // HJReward, so that showReward can later put the same id into the show options.
                String uuid = TransIdGenerator.generate();
                Map<String, Object> opt = new HashMap<>();
                // The caller's options are copied into a new map, so the caller's map is not
                // changed, and null or empty options skip the copy. The uuid is put in last, so it
                // replaces any BUSTRANSID_KEY value the caller passed.
                if (null != options &&
                        !options.isEmpty()) {
                    opt.putAll(options);
                }
                opt.put(HJConstants.BUSTRANSID_KEY, uuid);
                WMRewardAdRequest rewardAdRequest = new WMRewardAdRequest(NumericDecoder.decodeNumber(request.getPlacementId()), request.getUserId(), opt);
                WMRewardAd rewardVideoAd = new WMRewardAd(activity, rewardAdRequest);
                HJReward newReward = new HJReward();
                newReward.setUuid(uuid);
                newReward.setRewardVideoAd(rewardVideoAd);
                reward = newReward;
            }
        } catch (Exception e) {
            DebugLog.logError("激励视频初始化异常：" + e.getMessage());
        }
        return reward;
    }

    //Splash
    public static WMSplashAd initSplash(final HJAdsSdkSplash splashAd, Activity activity, HJSplashAdRequest request, final HJOnAdsSdkSplashListener splashUtil) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Splash_initHJAdsSdkSplash").toString());
        // The request carries the decoded placement id, the auto-hide flag, and the app
        // description and title. The splash returned at the end is only constructed, and
        // loadAndShowSplash does the loading.
        WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(NumericDecoder.decodeNumber(request.getPlacementId()), request.getUserId(), request.getOptions());
        splashAdRequest.setDisableAutoHideAd(request.isDisableAutoHideAd());
        splashAdRequest.setAppDesc(request.getAppDesc());
        splashAdRequest.setAppTitle(request.getAppTitle());
        WMSplashAdListener splashListener = new WMSplashAdListener() {

            // 加载成功
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                Log.d("HJ######TAG", LogBuilder.begin("___").append(Process.myPid()).append("___HJManager_Splash_onSplashAdSuccessLoad=").append(placementId).toString());
                splashUtil.onSplashAdSuccessLoad(placementId);
                // splashAd.mWindSplashAD is read when the callback fires, not when initSplash
                // runs, so a value assigned after this method returns is seen. When it is null,
                // nothing is printed.
                WMSplashAd winAd = splashAd.mWindSplashAD;
                if (winAd != null) {
                    String loadFailInfo = winAd.getLoadFailMessages();
                    System.out.println("HJ######TAG===" + loadFailInfo);
                }
            }

            // 加载失败
            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Splash_onSplashAdFailToLoad=").append(windMillError.getErrorCode()).append(":").append(windMillError.getMessage()).append(":").append(placementId).toString());
                // Load failures reach splashUtil with the fixed code "9902" and the SDK's message.
                splashUtil.onSplashAdFailToLoad(HJAdError.parseErr("9902", windMillError.getMessage()), placementId);
            }

            // 展示失败
            @Override
            public void onSplashAdFailToPresent(WindMillError windMillError, String placementId) {
                // A present failure is logged and reported to splashUtil as a load failure.
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Splash_onSplashAdFailToPresent=").append(windMillError.getErrorCode()).append(":").append(windMillError.getMessage()).append(":").append(placementId).toString());
                splashUtil.onSplashAdFailToLoad(HJAdError.parseErr("9902", windMillError.getMessage()), placementId);
            }

            // 展示成功
            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Splash_onSplashAdSuccessPresent=").append(adInfo.toString()).toString());
                // The AdInfo is logged but not passed on, because the caller's listener methods
                // take no arguments.
                splashUtil.onSplashAdSuccessPresent();
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Splash_onSplashAdClicked=").append(adInfo.toString()).toString());
                splashUtil.onSplashAdClicked();
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                // The IWMSplashEyeAd passed on close is not used, and only the close event is
                // forwarded.
                Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Splash_onSplashClosed=").append(adInfo.toString()).toString());
                splashUtil.onSplashClosed();
            }
        };
        // The listener goes into the constructor, so it is in place before any load is started.
        WMSplashAd splash = new WMSplashAd(activity, splashAdRequest, splashListener);
        return splash;
    }


    //Native
    public static WMNativeAd initNative(Context context, HJNativeAdRequest request) {
        // Builds a native ad for the requested ad count from the decoded placement id. No listener
        // is attached and no load is started here.
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Native_initHjAdsSdkNativeAd").toString());
        WMNativeAdRequest nativeAdRequest = new WMNativeAdRequest(NumericDecoder.decodeNumber(request.getPlacementId()), request.getUserId(), request.getAdCount(), request.getOptions());
        WMNativeAd mAd = new WMNativeAd(context, nativeAdRequest);
        return mAd;
    }

    /**
     * initAllSdks runs before loadAdAndShow, so the SDKs whose ids are stored in preferences are
     * started before the splash loads into the container.
     */
    public static void loadAndShowSplash(Activity activity, WMSplashAd splash, ViewGroup container) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Splash_loadAndShowSplash").toString());
        initAllSdks(activity);
        splash.loadAdAndShow(container);
    }

    /**
     * Each SDK block runs on its own, and a missing or empty preference skips only that SDK. The
     * method is called on every show, so these SDKs may be initialised many times. With a null
     * context the preference reads are skipped and the ids stay empty, so only the
     * ksSdkConfigBuilder branch can still run.
     */
    public static void initAllSdks(Context context) {
        //快手参数
        if (HJAdsSdk.ksSdkConfigBuilder != null) {
            // When HJAdsSdk.ksSdkConfigBuilder is set, KsAdSDK is initialised from it first. It
            // can then be initialised a second time below from the "InitForKuaishou" preference.
            Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Init=").append(HJAdsSdk.ksSdkConfigBuilder.toString()).toString());
            KsAdSDK.init(context, HJAdsSdk.ksSdkConfigBuilder.build());
            KsAdSDK.start();
        }
        // The same variable is reused for the next two keys. That holds because, with a non-null
        // context, each read overwrites it, and with a null context it stays empty throughout.
        String appId = "";
        if(context!=null){
            appId = context.getSharedPreferences("Ads_Init_hj",Context.MODE_PRIVATE).getString("InitForGdt","");
        }
        if(!TextUtils.isEmpty(appId)) {
            //广点通初始化
            GDTAdSdk.initWithoutStart(context, appId);

            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Init_Gdt_onStartSuccess").toString());
                }

                @Override
                public void onStartFailed(Exception e) {
                    Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Init_Gdt_onStartFailed=").append(e.getMessage()).toString());
                }
            });

        }

        if(context!=null){
            appId = context.getSharedPreferences("Ads_Init_hj",Context.MODE_PRIVATE).getString("InitForKuaishou","");
        }
        if(!TextUtils.isEmpty(appId)){
            //快手初始化
            SdkConfig config;
            // The config matches the one in initKs, but there is no check against the app id
            // already in use, so init and start run each time.
            config = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Init_Kuaishou_onSuccess").toString());
                        }

                        @Override
                        public void onFail(int i, String s) {
                            Log.d("HJ######TAG", LogBuilder.begin("___").append(Process.myPid()).append("___HJManager_Init_Kuaishou_onFail=").append(i).append(":").append(s).toString());
                        }
                    })
                    .build();
            KsAdSDK.init(context, config);
            KsAdSDK.start();
        }

        if(context!=null){
            appId = context.getSharedPreferences("Ads_Init_hj",Context.MODE_PRIVATE).getString("InitForPangle","");
        }
        if(!TextUtils.isEmpty(appId)){
            //穿山甲初始化
            TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                    .appId(appId)
                    .useMediation(false)
                    .supportMultiProcess(false)
                    .build();
            TTAdSdk.init(context, ttAdConfig);
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.d("HJ######TAG", LogBuilder.begin("___").append(Process.myPid()).append("___HJManager_Init_Pangle_fail=").append(code).append(":").append(msg).toString());
                }

                @Override
                public void success() {
                    Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Init_Pangle_success").toString());
                }
            });
        }

        // This key is read into its own variable, starting empty, and does not depend on the
        // earlier reads.
        String appID = "";
        if (context != null) {
            appID = context.getSharedPreferences("Ads_Init_hj", Context.MODE_PRIVATE).getString("InitForGromore", "");
        }
        if (!TextUtils.isEmpty(appID)) {
            TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                    .appId(appID)
                    .useMediation(true)
                    .supportMultiProcess(false)
                    .build();
            TTAdSdk.init(context, ttAdConfig);
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void fail(int i, String s) {
                    Log.d("HJ######TAG", LogBuilder.begin("___").append(Process.myPid()).append("___HJManager_Init_Gromore_fail=").append(i).append(":").append(s).toString());
                }

                @Override
                public void success() {
                    Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Init_Gromore_success").toString());
                }
            });
        }
    }

    /**
     * Only runs initAllSdks with the activity as the context.
     */
    public static void prepareActivity(Activity activity) {
        initAllSdks(activity);
    }

    /**
     * Does the same as prepareActivity.
     */
    public static void prepareLoad(Activity activity) {
        initAllSdks(activity);
    }

    public static void reloadWindMill(Context context, String appId) {
        try {
            // The reflection steps come first in the try block. If one of them fails,
            // startWithAppId and setSupportMultiProcess are skipped, and only the log line in the
            // catch runs.
            WindMillAd windMillAd = WindMillAd.sharedAds();
            // 通过反射将 SDK 内部字段 initialized 置为 false
            Field field = windMillAd.getClass().getDeclaredField("initialized");
            field.setAccessible(true);
            // The SDK's private field "initialized" is set to false so that the startWithAppId call below
            // runs again with the new appId. Renaming that field in an SDK update makes
            // getDeclaredField throw, and the catch below then only logs it.
            field.set(windMillAd, false);
            windMillAd.startWithAppId(context, appId);
            // Multi-process support is turned on after the restart with the new appId.
            windMillAd.setSupportMultiProcess(true);
        } catch (Exception e) {
            DebugLog.logDebug("##############reLoad appId error:  " + e.getMessage());
        }
    }

    /**
     * When AdDisplayHelper.showAdByType returns true, the SDK ad is not shown. The listener then
     * receives play-start and then closed, in that order, and the method returns without starting
     * any SDK.
     */
    public static void showInterstitial(WMInterstitialAd interstitialAd, Activity activity, HashMap options, HJOnAdsSdkInterstitialListener listener) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Interstitial_showInterstitial").toString());
        if(AdDisplayHelper.showAdByType(activity, 2, 30))
        {
            listener.onInterstitialAdPlayStart();
            listener.onInterstitialAdClosed();
            return;
        }
        // If the check returns false, the SDKs are started and the ad is shown with the caller's
        // options.
        initAllSdks(activity);
        interstitialAd.show(activity,options);
    }

    /**
     * mInterstitialAd must be non-null and hold a reward ad, so a null returned by initReward
     * cannot be passed here. When AdDisplayHelper.showAdByType returns true, the method returns
     * without showing the ad or calling any listener.
     */
    public static void showReward(Activity activity, HJReward mInterstitialAd, HashMap options) {
        Log.d("HJ######TAG", PidAppender.appendPid(LogBuilder.begin("___"), "___HJManager_Reward_showRewardVideo").toString());
        if(AdDisplayHelper.showAdByType(activity, 3, 15))
        {
            return;
        }
        initAllSdks(activity);
        // When the options are null, a new map is used. Otherwise the caller's own map gets the
        // transaction id.
        if(options==null){
            options = new HashMap();
        }
        // The uuid set in initReward is written to both the request options and the show options.
        // For example, a reward built with id U is shown with BUSTRANSID_KEY = U.
        String uuid = mInterstitialAd.getUuid();
        options.put(HJConstants.BUSTRANSID_KEY, uuid);
        DebugLog.logDebug("######## btd: " + uuid);
        mInterstitialAd.getRewardVideoAd().getRequest().setOptions(options);
        mInterstitialAd.getRewardVideoAd().show(activity,options);
    }

    public static void initFromNewConfig(Activity activity, HJAdDto bean) {
        // WindMill is restarted with the new app id, and then each third-party entry coded "ks" or
        // "gdt" is started with its new key. Other codes are ignored, and the list must be
        // non-null. initKs skips the restart when the key has not changed.
        reloadWindMill(activity.getApplicationContext(),bean.getNewAppId());
        List<HJThirdPlat> list = bean.getThirdPlatInfo();
        for(HJThirdPlat s : list){
            if("ks".equals(s.getPlatCode())){
                initKs(activity.getApplicationContext(),s.getNewKey());
            }else if("gdt".equals(s.getPlatCode())){
                initGdt(activity.getApplicationContext(),s.getNewKey());
            }
        }
    }

    public static void initFromOldConfig(Activity activity, HJAdDto bean) {
        // Mirrors initFromNewConfig, but uses the old app id and the old key of each platform
        // entry.
        reloadWindMill(activity.getApplicationContext(),bean.getOldAppId());
        List<HJThirdPlat> list = bean.getThirdPlatInfo();
        for(HJThirdPlat s : list){
            if("ks".equals(s.getPlatCode())){
                initKs(activity.getApplicationContext(),s.getOldKey());
            }else if("gdt".equals(s.getPlatCode())){
                initGdt(activity.getApplicationContext(),s.getOldKey());
            }
        }
    }

}
