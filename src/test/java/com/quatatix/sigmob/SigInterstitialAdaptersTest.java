/*
 * Drives placements whose source is network 9 through the engine and checks which adapter ran. The
 * evidence is the activity the show starts, the log lines under the vivasg tag and the listener
 * events. load leaves each ad loaded with exactly one event recorded. The native case then builds
 * the started page itself, so it can read the page's views and click through it.
 */
package com.quatatix.sigmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The built-in vivasg adapters through the engine: the strategy's source of network 9 picks the
 * adapter by its render type and interstitial type.
 */
@RunWith(RobolectricTestRunner.class)
public class SigInterstitialAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    private WMInterstitialAd load(String placementId) throws Exception {
        WMInterstitialAd ad = Ads.interstitial(activity, placementId, events);
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        // Stricter than a plain wait: a load error, or any extra event before this point, fails
        // the test here.
        assertEquals(List.of("loaded"), events);
        return ad;
    }

    private static TextView text(View root, String id) {
        // Ids are looked up by resource name at run time, so the test needs no generated id
        // constants.
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    @Test
    public void nativeInterstitialShowsTheNetworksAdInItsTemplate() throws Exception {
        WMInterstitialAd ad = load("31001");
        ad.show(activity, new HashMap<>());
        // Showing only records the intent, because Robolectric does not launch it; the page is
        // built below from the intent's class name.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quatatix.vivatb.widget.InterstitialView_4012001", intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        View root = page.get().getWindow().getDecorView();
        Sdk.until(() -> events.contains("play start"));

        assertEquals("Ad 9900160", text(root, "tobid_interstitial_tittle_tv").getText().toString());
        assertEquals("Open", text(root, "tobid_interstitial_cta_bt").getText().toString());
        text(root, "tobid_interstitial_cta_bt").performClick();
        // Steps the looper until the skip label shows the expected text, and only then clicks the
        // close control.
        Sdk.until(() -> "关闭".contentEquals(text(root, "tobid_interstitial_skip_text").getText()));
        root.findViewById(ResourceUtil.getId(activity, "tobid_interstitial_skip_ll")).performClick();
        // The click finishes the page, but Robolectric does not run the rest of the lifecycle on
        // its own, so the page is paused, stopped and destroyed by hand.
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        Sdk.until(() -> events.contains("closed"));
        // The call-to-action click adds clicked between play start and closed; no play end is
        // expected for this ad.
        assertEquals(List.of("loaded", "play start", "clicked", "closed"), events);
    }

    @Test
    public void aSourceWithTheServersBidAnswerLoadsWithIt() throws Exception {
        // Cleared first so that the match below can only come from this load.
        ShadowLog.clear();
        load("31001");
        assertTrue(ShadowLog.getLogsForTag("vivasg").stream()
                .anyMatch(log -> log.msg.equals("native 9900160 bid response bid 31001-1 at 160")));
    }

    @Test
    public void newInterstitialBidsPlaysAndIsToldItWon() throws Exception {
        ShadowLog.clear();
        WMInterstitialAd ad = load("31002");
        // The message prefix names the adapter, and the win notice must carry the price 170; the
        // whole log list serves as the failure message.
        assertTrue(ShadowLog.getLogsForTag("vivasg").toString(), ShadowLog.getLogsForTag("vivasg").stream()
                .anyMatch(log -> log.msg.startsWith("new interstitial 9900170 win") && log.msg.contains("AUCTION_PRICE=170")));

        ad.show(activity, new HashMap<>());
        Sdk.until(() -> events.contains("closed"));
        // Unlike the native case, here the test builds no page itself and only waits for closed.
        assertEquals(List.of("loaded", "play start", "closed"), events);
    }
}
