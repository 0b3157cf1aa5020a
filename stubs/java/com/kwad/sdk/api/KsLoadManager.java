/*
 * Stand-in for the Kuaishou ad SDK's load manager (outside code). A load answers on the main
 * looper with one ad for the placement asked, priced at the placement id's last three digits (an
 * eCPM in fen); it fails through the listener before init, or for a placement id that is not a
 * positive number.
 */
package com.kwad.sdk.api;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.IntConsumer;

public final class KsLoadManager {

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    KsLoadManager() {
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        load(scene, listener::onError, ecpm -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(ecpm)));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        load(scene, listener::onError, ecpm -> {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(ecpm)));
        });
    }

    /** The app, placement, orientation and extra data of the scene, once the SDK has an app id. */
    public String getBidRequestTokenV2(KsScene scene) {
        if (TextUtils.isEmpty(KsAdSDK.getAppId())) {
            return null;
        }
        JSONObject request = new JSONObject();
        try {
            request.put("appId", KsAdSDK.getAppId()).put("posId", scene.posId).put("screenOrientation", scene.screenOrientation);
            if (scene.rewardCallbackExtraData != null) {
                request.put("rewardCallbackExtraData", new JSONObject(scene.rewardCallbackExtraData));
            }
        } catch (Exception e) {
            return null;
        }
        return Base64.encodeToString(request.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        load(scene, listener::onError, ecpm -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(ecpm));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        load(scene, listener::onError, ecpm -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(ecpm));
        });
    }

    /**
     * Answers a load on the main looper: the scene's error to onError, else the answer with the ad's
     * eCPM.
     */
    private static void load(KsScene scene, BiConsumer<Integer, String> onError, IntConsumer answer) {
        KsAdSDK.post(-1, () -> {
            String error = check(scene);
            if (error != null) {
                onError.accept(40003, error);
                return;
            }
            answer.accept((int) (scene.posId % 1000));
        });
    }

    private static String check(KsScene scene) {
        if (TextUtils.isEmpty(KsAdSDK.getAppId())) {
            return "sdk not initialised";
        }
        return scene.posId > 0 ? null : "no placement " + scene.posId;
    }
}
