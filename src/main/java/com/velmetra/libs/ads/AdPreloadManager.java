/*
 * Keeps reward, interstitial and full-screen ads preloaded through one shared singleton. start
 * stores the slot ids, user id, options and activity, then schedules a PreloadTask on the timer.
 * Each timer tick posts message 1000 to PreloadHandler on the main looper. The handler calls the
 * matching load method for every non-empty id whose current ad is missing or not ready. Each load
 * method builds a fresh ad request from the stored fields, attaches a listener, starts loading and
 * stores the ad in its field, where the next tick checks it.
 */
package com.velmetra.libs.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velmetra.libs.ads2.DebugLog;
import com.velmetra.libs.ads2.NumericDecoder;
import com.velmetra.libs.ads2.TransIdGenerator;
import com.velmetra.openads.HJReward;
import com.velmetra.openads.constant.HJConstants;
import com.velmetra.openads.domain.HJPrevDto;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.interstitial.WMInterstitialAdRequest;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.reward.WMRewardAdRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public final class AdPreloadManager {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static AdPreloadManager instance = null;
    public String userId;
    public Map<String, Object> rewardOptions;
    /**
     * One timer backs every call to start, and its tasks run on the timer's own thread, not the
     * main thread.
     */
    public final Timer timer = new Timer();
    /**
     * Bound to the main looper, so ad loads triggered by the timer run on the main thread.
     */
    public PreloadHandler handler = new PreloadHandler(Looper.getMainLooper());
    /**
     * Must equal the literal 1000 that PreloadTask puts in msg.what, or ticks are ignored.
     */
    private static final int MSG_PRELOAD = 1000;

    public String rewardId;
    public String interstitialId;
    public String fullScreenId;


    public WMRewardAd rewardAd;
    /**
     * Pairs the latest reward ad with its transaction id and is replaced on each reward load.
     */
    public HJReward hjReward;
    public WMInterstitialAd interstitialAd;
    public WMInterstitialAd fullScreenAd;


    /**
     * Context for every ad built by the load methods, which read it without a null check, so start
     * must have stored it first.
     */
    public Activity activity;

    public PreloadTask preloadTask;

    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * userId and rewardOptions are stored even when every id is empty; the ids and activity are
     * replaced, and a task scheduled, only when at least one id is non-empty. Example: an empty
     * reward id with a non-empty interstitial id passes the check, rewardId becomes empty, and the
     * handler then skips reward loads.
     */
    public final void start(HJPrevDto hjPrevDto,Activity act) {

        userId = hjPrevDto.getUserId();
        rewardOptions = hjPrevDto.getRewardOptions();

        String tmpRewardId = hjPrevDto.getRewardId();
        String tmpInterstitialId = hjPrevDto.getInterstitialId();
        String tmpFullScreenId = hjPrevDto.getFullScreenId();

        if (!TextUtils.isEmpty(tmpInterstitialId) || !TextUtils.isEmpty(tmpRewardId) || !TextUtils.isEmpty(tmpFullScreenId)) {

            rewardId = tmpRewardId;
            interstitialId = tmpInterstitialId;
            fullScreenId = tmpFullScreenId;

            activity = act;

            preloadTask = new PreloadTask(this);
            // First run after 1 ms, then every 3,600,000 ms, which is one hour.
            timer.schedule(preloadTask, 1, 3600000);

        }
    }

    class PreloadHandler extends Handler {

        PreloadHandler(Looper loop) {
            super(loop);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == MSG_PRELOAD) {

                // A configured slot is reloaded only if no ad was built yet or the last one is not
                // ready, so a ready ad is kept across ticks.
                if (!TextUtils.isEmpty(rewardId)) {
                    DebugLog.logDebug("##########预加载 reward 1111");
                    if (rewardAd == null || !rewardAd.isReady()) {
                        DebugLog.logDebug("##########预加载 reward 2222");
                        // Passes 2, which each load method decrements to 1 before handing it to
                        // its listener.
                        AdPreloadManager.loadReward(AdPreloadManager.this,2);
                    }
                }

                if (!TextUtils.isEmpty(interstitialId)) {
                    DebugLog.logDebug("##########预加载 interstitial 1111");
                    if (interstitialAd == null || !interstitialAd.isReady()) {
                        DebugLog.logDebug("##########预加载 interstitial 2222");
                        AdPreloadManager.loadInterstitial(AdPreloadManager.this,2);
                    }
                }

                if (!TextUtils.isEmpty(fullScreenId)) {
                    DebugLog.logDebug("##########预加载 fullScreen 1111");
                    if (fullScreenAd == null || !fullScreenAd.isReady()) {
                        DebugLog.logDebug("##########预加载 fullScreen 2222");
                        AdPreloadManager.loadFullScreen(AdPreloadManager.this,2);

                    }
                }


            }
        }
    }

    public static void loadReward(AdPreloadManager adPreloadManager, int preloadTimes) {

        preloadTimes -= 1;

        DebugLog.logDebug("##########预加载 reward userId:" + adPreloadManager.userId);

        // Creates the map when the DTO gave none, so the transaction id below can always be put
        // into it.
        if(adPreloadManager.rewardOptions == null){
            adPreloadManager.rewardOptions = new HashMap<>();
        }

        // Each load makes a new transaction id, overwrites the previous one in the shared options
        // map and keeps it on the HJReward too, tying that id to this ad.
        String per_uuid = TransIdGenerator.generate();
        adPreloadManager.rewardOptions.put(HJConstants.BUSTRANSID_KEY,per_uuid);

        WMRewardAd rewardTmp = new WMRewardAd(adPreloadManager.activity, new  WMRewardAdRequest(NumericDecoder.decodeNumber(adPreloadManager.rewardId), adPreloadManager.userId, adPreloadManager.rewardOptions));

        HJReward hjReward = new HJReward();
        hjReward.setUuid(per_uuid);
        hjReward.setRewardVideoAd(rewardTmp);

        adPreloadManager.hjReward = hjReward;


        int finalPreloadTimes = preloadTimes;

        // The listener is attached before loadAd so no load callback is missed.
        rewardTmp.setRewardedAdListener(new RewardPreloadListener(adPreloadManager,finalPreloadTimes));
        rewardTmp.loadAd();
        // Stored after loading starts; the next tick's isReady check reads this instance.
        adPreloadManager.rewardAd = rewardTmp;
    }

    public static void loadInterstitial(AdPreloadManager adPreloadManager, int preloadTimes) {

        preloadTimes -= 1;

        // Interstitial requests pass null options, unlike the reward request.
        WMInterstitialAd interstitialTmp = new WMInterstitialAd(adPreloadManager.activity, new WMInterstitialAdRequest(NumericDecoder.decodeNumber(adPreloadManager.interstitialId),  adPreloadManager.userId,null));

        int finalPreloadTimes = preloadTimes;
        interstitialTmp.setInterstitialAdListener(new InterstitialPreloadListener(adPreloadManager,finalPreloadTimes));
        interstitialTmp.loadAd();
        adPreloadManager.interstitialAd = interstitialTmp;
    }

    public static void loadFullScreen(AdPreloadManager adPreloadManager, int preloadTimes) {

        preloadTimes -= 1;

        // Same request shape as the interstitial one, but with the full-screen id, its own
        // listener and its own field.
        WMInterstitialAd fullScreenTmp = new WMInterstitialAd(adPreloadManager.activity, new WMInterstitialAdRequest(NumericDecoder.decodeNumber(adPreloadManager.fullScreenId),  adPreloadManager.userId,null));

        int finalPreloadTimes = preloadTimes;

        fullScreenTmp.setInterstitialAdListener(new FullScreenPreloadListener(adPreloadManager,finalPreloadTimes));
        fullScreenTmp.loadAd();
        adPreloadManager.fullScreenAd = fullScreenTmp;
    }


}
