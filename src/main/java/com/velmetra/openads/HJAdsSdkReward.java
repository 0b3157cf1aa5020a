/*
 * Wraps one rewarded-video placement and keeps a second, pre-built reward ad ready so that a fresh
 * ad starts loading as soon as the current one begins playing. The constructor builds the current
 * ad through HJManager and a spare cache entry, and both get the same SDK listener from
 * setRewardedAdListener. Callers are expected to call loadAd, then show, then destroy. At play
 * start the playing ad is parked in notUsedList, the cache becomes curReward, and a new cache is
 * built. The parked ads are destroyed on close. Play start may also load an interstitial, chosen
 * by a strategy from HJStorage, and it is shown when the reward video closes.
 */
package com.velmetra.openads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.velmetra.libs.ads.HJManager;
import com.velmetra.libs.ads.PidAppender;
import com.velmetra.libs.ads.PidLogger;
import com.velmetra.libs.ads2.AdDisplayHelper;
import com.velmetra.libs.ads2.DebugLog;
import com.velmetra.libs.ads2.NumericDecoder;
import com.velmetra.libs.ads2.TransIdGenerator;
import com.velmetra.libs.log.LogBuilder;
import com.velmetra.openads.constant.HJConstants;
import com.velmetra.openads.domain.HJAdDto;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkRewardListener;
import com.velmetra.openads.req.HJRewardAdRequest;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.interstitial.WMInterstitialAdListener;
import com.quatatix.vivatb.interstitial.WMInterstitialAdRequest;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.reward.WMRewardAdListener;
import com.quatatix.vivatb.reward.WMRewardAdRequest;
import com.quatatix.vivatb.reward.WMRewardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 激励视频广告
 */
public class HJAdsSdkReward {

    /**
     * Created on a qualifying play start and reused while it lives; it is destroyed and cleared on
     * close or error, so a later play start makes a new one.
     */
    public WMInterstitialAd interstitialAd;
    /**
     * Activity used to build and show ads; replaced by the activity passed to show(Activity,
     * HashMap).
     */
    private Activity mActivity;
    /**
     * When non-null, hosts the interstitial instead of mActivity for both loading and showing.
     */
    private Activity mPreActivity;
    /**
     * Receives every callback forwarded from the SDK listener; swapped by
     * refreshRewardedAdListener.
     */
    private HJOnAdsSdkRewardListener listener;
    /**
     * The ad that show and isReady act on; after each play start it points at the former cache
     * entry.
     */
    private HJReward curReward;
    /**
     * Spare ad built ahead of time with notifyListener false; becomes curReward at the next play
     * start.
     */
    private HJReward hjRewardCache;
    /**
     * Kept as given by the request and decoded with NumericDecoder each time an SDK request or
     * strategy lookup needs it.
     */
    private String placementId;
    private Map<String, Object> lOption;
    /**
     * Passed unchanged into every cache ad request.
     */
    private String userId;
    /**
     * Recomputed on each interstitial attempt and read later by that interstitial's callbacks to
     * decide whether HJManager must switch back to the old config.
     */
    private boolean reloadFlag;

    //闲置未使用的缓存列表
    private List<HJReward> notUsedList = new ArrayList<>();

    /**
     * Same as the four-argument form with no preActivity, so the interstitial uses the main
     * activity.
     */
    public HJAdsSdkReward(Activity activity, HJRewardAdRequest mLoader,
                          HJOnAdsSdkRewardListener rewardedAdListener) {
        this(activity, null, mLoader, rewardedAdListener);
    }

    /**
     * Any exception during setup is logged and swallowed, so the object can be left without a
     * current ad; checkInit then makes loadAd, show and resetOption do nothing.
     */
    public HJAdsSdkReward(Activity activity, Activity preActivity, HJRewardAdRequest mLoader,
                          HJOnAdsSdkRewardListener rewardedAdListener) {
        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJAdsSdkReward").toString());
        try {
            this.mPreActivity = preActivity;
            this.mActivity = activity;
            this.placementId = mLoader.getPlacementId();
            this.lOption = mLoader.getOptions();
            this.userId = mLoader.getUserId();
            // HJManager builds the first ad from the request. The lOption read on the line above
            // is also kept for later cache ads.
            this.curReward = HJManager.initReward(activity, mLoader, lOption);
            this.listener = rewardedAdListener;

            // true means load success and load errors from this ad reach the caller's listener.
            setRewardedAdListener(curReward.getRewardVideoAd(), true);
            // Built here so a spare already exists before the first play start swaps it in.
            initRewardCache();
        } catch (Exception e) {
            DebugLog.logError(LogBuilder.begin("激励视频初始化异常：").append(e.getMessage()).toString());
        }
    }

    /**
     * Destroys each parked ad and clears its fields so the wrappers hold no SDK object. Called on
     * every close and from destroy.
     */
    private void clearNotUsedList() {
        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJAdsSdkReward_clearNotUsedList").toString());
        try {
            if (!notUsedList.isEmpty()) {
                for (HJReward hjReward : notUsedList) {
                    if (hjReward.getRewardVideoAd() != null) {
                        hjReward.getRewardVideoAd().destroy();
                    }
                    // Cleared even when the ad was already null, so each parked wrapper ends up
                    // empty.
                    hjReward.setRewardVideoAd(null);
                    hjReward.setUuid(null);
                }
                notUsedList.clear();
            }
        } catch (Exception e) {
            DebugLog.logError(LogBuilder.begin("######激励视频clearNotUsed异常：").append(e.getMessage()).toString());
        }
    }

    /**
     * Does nothing while a cache entry exists. refreshRewardCache clears the field first to force
     * a rebuild.
     */
    private void initRewardCache() {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkReward_initRewardCache", "HJ######TAG");
        if (hjRewardCache == null) {
            Map<String, Object> options = new HashMap<>();
            // Each cache ad gets a new transaction id, stored both in the request options and as
            // the wrapper's uuid so the two can be matched.
            String hjMapKeyVal = TransIdGenerator.generate();
            // The caller's options are copied into a new map, so adding the transaction id does
            // not change lOption.
            if (lOption != null && !lOption.isEmpty()) {
                options.putAll(lOption);
            }
            options.put(HJConstants.BUSTRANSID_KEY, hjMapKeyVal);
            // Builds the SDK request for the decoded placement id with the same userId as the
            // current ad.
            WMRewardAdRequest mWindRewardAdRequest = new WMRewardAdRequest(NumericDecoder.decodeNumber(placementId), userId, options);
            WMRewardAd windRewardVideoAd = new WMRewardAd(mActivity, mWindRewardAdRequest);
            HJReward hjReward = new HJReward();
            hjReward.setUuid(hjMapKeyVal);
            hjReward.setRewardVideoAd(windRewardVideoAd);
            hjRewardCache = hjReward;
            // false keeps load events of a spare ad from reaching the caller. After the swap,
            // loadAd re-registers with true when the ad still needs loading.
            setRewardedAdListener(hjRewardCache.getRewardVideoAd(), false);
        }
    }

    private void refreshRewardCache() {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkReward_refreshRewardCache", "HJ######TAG");
        // Dropping the reference does not destroy the old entry. The caller must already have
        // moved it into curReward.
        hjRewardCache = null;
        initRewardCache();
    }

    /**
     * Installs one listener per ad. notifyListener only gates the load success and load error
     * callbacks; play, close, click and reward events are always forwarded.
     */
    private void setRewardedAdListener(WMRewardAd rewardVideoAd, boolean notifyListener) {
        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJAdsSdkReward_setRewardedAdListener").toString());
        //设置激励广告监听回调，不能为空。一般在调用loadAd方法前配置
        rewardVideoAd.setRewardedAdListener(
                new WMRewardAdListener() {

                    /**
                     * 当视频播放中出错时回调
                     * @param windMillError 错误信息
                     * @param placementId PlacementId
                     */
                    @Override
                    public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                        Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___HJManager_Reward_onVideoAdPlayError=").append(windMillError.getErrorCode()).append(":").append(windMillError.getMessage()).append(":").append(placementId).toString());
                        // Play errors are reported with code 9902 and the SDK message, whatever
                        // the SDK error code was.
                        listener.onVideoAdPlayError(HJAdError.parseErr("9902", windMillError.getMessage()), placementId);
                    }

                    /**
                     * 当视频加载成功时回调
                     * @param placementId PlacementId
                     */
                    @Override
                    public void onVideoAdLoadSuccess(String placementId) {
                        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJManager_Reward_onVideoAdLoadSuccess=").append(placementId).toString());
                        // Spare ads loading in the background stay silent here.
                        if (notifyListener) {
                            listener.onVideoAdLoadSuccess(placementId);
                        }
                        //获取加载失败的信息
                        String loadFailMessages = rewardVideoAd.getLoadFailMessages();
                        System.out.println("HJ######TAG===" + loadFailMessages);

                    }

                    /**
                     * 当视频加载出错时回调  与onVideoAdPlayError区分开
                     * @param windMillError 错误信息
                     * @param placementId PlacementId
                     */
                    @Override
                    public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                        Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___HJManager_Reward_onVideoAdLoadError=").append(windMillError.getErrorCode()).append(":").append(windMillError.getMessage()).append(":").append(placementId).toString());
                        // Load errors of a spare ad are logged but not reported, so the caller
                        // does not see a failure for an ad it never asked to load.
                        if (notifyListener) {
                            listener.onVideoAdLoadError(HJAdError.parseErr("9902", windMillError.getMessage()), placementId);
                        }
                    }

                    /**
                     * 当视频开始播放时回调
                     *
                     */
                    @Override
                    public void onVideoAdPlayStart(AdInfo adInfo) {
                        Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___HJManager_Reward_onVideoAdPlayStart=").append(adInfo.toString()).toString());
                        // The caller is told first; the interstitial and preload work below runs
                        // after the callback returns.
                        listener.onVideoAdPlayStart();
                        HJStorage hjStorage = HJStorage.getInstance();
                        // The strategy is keyed by the decoded placement id; if none is stored,
                        // the interstitial step is skipped and only the preload below runs.
                        HJAdDto hjAdDto = hjStorage.getStrategy(NumericDecoder.decodeNumber(placementId));
                        if (hjAdDto != null) {
                            Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___reward_HJAdDto=").append(hjAdDto.toString()).toString());
                            String advertId = hjAdDto.getNextAdvertId();
                            String advertType = hjAdDto.getNextAdvertType();
                            // An interstitial needs a next advert id, a positive point count and a
                            // non-empty advert type. Otherwise the counter below is left
                            // untouched.
                            if (advertId != null && !advertId.isEmpty()) {
                                int pointsNum = hjAdDto.getCountPoints();
                                if (pointsNum > 0 && advertType != null && !advertType.isEmpty()) {
                                    //显示插屏的检测点计数
                                    HJStorage.getInstance().countPointsShow += 1;
                                    // The counter lives on the HJStorage singleton, so every
                                    // reward instance shares it. Example: with 3 points, plays one
                                    // and two raise it to 1 and 2, and play three reaches 3,
                                    // resets it to 0 and goes on to the switch.
                                    if (HJStorage.getInstance().countPointsShow >= pointsNum) {
                                        HJStorage.getInstance().countPointsShow = 0;
                                        // Only type "3" has a case; any other type still resets
                                        // the counter but loads nothing.
                                        switch (advertType) {
                                            //插屏
                                            case "3":
                                                // A true result skips the interstitial for this
                                                // play. The counter has already been reset, so the
                                                // next attempt needs another full count.
                                                if (AdDisplayHelper.showAdByType(mActivity, 2, 60)) {
                                                    break;
                                                }
                                                try {
                                                    Log.d("HJ######TAG", "___" + android.os.Process.myPid() + "___reward_HJAdDto_type3");
                                                    // A config switch is needed only when the strategy
                                                    // carries an old app id, a new app id and non-empty
                                                    // third-party platform info.
                                                    reloadFlag = !TextUtils.isEmpty(hjAdDto.getOldAppId()) && !TextUtils.isEmpty(hjAdDto.getNewAppId())
                                                            && hjAdDto.getThirdPlatInfo() != null && !hjAdDto.getThirdPlatInfo().isEmpty();
                                                    if (reloadFlag) {
                                                        // Switches HJManager to the strategy's new config
                                                        // before loading. Every exit below (load success,
                                                        // load error and exception) switches back with
                                                        // initFromOldConfig.
                                                        HJManager.initFromNewConfig(mActivity, hjAdDto);
                                                    }
                                                    Log.d("HJ######TAG", "___" + android.os.Process.myPid() + "___reward_HJAdDto: " + (mPreActivity == null));
                                                    if (hjAdDto.getNewAdCode() != null) {
                                                        Log.d("HJ######TAG", "___" + android.os.Process.myPid() + "___reward_HJAdDto_getNewAdCode=" + hjAdDto.getNewAdCode());
                                                    }
                                                    if (hjAdDto.getNextAdvertId() != null) {
                                                        Log.d("HJ######TAG", "___" + android.os.Process.myPid() + "___reward_HJAdDto_getNextAdvertId=" + hjAdDto.getNextAdvertId());
                                                    }
                                                    // An existing interstitial is reused, so its
                                                    // listener keeps the hjAdDto and placement from when
                                                    // it was created.
                                                    if (interstitialAd == null) {
                                                        // Under a config switch the interstitial loads the
                                                        // new ad code; otherwise it uses the next advert id.
                                                        WMInterstitialAdRequest request = new WMInterstitialAdRequest(reloadFlag ? hjAdDto.getNewAdCode() : hjAdDto.getNextAdvertId(), null, null);
                                                        Log.d("HJ######TAG", "___" + android.os.Process.myPid() + "___reward_HJAdDto_request=" + request.getPlacementId());
                                                        // Loads in preActivity when there is one, the same
                                                        // choice made when the ad is shown on close.
                                                        interstitialAd = new WMInterstitialAd(mPreActivity == null ? mActivity : mPreActivity, request);
                                                        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
                                                            @Override
                                                            public void onInterstitialAdLoadSuccess(String placementId) {
                                                                PidLogger.debugWithPid(LogBuilder.begin("___"), "___reward_HJAdDto_onInterstitialAdLoadSuccess", "HJ######TAG");
                                                                // The old config is restored once loading is
                                                                // finished; the ad stays loaded for the close
                                                                // callback to show.
                                                                if (reloadFlag) {
                                                                    HJManager.initFromOldConfig(mActivity, hjAdDto);
                                                                }
                                                                //获取加载失败的信息
                                                                String loadFailMessages = interstitialAd.getLoadFailMessages();
                                                                System.out.println("HJ######TAG===" + loadFailMessages);
                                                            }

                                                            @Override
                                                            public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                                                                Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___reward_HJAdDto_onInterstitialAdLoadError=").append(windMillError.getMessage()).toString());
                                                                // A failed interstitial is destroyed and cleared, so
                                                                // the next qualifying play start builds a new one.
                                                                interstitialAd.destroy();
                                                                interstitialAd = null;
                                                                if (reloadFlag) {
                                                                    HJManager.initFromOldConfig(mActivity, hjAdDto);
                                                                }
                                                            }

                                                            @Override
                                                            public void onInterstitialAdPlayStart(AdInfo adInfo) {

                                                            }

                                                            @Override
                                                            public void onInterstitialAdPlayEnd(AdInfo adInfo) {

                                                            }

                                                            @Override
                                                            public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                                                                // Clearing here and on close means each interstitial
                                                                // is shown at most once before a new one is built.
                                                                interstitialAd.destroy();
                                                                interstitialAd = null;
                                                            }

                                                            @Override
                                                            public void onInterstitialAdClicked(AdInfo adInfo) {

                                                            }

                                                            @Override
                                                            public void onInterstitialAdClosed(AdInfo adInfo) {
                                                                interstitialAd.destroy();
                                                                interstitialAd = null;
                                                            }
                                                        });
                                                    }
                                                    // Runs on new and reused interstitials alike, so a
                                                    // pending one is loaded again on each qualifying
                                                    // play start.
                                                    interstitialAd.loadAd();
                                                } catch (Exception e) {
                                                    // Restores the old config if anything above threw
                                                    // after the switch.
                                                    if (reloadFlag) {
                                                        HJManager.initFromOldConfig(mActivity, hjAdDto);
                                                    }
                                                    Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___reward_HJAdDto=SDK recall error: ").append(e.getMessage()).toString());
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }

                        //广告播放开始后预加载
                        try {
                            // Makes sure a spare exists in case an earlier rebuild failed.
                            // Example: the cache ad B becomes current, the playing ad A is parked,
                            // a new spare C is built, and B starts loading.
                            initRewardCache();
                            HJReward tempReward = curReward;
                            curReward = hjRewardCache;
                            // The playing ad cannot be destroyed yet because it is still on
                            // screen; onVideoAdClosed destroys it through clearNotUsedList.
                            notUsedList.add(tempReward);
                            refreshRewardCache();
                            // Preloads the new current ad under the listener registered when it
                            // was built, with notifyListener false, so its success is not reported
                            // until loadAd runs.
                            curReward.getRewardVideoAd().loadAd();
                        } catch (Exception e) {
                            Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___HJManager_Reward_onVideoAdPlayStart=预加载异常：").append(e.getMessage()).toString());
                        }
                    }

                    /**
                     * 当视频关闭时回调
                     */
                    @Override
                    public void onVideoAdClosed(AdInfo adInfo) {
                        Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___HJManager_Reward_onVideoAdClosed=").append(adInfo.toString()).toString());
                        //激励视频关闭时显示已加载好的插屏广告
                        if (interstitialAd != null && interstitialAd.isReady()) {
                            PidLogger.debugWithPid(LogBuilder.begin("___"), "___reward_HJAdDto_show", "HJ######TAG");
                            // Shown only if the interstitial finished loading while the video
                            // played; otherwise nothing is shown and it may still finish loading
                            // later.
                            interstitialAd.show(mPreActivity == null ? mActivity : mPreActivity, null);
                        }
                        // The caller is told after the interstitial show is requested.
                        listener.onVideoAdClosed();
                        // Destroys the parked ad that just closed, together with any others parked
                        // earlier.
                        clearNotUsedList();
                    }

                    /**
                     * 当视频播放结束时回调
                     *
                     */
                    @Override
                    public void onVideoAdPlayEnd(AdInfo adInfo) {
                        Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___HJManager_Reward_onVideoAdPlayEnd=").append(adInfo.toString()).toString());
                        listener.onVideoAdPlayEnd();
                    }

                    /**
                     * 当激励视频广告被点击后回调
                     *
                     */
                    @Override
                    public void onVideoAdClicked(AdInfo adInfo) {
                        Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___HJManager_Reward_onVideoAdClicked=").append(adInfo.toString()).toString());
                        listener.onVideoAdClicked();
                    }

                    /**
                     * 当用户完成激励动作时回调
                     *
                     */
                    @Override
                    public void onVideoRewarded(AdInfo adInfo, WMRewardInfo info) {
                        // Both stay null unless the custom data provides them or verification
                        // fails without a code.
                        String errorCode = null;
                        String errorMsg = null;
                        Log.d("HJ######TAG", PidAppender.append(LogBuilder.begin("___"), "___HJManager_Reward_onVideoRewarded=").append(adInfo.toString()).append(":").append(info.toString()).toString());
                        //二次校验
                        //自定义数据包含rewardVerify时以其值为准
                        HJRewardVerify rewardModel = new HJRewardVerify();
                        // The SDK's own reward flag is the default, and the custom data below can
                        // override it.
                        rewardModel.setReward(info.isReward());
                        Map<String, Object> data = info.getCustomData();
                        if (data != null && !data.isEmpty()) {
                            if (data.containsKey("rewardVerify")) {
                                // A rewardVerify entry replaces the SDK flag.
                                boolean reward = (boolean) data.get("rewardVerify");
                                rewardModel.setReward(reward);
                            }
                            Object errCode = data.get("errorCode");
                            Object errMsg = data.get("errorMsg");
                            // Codes and messages may be any type and are turned into strings. A
                            // missing key gives null.
                            errorCode = errCode != null ? String.valueOf(errCode) : null;
                            errorMsg = errMsg != null ? String.valueOf(errMsg) : null;
                            // Code 10111 forces a failed reward even when rewardVerify or the SDK
                            // flag said true.
                            if ("10111".equals(errorCode))
                                rewardModel.setReward(false);
                        }
                        //未回传code以及基于code未存在fail的处理逻辑
                        if (!rewardModel.isReward() && (errorCode == null || "".equals(errorCode))) {
                            // A failed reward without a code gets 10111 and a default message.
                            // Example: isReward false and no custom data gives code 10111 with
                            // that message; a failure that already has a code keeps the code and
                            // its message.
                            errorCode = "10111";
                            errorMsg = "奖励校验未通过";
                        }
                        //二次校验错误信息（error_code）
                        rewardModel.setErrorCode(errorCode);
                        //二次校验错误信息描述（error_msg）
                        rewardModel.setErrorMsg(errorMsg);
                        // Passes the SDK transaction id along with the verification result.
                        listener.onVideoRewarded(info.getTrans_id(), rewardModel);
                    }
                }
        );
    }

    /**
     * Destroys curReward, the cache entry, the parked ads and the interstitial.
     */
    public void destroy() {
        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJAdsSdkReward_destroy").toString());
        try {
            // The spare is parked so clearNotUsedList destroys it along with the other parked ads.
            if (hjRewardCache != null) {
                notUsedList.add(hjRewardCache);
                hjRewardCache = null;
            }
            // Everything runs in one try block, so an exception at any step skips the cleanup that
            // follows it.
            clearNotUsedList();
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            // The current ad is torn down last and set to null, so checkInit then fails and later
            // calls do nothing.
            if (curReward != null) {
                if (curReward.getRewardVideoAd() != null) {
                    curReward.getRewardVideoAd().destroy();
                }
                curReward.setRewardVideoAd(null);
                curReward.setUuid(null);
                curReward = null;
            }
        } catch (Exception e) {
            DebugLog.logError(LogBuilder.begin("######激励视频destroy异常：").append(e.getMessage()).toString());
        }
    }

    public void loadAd() {
        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJAdsSdkReward_loadAd").toString());
        try {
            if (checkInit()) {
                // An ad that is already ready is not reloaded; the caller gets an immediate load
                // success.
                if (!curReward.getRewardVideoAd().isReady()) {
                    DebugLog.logDebug("############### rewardAd load ###############");
                    // Re-registers with notifyListener true, which matters after a swap because
                    // the former cache ad was built silent.
                    setRewardedAdListener(curReward.getRewardVideoAd(), true);
                    Log.d("HJ######TAG", "___" + android.os.Process.myPid() + "___HJManager_Reward_loadRewardVideo");
                    // Runs before every load so HJManager has the current activity.
                    HJManager.prepareActivity(mActivity);
                    curReward.getRewardVideoAd().loadAd();
                } else {
                    listener.onVideoAdLoadSuccess(placementId);
                }
            }
        } catch (Exception e) {
            DebugLog.logError(LogBuilder.begin("######激励视频loadAd异常：").append(e.getMessage()).toString());
        }
    }

    private boolean checkInit() {
        // Fails both when construction threw and after destroy.
        if (curReward == null || curReward.getRewardVideoAd() == null) {
            DebugLog.logTagged("未初始化激励视频广告对象");
            return false;
        }
        return true;
    }

    public void refreshRewardedAdListener(HJRewardAdRequest mLoader,
                                          HJOnAdsSdkRewardListener rewardedAdListener) {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkReward_refreshRewardedAdListener", "HJ######TAG");
        // The request argument is ignored; only the listener changes.
        this.listener = rewardedAdListener;
        // Only the current ad is re-registered. The spare keeps its silent listener, and parked
        // ads keep theirs, which call the new listener since they read the field.
        if (curReward != null && curReward.getRewardVideoAd() != null) {
            setRewardedAdListener(curReward.getRewardVideoAd(), true);
        }
    }

    public void resetOption() {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkReward_resetOption", "HJ######TAG");
        if (checkInit()) {
            // Replaces the current request's options with an empty map. Cache ads built later
            // still copy lOption.
            curReward.getRewardVideoAd().getRequest().setOptions(new HashMap<>());
        }
    }

    public void show(Activity activity, HashMap options) {
        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJAdsSdkReward_show2").toString());
        try {
            if (checkInit()) {
                // The new activity is kept for later interstitial loads and for show(HashMap).
                mActivity = activity;
                // The ad shown is curReward at call time; a play start during the show replaces
                // curReward with the preloaded one.
                HJManager.showReward(activity, curReward, options);
            }
        } catch (Exception e) {
            DebugLog.logError(LogBuilder.begin("######激励视频show异常：").append(e.getMessage()).toString());
        }
    }

    public void show(HashMap options) {
        Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJAdsSdkReward_show1").toString());
        try {
            if (checkInit()) {
                HJManager.showReward(mActivity, curReward, options);
            }
        } catch (Exception e) {
            DebugLog.logError(LogBuilder.begin("######激励视频show异常：").append(e.getMessage()).toString());
        }
    }

    public boolean isReady() {
        // False when construction failed, after destroy, or while the current ad is still loading.
        return curReward != null && curReward.getRewardVideoAd() != null && curReward.getRewardVideoAd().isReady();
    }
}
