/*
 * Loads a network's native source on splash, interstitial and banner placements and checks the
 * template views it is shown in: their size, title, call-to-action text, and click and close
 * events. text() resolves a view by its resource name through ResourceUtil, so the tests find
 * template views without R ids. Each test records its ad callbacks as strings in events and
 * compares their order at the end.
 */
package com.quatatix.vivatb.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.Ads;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.banner.WMBannerAdRequest;
import com.quatatix.vivatb.common.AdController;
import com.quatatix.vivatb.interstitial.WMInterstitialAd;
import com.quatatix.vivatb.models.AdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A network's native source on a splash, interstitial and banner placement (the example network's
 * adapter in the strategy data), shown through Native2OtherManger's templates.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSourceTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sdk.start();
    }

    /**
     * The id is looked up by name in the root's context and then searched for below root; the
     * generic findViewById casts the result to TextView.
     */
    private static TextView text(View root, String id) {
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    @Test
    public void splashShowsInItsContainerAtTheAskedSizeAndCloses() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Width and height go into the load options as ad_key_width and ad_key_height, and the
        // splash view's layout params are expected to carry them unchanged, 300 by 400.
        Map<String, Object> options = new HashMap<>();
        options.put("ad_key_width", 300);
        options.put("ad_key_height", 400);
        Ads.splash(activity, "33002", options, events).loadAdAndShow(container);
        Sdk.until(() -> events.contains("present"));

        assertEquals(300, container.getChildAt(0).getLayoutParams().width);
        assertEquals(400, container.getChildAt(0).getLayoutParams().height);
        // The title comes from the example network's ad for this placement, and the call-to-action
        // button reads Open.
        assertEquals("Example ad 7700121", text(container, "tobid_splash_tittle_tv").getText().toString());
        assertEquals("Open", text(container, "tobid_splash_cta_bt").getText().toString());
        // Clicking the call-to-action is expected to report clicked and then close the splash.
        text(container, "tobid_splash_cta_bt").performClick();
        Sdk.until(() -> events.contains("closed"));
        // Only the events from present onward are compared, since the load events before it are
        // not part of this check.
        assertEquals(List.of("present", "clicked", "closed"), events.subList(events.indexOf("present"), events.size()));
    }

    @Test
    public void interstitialOpensItsTemplatePageAndCloses() throws Exception {
        WMInterstitialAd ad = Ads.interstitial(activity, "33003", events);
        ad.loadAd();
        Sdk.until(() -> !events.isEmpty());
        ad.show(activity, new HashMap<>());
        // show starts the template page as an activity. Robolectric does not launch it, so the
        // test takes the started intent and builds that activity class itself with setup().
        Intent intent = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        View root = page.get().getWindow().getDecorView();
        // The wait for play start begins only after the page has been set up.
        Sdk.until(() -> events.contains("play start"));

        assertEquals("Example ad 7700122", text(root, "tobid_interstitial_tittle_tv").getText().toString());
        text(root, "tobid_interstitial_cta_bt").performClick();
        // After the click, the skip text has to change to the close label before the skip layout
        // is clicked.
        Sdk.until(() -> "关闭".contentEquals(text(root, "tobid_interstitial_skip_text").getText()));
        root.findViewById(ResourceUtil.getId(activity, "tobid_interstitial_skip_ll")).performClick();
        // The close event is awaited only after the page has been paused, stopped and destroyed.
        page.pause().stop().destroy();
        Sdk.until(() -> events.contains("closed"));
        assertEquals(List.of("loaded", "play start", "clicked", "closed"), events);
    }

    @Test
    public void bannerRendersAtTheAskedSizeAndReportsItsEvents() throws Exception {
        Map<String, Object> options = new HashMap<>();
        options.put("ad_key_width", 300);
        options.put("ad_key_height", 60);
        WMBannerAdRequest request = new WMBannerAdRequest("33004", null, options);
        // The banner is driven through AdController directly, with a listener that maps each
        // callback to an event string; the third constructor argument is null.
        AdController controller = new AdController(request, new AdController.AdControllerStateListener() {
            public void onVideoAdLoadSuccess(String placementId) { events.add("loaded"); }
            public void onVideoAdLoadFail(WindMillError error, String placementId) { events.add("load error " + error.getErrorCode()); }
            public void onVideoAdPlayStart(AdInfo adInfo, boolean hasAdShow) { events.add("shown"); }
            public void onVideoAdPlayEnd(AdInfo adInfo) { events.add("play end"); }
            public void onVideoAdPlayError(WindMillError error, String placementId) { events.add("play error " + error.getErrorCode()); }
            public void onVideoAdClicked(AdInfo adInfo) { events.add("clicked"); }
            public void onVideoAdClosed(AdInfo adInfo) { events.add("closed"); }
        }, null);
        controller.setActivity(activity);
        controller.load(request, false);
        Sdk.until(() -> !events.isEmpty());
        // After the load, the ready adapter's banner view becomes the activity's content, so it
        // gets measured and laid out.
        activity.setContentView(controller.getReadyAdapter().getBannerView());
        View root = activity.findViewById(android.R.id.content);
        View banner = root.findViewById(ResourceUtil.getId(activity, "tobid_banner_click_layout"));
        // Waits for both the shown event and a non-zero width, so the size checks read a laid-out
        // view.
        Sdk.until(() -> events.contains("shown") && banner.getWidth() > 0);

        float density = activity.getResources().getDisplayMetrics().density;
        // The asked size is in dp and converts to pixels through the display density with
        // rounding; at density 1.5, for example, 300 by 60 gives 450 by 90.
        assertEquals(Math.round(300 * density), banner.getWidth());
        assertEquals(Math.round(60 * density), banner.getHeight());
        assertEquals("Example ad 7700123", text(root, "tobid_banner_tittle_tv").getText().toString());
        text(root, "tobid_banner_cta_bt").performClick();
        // The close is clicked right after the call-to-action, and the events are checked with no
        // wait, so both have to be reported synchronously.
        root.findViewById(ResourceUtil.getId(activity, "tobid_banner_close_image")).performClick();
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
    }
}
