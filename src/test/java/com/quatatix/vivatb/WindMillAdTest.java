/*
 * Covers WindMillAd's start path: the init listener's events, per-network init from a
 * WMNetworkConfig, and the SDK config fetched from the local server with what it fills in
 * (strategy and log URLs, log block list, channel configs). It also covers privacy settings held
 * in LogSwitch and PrivacyManager, and refused inits. The listener from Ads.init fills events.
 * startAndFetchConfig waits until the server has seen a config request for the given app id and
 * the block list is non-empty, so the WMSdkConfig assertions read fetched values.
 */
package com.quatatix.vivatb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.api.KsAdSDK;
import com.quatatix.vivacn.common.utils.AESUtil;
import com.quatatix.vivatb.common.AdapterManager;
import com.quatatix.vivatb.common.LogSwitch;
import com.quatatix.vivatb.common.PrivacyManager;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;
import com.quatatix.vivatb.models.SdkConfigRequest;
import com.quatatix.vivatb.strategy.ChannelConfigManager;
import com.quatatix.vivatb.strategy.WMSdkConfig;
import com.quatatix.vivatb.utils.CompressionUtil;
import com.velmetra.openads.HJAdsSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WindMillAdTest extends SdkCase {

    /**
     * The init listener's callbacks are recorded here as strings, such as "success" or "failed
     * <code>", and the tests compare whole lists of them.
     */
    private final List<String> events = new ArrayList<>();
    private final WindMillAd.WindMillAdInitListener listener = Ads.init(events);

    /** The app id of the newest SDK config request the server got. */
    private static String configRequestAppId() throws Exception {
        // Walks the received requests backwards, so the newest config request wins when several
        // starts have happened.
        for (int i = StandInServer.received.size() - 1; i >= 0; i--) {
            StandInServer.Received request = StandInServer.received.get(i);
            if (request.path.startsWith("/tobid/config")) {
                // The body is decrypted with the key shown, then decompressed, then decoded with
                // SdkConfigRequest.ADAPTER to read the app id the request carried.
                byte[] body = CompressionUtil.decompress(AESUtil.Decrypt(request.body, "YOUR_AES_KEY_16B"));
                return SdkConfigRequest.ADAPTER.decode(body).app.app_id;
            }
        }
        // Null when no config request has been received yet; appId.equals(null) is false, so the
        // wait below treats that as not done.
        return null;
    }

    private void startAndFetchConfig(String appId) throws Exception {
        WindMillAd.sharedAds().startWithAppId(app, appId, listener);
        // Success, and only success, must already be reported when startWithAppId returns, since
        // nothing waits before this assertion.
        assertEquals(List.of("success"), events);
        Sdk.await(() -> {
            // The lookup throws checked exceptions that a boolean condition cannot pass on, so
            // they are rethrown as AssertionError, which fails the test.
            try {
                // Both parts are needed: the request shows that the fetch was made for this app
                // id, and a non-empty block list shows that its response has been applied.
                return appId.equals(configRequestAppId()) && !WMSdkConfig.sharedInstance().getLogBlackList().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void initStartsTheNetworksAndFetchesTheSdkConfig() throws Exception {
        // The proxy's init status is reset when the proxy exists, so the KUAISHOU assertions below
        // depend on this test's start and not on one from another test.
        WMCustomAdapterProxy ks = AdapterManager.getInstance().getAdapterProxy(WMNetworkConfig.KUAISHOU);
        if (ks != null) {
            ks.reSetInitStatus();
        }
        // One network has an adapter proxy and one has none, which checks that the missing one
        // does not stop the start.
        WindMillAd.sharedAds().setInitNetworkConfig(new WMNetworkConfig.Builder()
                .addInitConfig(new WMAdnInitConfig(WMNetworkConfig.KUAISHOU, "k-app", "k-key"))
                .addInitConfig(new WMAdnInitConfig(WMNetworkConfig.BAIDU, "b-app")).build());
        startAndFetchConfig("10001");

        assertEquals("10001", WindMillAd.sharedAds().getAppId());
        // The app id from the KUAISHOU init config reaches KsAdSDK, so that network was
        // initialised with it.
        assertEquals("k-app", KsAdSDK.getAppId());
        assertFalse(WindMillAd.sharedAds().isNeedInit(WMNetworkConfig.KUAISHOU));
        // no proxy class for adn 21 in the app: skipped, init goes on
        assertNull(AdapterManager.getInstance().getAdapterProxy(WMNetworkConfig.BAIDU));
        assertTrue(WindMillAd.sharedAds().isNeedInit(WMNetworkConfig.BAIDU));

        assertEquals("http://127.0.0.1:8686/tobid/strategy", WMSdkConfig.sharedInstance().getStrategyUrl());
        assertEquals("http://127.0.0.1:8686/tobid/log", WMSdkConfig.sharedInstance().getLogUrl());
        assertEquals(List.of(670), WMSdkConfig.sharedInstance().getLogBlackList());
        assertTrue(WMSdkConfig.sharedInstance().isDisable_up_location());
    }

    @Test
    public void channelConfigsComeFromTheSdkConfig() throws Exception {
        startAndFetchConfig("10002");

        // Per-channel flags and the channel app id come from the fetched config: KUAISHOU allows
        // repeat init with app id 90009, and GROMORE does not.
        assertTrue(ChannelConfigManager.getInstance().isRepeatInitSupported(WMNetworkConfig.KUAISHOU));
        assertEquals("90009", ChannelConfigManager.getInstance().getChannelConfig(WMNetworkConfig.KUAISHOU).channel_appId);
        assertFalse(ChannelConfigManager.getInstance().isRepeatInitSupported(WMNetworkConfig.GROMORE));
        // a channel the config does not list gets the defaults
        assertFalse(ChannelConfigManager.getInstance().isRepeatInitSupported(WMNetworkConfig.GDT));
        assertNull(ChannelConfigManager.getInstance().getChannelConfig(WMNetworkConfig.GDT).channel_appId);
    }

    @Test
    public void privacySettingsAreKeptAcrossInitAndStarts() {
        WindMillAd sdk = WindMillAd.sharedAds();
        // Every privacy setting is made before the start, and the start has to carry each of them
        // into LogSwitch.
        sdk.setAdult(false);
        sdk.setPersonalizedAdvertisingOn(false);
        sdk.setUserAge(15);
        sdk.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusYES);
        sdk.setUserGDPRConsentStatus(WindMillConsentStatus.DENIED);
        sdk.startWithAppId(app, "10001");

        assertFalse(LogSwitch.sharedInstance().isAdult());
        assertFalse(LogSwitch.sharedInstance().isPersonalizedRecommendationEnabled());
        assertEquals(15, (int) LogSwitch.sharedInstance().getAge());
        assertEquals(WindMillUserAgeStatus.WindAgeRestrictedStatusYES.getValue(), (int) LogSwitch.sharedInstance().getChildProtection());
        // Unlike the other getters, getGdprConsent is called statically on LogSwitch rather than
        // through sharedInstance.
        assertEquals(WindMillConsentStatus.DENIED.getValue(), (int) LogSwitch.getGdprConsent());

        // A change made after the start reaches LogSwitch straight away, without another start.
        sdk.setUserAge(20);
        assertEquals(20, (int) LogSwitch.sharedInstance().getAge());

        // After HJAdsSdk.destroy, the test takes WindMillAd.sharedAds() again and starts it. The
        // values set earlier, including the later age of 20, must still be read back.
        HJAdsSdk.destroy();
        WindMillAd again = WindMillAd.sharedAds();
        again.startWithAppId(app, "10001");
        assertEquals(20, again.getUserAge());
        assertEquals(WindMillUserAgeStatus.WindAgeRestrictedStatusYES, again.getAgeRestrictedStatus());
        assertEquals(WindMillConsentStatus.DENIED, again.getUserGDPRConsentStatus());
    }

    @Test
    public void personalInformationInTheGdprRegionNeedsConsent() {
        PrivacyManager privacy = PrivacyManager.getInstance();
        privacy.init(app);
        // In the GDPR region, canCollectPersonalInformation follows consent: DENIED gives false
        // and ACCEPT gives true. Outside the region, DENIED still gives true.
        privacy.setGdprRegion(true);
        privacy.setUserGDPRConsentStatus(WindMillConsentStatus.DENIED.getValue(), false);
        assertFalse(WindMillAd.sharedAds().canCollectPersonalInformation());
        privacy.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT.getValue(), false);
        assertTrue(WindMillAd.sharedAds().canCollectPersonalInformation());
        privacy.setGdprRegion(false);
        privacy.setUserGDPRConsentStatus(WindMillConsentStatus.DENIED.getValue(), false);
        assertTrue(WindMillAd.sharedAds().canCollectPersonalInformation());
    }

    @Test
    public void initFailsWithoutAppIdOrContext() {
        // An empty app id and a null context each fail: the call returns false and the listener
        // gets ERROR_INIT_FAIL. Two identical failure events are therefore expected, and the SDK
        // stays uninitialised.
        assertFalse(WindMillAd.sharedAds().initSDK(app, "", listener));
        assertFalse(WindMillAd.sharedAds().initSDK(null, "10001", listener));
        assertEquals(List.of("failed " + WindMillError.ERROR_INIT_FAIL.getErrorCode(), "failed " + WindMillError.ERROR_INIT_FAIL.getErrorCode()), events);
        assertFalse(WindMillAd.sharedAds().isInit());
    }
}
