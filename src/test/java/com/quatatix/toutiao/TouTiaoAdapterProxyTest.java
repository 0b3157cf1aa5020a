/*
 * Checks that the proxies for adn 13 and adn 22, both configured with one app id, share a single
 * start of the network SDK. Each proxy reports the outcome under its own id. The SDK class keeps a
 * ready flag and a start count in static fields. These are reset through reflection so each test
 * begins from their initial values and can assert exactly how many starts happened.
 */
package com.quatatix.toutiao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quatatix.vivatb.SdkCase;
import com.quatatix.vivatb.WMAdnInitConfig;
import com.quatatix.vivatb.WMNetworkConfig;
import com.quatatix.vivatb.WMNetworkInitListener;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.common.AdapterManager;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;
import com.velmetra.openads.HJAdsSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Adn 13 and adn 22 (GroAdapterProxy) start the same com.bytedance SDK. */
@RunWith(RobolectricTestRunner.class)
public class TouTiaoAdapterProxyTest extends SdkCase {

    /**
     * Written by the network init listener that start installs, as "success <adn>" or "failed
     * <adn> <code>".
     */
    private final List<String> events = new ArrayList<>();

    /** A new SDK facade, proxies that start again and the stand-in SDK as at process start. */
    @Before
    @Override
    public void newSdk() throws Exception {
        super.newSdk();
        for (int adnId : new int[]{WMNetworkConfig.TOUTIAO, WMNetworkConfig.GROMORE}) {
            WMCustomAdapterProxy proxy = AdapterManager.getInstance().getAdapterProxy(adnId);
            if (proxy != null) {
                // AdapterManager keeps its proxies across tests, so their init status is reset
                // here for this test's start to initialize them again.
                proxy.reSetInitStatus();
            }
        }
        // Static fields outlive a test, so the ready flag and the start count are put back to
        // false and 0.
        sdkField("ready").set(null, false);
        sdkField("starts").set(null, 0);
    }

    private static Field sdkField(String name) throws Exception {
        Field field = TTAdSdk.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void start(String networkAppId) {
        WindMillAd sdk = WindMillAd.sharedAds();
        sdk.setNetworkInitListener(new WMNetworkInitListener() {
            @Override
            public void onNetworkInitSuccess(int adnId) {
                events.add("success " + adnId);
            }

            @Override
            public void onNetworkInitFailed(int adnId, int errorCode, String msg) {
                events.add("failed " + adnId + " " + errorCode);
            }

            @Override
            public void onNetworkInitBefore(int adnId, Object object) {
            }
        });
        sdk.setInitNetworkConfig(new WMNetworkConfig.Builder()
                .addInitConfig(new WMAdnInitConfig(WMNetworkConfig.TOUTIAO, networkAppId))
                .addInitConfig(new WMAdnInitConfig(WMNetworkConfig.GROMORE, networkAppId)).build());
        // Both adns are configured before startWithAppId, so both proxies are initialized during
        // this one start.
        sdk.startWithAppId(app, "10001");
    }

    @Test
    public void proxiesDuringOneStartShareItAndALaterOneIsToldAtOnce() throws Exception {
        start("5001");
        // Nothing is reported synchronously; the results arrive only once the main looper runs.
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success 13", "success 22"), events);
        assertEquals(1, sdkField("starts").get(null));

        TouTiaoAdapterProxy later = new TouTiaoAdapterProxy();
        // A proxy created after the SDK is ready is told of success at once, without idling the
        // looper, and the start count stays at 1.
        later.initializeInnerADN(app, Map.of("appId", "5001"), WMNetworkConfig.TOUTIAO);
        assertEquals(List.of("success 13", "success 22", "success 13"), events);
        assertEquals(1, sdkField("starts").get(null));
    }

    @Test
    public void aFailedStartIsReportedToEachAndTheNextInitStartsAgain() throws Exception {
        // An empty app id makes the start fail, and each proxy reports code 4000.
        start("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed 13 4000", "failed 22 4000"), events);

        events.clear();
        // Dropping the facade lets start run again; the count reaches 2 because the failed attempt
        // was also counted as a start.
        HJAdsSdk.destroy();
        start("5001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success 13", "success 22"), events);
        assertEquals(2, sdkField("starts").get(null));
    }
}
