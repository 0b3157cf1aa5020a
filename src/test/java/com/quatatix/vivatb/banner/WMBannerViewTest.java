/*
 * Checks WMBannerView's auto refresh. After the first ad is shown, a hidden banner keeps the same
 * child view even after a long wait, and once visible again it replaces that view with a new ad.
 * The listener records each callback as a string in order, so the whole sequence can be compared.
 */
package com.quatatix.vivatb.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WMBannerViewTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void autoRefreshReplacesTheAdWhileVisibleAndNotWhileHidden() throws Exception {
        Sdk.start();
        // The activity is built and taken through setup, so the banner can later be attached as
        // its content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WMBannerView banner = new WMBannerView(activity);
        banner.setAdListener(new WMBannerAdListener() {
            public void onAdLoadError(WindMillError error, String placementId) { events.add("load error"); }
            public void onAdLoadSuccess(String placementId) { events.add("loaded"); }
            public void onAdAutoRefreshed(AdInfo adInfo) { events.add("refreshed"); }
            public void onAdAutoRefreshFail(WindMillError error, String adInfo) { events.add("refresh error"); }
            public void onAdShown(AdInfo adInfo) { events.add("shown"); }
            public void onAdClicked(AdInfo adInfo) { events.add("clicked"); }
            public void onAdClosed(AdInfo adInfo) { events.add("closed"); }
        });
        // loadAd runs before the banner is attached with setContentView; the test then waits for
        // the first shown event.
        banner.loadAd(new WMBannerAdRequest("37001", null, null));
        activity.setContentView(banner);
        Sdk.until(() -> events.contains("shown"));
        // The first ad's view is kept so it can be compared by identity after the refresh.
        View first = banner.getChildAt(0);

        banner.setVisibility(View.INVISIBLE);
        // The test lets 40 seconds of uptime pass while the banner is hidden, and expects neither
        // a new child view nor any new events.
        long later = SystemClock.uptimeMillis() + 40000;
        Sdk.until(() -> SystemClock.uptimeMillis() > later);
        assertSame(first, banner.getChildAt(0));
        assertEquals(List.of("loaded", "shown"), events);

        banner.setVisibility(View.VISIBLE);
        // Becoming visible is expected to give a refreshed event and then a shown event for the
        // new ad. The old view is removed, so there is still exactly one child.
        Sdk.until(() -> events.size() == 4);
        assertEquals(List.of("loaded", "shown", "refreshed", "shown"), events);
        assertEquals(1, banner.getChildCount());
        assertNotSame(first, banner.getChildAt(0));
        // Destroying the banner stops its refresh after the test.
        banner.destroy();
    }
}
