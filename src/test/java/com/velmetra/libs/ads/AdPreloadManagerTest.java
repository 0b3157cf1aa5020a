/*
 * Checks AdPreloadManager, the singleton that HJAdsSdk.startAdPreviously fills with a rewarded, an
 * interstitial and a full-screen ad. One test waits until all three preloads are ready, then shows
 * that each facade's loadAd reports success at once by taking over the preloaded ad. The other
 * test shows that a failing preload is requested exactly twice. The strategyRequests helper
 * decodes what the server received and is also used by HJManagerTest. After each test the
 * singleton is reset, so the next test gets a fresh manager.
 */
package com.velmetra.libs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quatatix.vivacn.common.utils.AESUtil;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.models.StrategyRequest;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.utils.CompressionUtil;
import com.velmetra.openads.HJAdsSdk;
import com.velmetra.openads.HJAdsSdkInterstitial;
import com.velmetra.openads.HJAdsSdkInterstitialTest;
import com.velmetra.openads.HJAdsSdkReward;
import com.velmetra.openads.HJRewardVerify;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.domain.HJPrevDto;
import com.velmetra.openads.listener.HJOnAdsSdkRewardListener;
import com.velmetra.openads.req.HJInterstitialAdRequest;
import com.velmetra.openads.req.HJRewardAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    /**
     * Read from getInstance() when the test object is built. forgetThePreload clears the static
     * instance, so the next test's field gets a new manager.
     */
    private final AdPreloadManager manager = AdPreloadManager.getInstance();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    @After
    public void forgetThePreload() {
        // The manager's timer is cancelled first so no task scheduled on it keeps running into the
        // next test.
        manager.timer.cancel();
        AdPreloadManager.instance = null;
    }

    /** The strategy requests the server got, decoded. */
    static List<StrategyRequest> strategyRequests() {
        // Reads every request the server recorded, in order, and keeps only those sent to the
        // strategy path. Each body is opened as in StrategyFetchRequestTest: decrypt, decompress,
        // then decode.
        List<StrategyRequest> requests = new ArrayList<>();
        for (StandInServer.Received r : StandInServer.received) {
            try {
                if (r.path.equals("/tobid/strategy")) {
                    requests.add(StrategyRequest.ADAPTER.decode(CompressionUtil.decompress(AESUtil.Decrypt(r.body, "YOUR_AES_KEY_16B"))));
                }
            } catch (Exception e) {
                // A body that fails to decode fails the calling test instead of being skipped.
                throw new AssertionError(e);
            }
        }
        return requests;
    }

    /**
     * Only slot 0 is matched, so a request carrying the placement in a later slot is not counted.
     */
    private static long strategyRequests(String placementId) {
        return strategyRequests().stream().filter(r -> r.bidRequest.slots.get(0).adslot_id.equals(placementId)).count();
    }

    @Test
    public void theFacadesTakeThePreloadedAdsReadyAtOnce() throws Exception {
        // Starts the preload of placements 20001, 30001 and 30002, which the reward, interstitial
        // and full-screen facades below load.
        HJAdsSdk.sharedAds().startAdPreviously(activity, new HJPrevDto("user-1", null, "20001", "30001", "30002"));
        // Waits until all three preloaded ads report ready, so each facade below finds its ad
        // already loaded.
        Sdk.until(() -> manager.hjReward != null && manager.hjReward.getRewardVideoAd().isReady()
                && manager.interstitialAd != null && manager.interstitialAd.isReady()
                && manager.fullScreenAd != null && manager.fullScreenAd.isReady());
        // Kept so the test can check that the reward facade's load moves this same object into
        // manager.rewardAd.
        WMRewardAd preloaded = manager.hjReward.getRewardVideoAd();

        HJAdsSdkReward reward = new HJAdsSdkReward(activity, new HJRewardAdRequest("20001", null, null), new HJOnAdsSdkRewardListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                events.add("reward loaded " + placementId);
            }

            @Override
            public void onVideoAdLoadError(HJAdError error, String placementId) {
            }

            @Override
            public void onVideoAdPlayEnd() {
            }

            @Override
            public void onVideoRewarded(String transId, HJRewardVerify verify) {
            }

            @Override
            public void onVideoAdPlayStart() {
            }

            @Override
            public void onVideoAdClicked() {
            }

            @Override
            public void onVideoAdPlayError(HJAdError error, String placementId) {
            }

            @Override
            public void onVideoAdClosed() {
            }
        });
        HJAdsSdkInterstitial interstitial = new HJAdsSdkInterstitial(activity, new HJInterstitialAdRequest("30001", null, null),
                HJAdsSdkInterstitialTest.listener("interstitial", events));
        HJAdsSdkInterstitial fullScreen = new HJAdsSdkInterstitial(activity, new HJInterstitialAdRequest("30002", null, null),
                HJAdsSdkInterstitialTest.listener("full screen", events));
        reward.loadAd();
        interstitial.loadAd();
        fullScreen.loadAd();

        // All three load successes arrive inside the loadAd calls, in call order, with no wait in
        // between.
        assertEquals(List.of("reward loaded 20001", "interstitial loaded 30001", "full screen loaded 30002"), events);
        // After the handover hjReward is null and its ad sits in rewardAd. The interstitial and
        // full-screen ads stay in the manager as the very objects the facades now hold.
        assertNull(manager.hjReward);
        assertSame(preloaded, manager.rewardAd);
        assertSame(manager.interstitialAd, interstitial.interstitialAd);
        assertSame(manager.fullScreenAd, fullScreen.interstitialAd);
    }

    @Test
    public void aFailedPreloadIsTriedOnceMore() throws Exception {
        // Only the interstitial slot is set, with 39999. The wait ends once that placement has
        // been requested twice.
        HJAdsSdk.sharedAds().startAdPreviously(activity, new HJPrevDto(null, null, null, "39999", null));
        Sdk.until(() -> strategyRequests("39999") == 2);
        // Twenty rounds then let about twenty seconds of main-looper time and one second of real
        // time pass. The count must still be 2, so no third try was made.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(2, strategyRequests("39999"));
    }
}
