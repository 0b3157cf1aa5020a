/*
 * Starts the WindMill SDK with a Kuaishou init config and a WMCustomController. It then reads
 * KsAdSDK's private static fields by reflection to check what the adapter passed on: location and
 * the package list from the controller, OAID withheld, and the personal-recommend flag following
 * setPersonalizedAdvertisingOn. It ends by asking the adapter proxy for a bidding token. The
 * proxy's init status is reset first so an earlier init in the same JVM does not count.
 */
package com.quatatix.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.quatatix.vivatb.SdkCase;
import com.quatatix.vivatb.WMAdConfig;
import com.quatatix.vivatb.WMAdnInitConfig;
import com.quatatix.vivatb.WMCustomController;
import com.quatatix.vivatb.WMNetworkConfig;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.common.AdapterManager;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KuaiShouAdapterProxyTest extends SdkCase {

    /**
     * Reads a field declared on type itself, not inherited; object is null for a static field.
     */
    private static Object field(Class<?> type, Object object, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    public void whatTheAppAllowsReachesTheSdkAndAPrivacyChangeFollows() throws Exception {
        Location location = new Location("app");
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // Only three methods are overridden; the rest keep WMCustomController's defaults.
        WMCustomController controller = new WMCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public Location getLocation() {
                return location;
            }

            @Override
            public List<PackageInfo> getInstalledPackages() {
                return List.of(game);
            }
        };
        WMCustomAdapterProxy proxy = AdapterManager.getInstance().getAdapterProxy(WMNetworkConfig.KUAISHOU);
        // The proxy is null when none exists yet, so there is nothing to reset.
        if (proxy != null) {
            proxy.reSetInitStatus();
        }
        WindMillAd sdk = WindMillAd.sharedAds();
        sdk.setInitNetworkConfig(new WMNetworkConfig.Builder().addInitConfig(new WMAdnInitConfig(WMNetworkConfig.KUAISHOU, "90019", "ks-key")).build());
        sdk.startWithAppId(app, "10001", new WMAdConfig.Builder().customController(controller).build());
        // Idling runs the init posted to the main looper before its status is read.
        shadowOf(Looper.getMainLooper()).idle();
        proxy = AdapterManager.getInstance().getAdapterProxy(WMNetworkConfig.KUAISHOU);
        assertEquals(0, proxy.getInitStatus());

        // config is a static field of KsAdSDK; its customController is what the adapter built from
        // the WMCustomController.
        KsCustomController ks = (KsCustomController) field(SdkConfig.class, field(KsAdSDK.class, null, "config"), "customController");
        assertTrue(ks.canReadLocation());
        assertSame(location, ks.getLocation());
        // Reading packages stays off even though the list itself is passed through.
        assertFalse(ks.canReadInstalledPackages());
        assertEquals(List.of("com.example.game"), ks.getInstalledPackages());
        assertFalse(ks.canUseOaid());
        assertNull(ks.getOaid());

        // The flag starts true and follows the WindMill setting with no restart.
        assertEquals(true, field(KsAdSDK.class, null, "personalRecommend"));
        sdk.setPersonalizedAdvertisingOn(false);
        assertEquals(false, field(KsAdSDK.class, null, "personalRecommend"));

        Map<String, Object> userInfo = new HashMap<>(Map.of("TB_UserId", "u1", "level", "3"));
        // Only checks that the token map holds an sdkToken for these user and placement values.
        assertNotNull(proxy.getBiddingToken(app, userInfo, Map.of("placementId", "8800500L")).get("sdkToken"));
    }
}
