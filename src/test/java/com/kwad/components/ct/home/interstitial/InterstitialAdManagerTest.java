/*
 * Tests the interstitial manager against ads queued for scene 107, showing into a FrameLayout set
 * as an activity's content. getInstance hands every test the same manager, so setUp resets the
 * "home" state first. Without that reset, one test's cached ads or pending fetch would reach the
 * next test.
 */
package com.kwad.components.ct.home.interstitial;

import static com.kwad.components.ct.ContentPagesExample.activity;
import static com.kwad.components.ct.ContentPagesExample.ad;
import static com.kwad.components.ct.ContentPagesExample.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.network.RequestManager;
import com.kwad.sdk.internal.api.SceneImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    /**
     * The same instance across tests, which is why reset runs before each one.
     */
    private final InterstitialAdManager manager = InterstitialAdManager.getInstance();
    private FrameLayout home;

    @Before
    public void setUp() {
        manager.reset("home");
        Activity activity = activity();
        home = new FrameLayout(activity);
        activity.setContentView(home);
    }

    @Test
    public void popupShowsAfterAFetchThenFromTheCacheAndReportsShowingWhileShown() {
        RequestManager.putAds(107, ad("红包"), ad("会员"));
        // The first show starts a fetch, so nothing is showing until the looper runs.
        show();
        assertFalse(manager.isPopupShowing());
        idle(1000);
        assertEquals("红包", popupText());
        assertTrue(manager.isPopupShowing());

        home.findViewById(R.id.ksad_interstitial_close).performClick();
        idle(1000);
        assertFalse(manager.isPopupShowing());
        assertEquals(0, home.getChildCount());

        // With scene 107 now empty, the second popup still shows at once with the second ad, so it
        // comes from what the first fetch left cached.
        RequestManager.putAds(107);
        show();
        assertEquals("会员", popupText());
        assertTrue(manager.isPopupShowing());
    }

    @Test
    public void aResetDuringAFetchLetsTheNextFetchThrough() {
        RequestManager.putAds(107, ad("红包"));
        show();
        // A reset while the fetch is pending stops that fetch from showing anything, and a later
        // show still gets through to a new fetch.
        manager.reset("home");
        idle(1000);
        assertFalse(manager.isPopupShowing());
        show();
        idle(1000);
        assertTrue(manager.isPopupShowing());
    }

    private void show() {
        manager.showInterstitial(1, home, new SceneImpl(9), "home", 3);
    }

    private String popupText() {
        return ((TextView) home.findViewById(R.id.ksad_interstitial_title)).getText().toString();
    }
}
