/*
 * Covers HJAdsSdk start-up: init of WindMillAd, the config request for the app's strategies,
 * per-network app ids, and a restart after destroy. newSdk runs SdkCase's setup first, then has
 * the shared HJAdsSdk report init results into events through a listener from Ads.init.
 */
package com.velmetra.openads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import com.kwad.sdk.api.KsAdSDK;
import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.SdkCase;
import com.quatatix.vivatb.WindMillAd;
import com.velmetra.libs.ads.HJManager;
import com.velmetra.openads.domain.HJAdDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HJAdsSdkTest extends SdkCase {

    private final List<String> events = new ArrayList<>();

    @Before
    @Override
    public void newSdk() throws Exception {
        super.newSdk();
        HJAdsSdk.sharedAds().setWindMillAdInitListener(Ads.init(events));
    }

    @Test
    public void startInitsTheSdkAndStoresTheAppsStrategies() throws Exception {
        HJAdsSdk.sharedAds().startWithAppId(app, "10001");

        // Checked right after the call, with no wait, so the init result must arrive
        // synchronously.
        assertEquals(List.of("success"), events);
        assertEquals("10001", WindMillAd.sharedAds().getAppId());
        // The strategy is read only once it is stored and the config request for app 10001 has
        // been received.
        Sdk.await(() -> HJStorage.getInstance().getStrategy("20001") != null
                && StandInServer.received.stream().anyMatch(r -> r.path.equals("/hj/config?appId=10001")));
        HJAdDto strategy = HJStorage.getInstance().getStrategy("20001");
        assertEquals("30001", strategy.getNextAdvertId());
        assertEquals("3", strategy.getNextAdvertType());
        assertEquals(2, strategy.getCountPoints());
    }

    @Test
    public void startWithoutAppIdDoesNothing() {
        // An empty app id starts nothing: no init callback, no init, no config request.
        HJAdsSdk.sharedAds().startWithAppId(app, "");

        assertEquals(List.of(), events);
        assertFalse(WindMillAd.sharedAds().isInit());
        assertFalse(StandInServer.received.stream().anyMatch(r -> r.path.equals("/hj/config?appId=")));
    }

    @Test
    public void networkAppIdsAreKeptAndAppliedByInitAllSdks() {
        HJAdsSdk.sharedAds().setInitForKuaishou(app, "ks-77");
        HJManager.initAllSdks(app);

        // The Kuaishou id kept by setInitForKuaishou reaches KsAdSDK only when initAllSdks runs.
        assertEquals("ks-77", KsAdSDK.getAppId());
    }

    @Test
    public void afterDestroySharedAdsBuildsAFreshSdk() {
        HJAdsSdk.sharedAds().startWithAppId(app, "10001");
        WindMillAd started = WindMillAd.sharedAds();
        HJAdsSdk.destroy();
        HJAdsSdk.sharedAds().startWithAppId(app, "10003");

        // After destroy(), the next start builds a new WindMillAd carrying the new app id.
        assertNotSame(started, WindMillAd.sharedAds());
        assertEquals("10003", WindMillAd.sharedAds().getAppId());
    }
}
