/*
 * Exercises HJAdsSdkReward for placement 20001: a full video with its reward, and the interstitial
 * the stored strategy adds after videos. play() clears events, waits until the reward is ready and
 * shows it, so each play's events start empty and a play begins only once the next ad has loaded.
 * interstitialsShown() counts the FrequencyManager records for placement 8800150, which the second
 * test takes as interstitial shows.
 */
package com.velmetra.openads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.models.FreEntity;
import com.quatatix.vivatb.strategy.FrequencyManager;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkRewardListener;
import com.velmetra.openads.req.HJRewardAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HJAdsSdkRewardTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private HJAdsSdkReward reward;

    @Before
    public void setUp() throws Exception {
        Sdk.start();
        reward = new HJAdsSdkReward(activity, new HJRewardAdRequest("20001", null, null), new HJOnAdsSdkRewardListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                events.add("loaded");
            }

            @Override
            public void onVideoAdLoadError(HJAdError error, String placementId) {
                events.add("load error");
            }

            @Override
            public void onVideoAdPlayStart() {
                events.add("play start");
            }

            @Override
            public void onVideoAdPlayEnd() {
                events.add("play end");
            }

            @Override
            public void onVideoAdPlayError(HJAdError error, String placementId) {
                events.add("play error");
            }

            @Override
            public void onVideoAdClicked() {
            }

            @Override
            public void onVideoAdClosed() {
                events.add("closed");
            }

            @Override
            public void onVideoRewarded(String transId, HJRewardVerify rewardVerify) {
                events.add("rewarded " + rewardVerify.isReward());
            }
        });
    }

    private void play() throws InterruptedException {
        // Clearing drops the "loaded" entry and any events of the previous play.
        events.clear();
        Sdk.until(reward::isReady);
        reward.show(new HashMap<>());
    }

    private long interstitialsShown() {
        return FrequencyManager.getInstance().queryAll().stream().map(FreEntity::getTbPlacementId).filter("8800150"::equals).count();
    }

    @Test
    public void rewardsAfterTheVideoAndHasTheNextAdReady() throws Exception {
        reward.loadAd();
        Sdk.until(() -> events.contains("loaded"));
        play();
        Sdk.until(() -> events.contains("closed"));
        // The reward arrives between play start and play end, not after the close; isReady is
        // checked at once, with no wait, so the next ad must already be loaded.
        assertEquals(List.of("play start", "rewarded true", "play end", "closed"), events);
        assertTrue(reward.isReady());
    }

    @Test
    public void theStrategysInterstitialShowsAfterEverySecondVideoAndIsMadeAnewEachTime() throws Exception {
        // Waits for the strategy of 20001 to be stored before resetting countPointsShow, so the
        // video count starts at zero.
        Sdk.until(() -> HJStorage.getInstance().getStrategy("20001") != null);
        HJStorage.getInstance().countPointsShow = 0;
        reward.loadAd();
        for (int shown = 1; shown <= 2; shown++) {
            play();
            Sdk.until(() -> events.contains("closed"));
            play();
            // the second video's start loads the interstitial, shown when the video closes
            Sdk.until(() -> reward.interstitialAd != null && reward.interstitialAd.isReady(), 0);
            // A copy of the loop variable, since a lambda can capture only effectively final
            // locals; in the second round count is 2, because the first round's record remains.
            int count = shown;
            Sdk.until(() -> interstitialsShown() == count);
            // The interstitial field goes back to null after the show, so the next round's second
            // video must build a new one.
            Sdk.until(() -> reward.interstitialAd == null);
        }
    }
}
