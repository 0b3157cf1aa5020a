/*
 * Exercises the native-ad templates without any ad network. Each view manager (splash,
 * interstitial, banner) gets a fake ad whose NetworkAdData relays exposure and clicks to the
 * listener the SDK sets. It also gets a Recorder that writes each listener event into one shared
 * list. Robolectric's main looper is advanced by hand through idle, so countdowns are checked at
 * exact seconds. Interstitial pages are separate activities, which openStartedPage builds from the
 * intent the manager started. The tests cover text binding, countdown and close, sizing, a page
 * launched from a close callback, and unknown template ids.
 */
package com.quatatix.vivatb.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.natives.WMNativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each template shown the way Native2OtherManger shows a native ad: its manager built with the
 * ad and the source's options, the events read from the manager's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplatesTest {

    /**
     * Shared by every Recorder in this class. Each test compares the whole sequence, and the
     * interstitial loop clears it for each template.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A set-up activity is needed: the interstitial managers start their pages from it, and the
     * banner test puts its rendered view into it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A native ad as a network's adapter gives it: the network reports exposure once the ad's view
     * is on screen, and a click on any of its click views.
     */
    static class NetworkAdData extends WMNativeAdData {
        /**
         * Set by the SDK through setInteractionListener. The handlers added in
         * bindViewForInteraction call it, and the interstitial test also calls it directly after
         * its page is destroyed.
         */
        private NativeAdInteractionListener listener;

        /**
         * Fixed values that the tests read back from the template views. Only the title and CTA
         * text are asserted, and bindImageViews binds nothing.
         */
        public int getNetworkId() { return 13; }
        public int getAdPatternType() { return 1; }
        public String getTitle() { return "Ad title"; }
        public String getDesc() { return "Ad description"; }
        public String getCTAText() { return "Open"; }
        public String getIconUrl() { return "icon.png"; }
        public void setInteractionListener(NativeAdInteractionListener listener) { this.listener = listener; }
        public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) { }

        /**
         * Exposure fires when clickView is attached to a window, so a template reports show only
         * once its view is in a window. Clicks are wired only to clickViews, so the views a
         * template puts in that list decide what counts as a click.
         */
        public void bindViewForInteraction(Context context, View clickView, List<View> clickViews, List<View> creativeViews, View closeView) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onADClicked(null));
            }
            clickView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) { listener.onADExposed(null); }
                public void onViewDetachedFromWindow(View v) { }
            });
        }
    }

    /**
     * Turns each listener callback into a short string. Errors carry the adapter error's message
     * so the unknown-template test can compare the full text.
     */
    private class Recorder implements BannerViewInteractionListener {
        public void onAdClick() { events.add("click"); }
        public void onAdShow() { events.add("show"); }
        public void onAdShowError(WMAdapterError error) { events.add("error " + error.getMessage()); }
        public void onAdClose() { events.add("close"); }
        public void onAdRenderError(WMAdapterError error) { events.add("render error " + error.getMessage()); }
        public void onAdRenderSuccess(View adView) { events.add("rendered"); }
    }

    /**
     * Builds a template's options: the id under native_template_id, then the varargs read as key,
     * value pairs. For example, options("2002001", "native_total_time", "3") yields two keys. An
     * odd count of extras would fail on more[i + 1].
     */
    private static Map<String, Object> options(String templateId, Object... more) {
        Map<String, Object> options = new HashMap<>();
        options.put("native_template_id", templateId);
        for (int i = 0; i < more.length; i += 2) {
            options.put((String) more[i], more[i + 1]);
        }
        return options;
    }

    /**
     * Runs the main-looper tasks due within the given time. idle(0) only flushes what is already
     * due, and idle(2) moves a countdown on by two seconds.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Resolves the id by name through ResourceUtil against the view's own context, then finds the
     * view under root. The TextView type comes from findViewById's generic return.
     */
    private static TextView text(View root, String id) {
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    @Test
    public void splashCountsDownAndCloses() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // native_total_time is given here as the string "3", and the interstitial test passes the
        // integer 3; both produce a three-second countdown.
        new SplashViewManager(320, 470, new NetworkAdData(), options("2002001", "native_total_time", "3", "native_shake_ad", 0), new Recorder()).show(container);
        idle(0);

        assertEquals("Ad title", text(container, "tobid_splash_tittle_tv").getText().toString());
        assertEquals("Open", text(container, "tobid_splash_cta_bt").getText().toString());
        // The skip label ends in the seconds left: 3 when shown, and 1 two seconds later.
        assertEquals("跳过｜3", text(container, "tobid_splash_skip_text").getText().toString());
        text(container, "tobid_splash_cta_bt").performClick();
        idle(2);
        assertEquals("跳过｜1", text(container, "tobid_splash_skip_text").getText().toString());
        assertEquals(Arrays.asList("show", "click"), events);
        // The third second ends the countdown and the splash closes by itself, without a click on
        // skip.
        idle(1);
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> openStartedPage() throws Exception {
        // getNextStartedActivity takes the intent the manager started. Robolectric only records
        // that intent, so the page is built and set up here from the class named in it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    @Test
    public void interstitialTemplatesOpenTheirActivityAndClose() throws Exception {
        // Each interstitial template id opens its own activity class, named InterstitialView_ plus
        // the id, in the manager's package.
        for (String templateId : new String[]{"4012001", "4012002", "4012003", "4102001"}) {
            // events is shared, so it is cleared for each template and every run is compared on
            // its own.
            events.clear();
            NetworkAdData adData = new NetworkAdData();
            new InterstitialViewManager(activity, adData, options(templateId, "native_total_time", 3), new Recorder()).show();
            ActivityController<? extends Activity> page = openStartedPage();
            assertEquals(InterstitialViewManager.class.getPackage().getName() + ".InterstitialView_" + templateId, page.get().getClass().getName());
            View root = page.get().getWindow().getDecorView();
            idle(0);

            assertEquals("Ad title", text(root, "tobid_interstitial_tittle_tv").getText().toString());
            assertEquals("Open", text(root, "tobid_interstitial_cta_bt").getText().toString());
            text(root, "tobid_interstitial_cta_bt").performClick();
            // After the three seconds of native_total_time the skip text becomes the close label,
            // and the close area is clicked only after that check.
            idle(3);
            assertEquals("关闭", text(root, "tobid_interstitial_skip_text").getText().toString());
            root.findViewById(ResourceUtil.getId(activity, "tobid_interstitial_skip_ll")).performClick();
            // Clicking the close area finishes the page. The lifecycle is then run to destroy by
            // hand, because Robolectric does not do that after finish().
            assertTrue(page.get().isFinishing());
            page.pause().stop().destroy();
            // a late event of the network, after the page is gone, reaches no one
            adData.listener.onADClicked(null);
            // The message argument names the template when a check fails. The late click sent
            // after destroy must not add a second click.
            assertEquals(templateId, Arrays.asList("show", "click", "close"), events);
        }
    }

    @Test
    public void aManagerBuiltWhileTheLastPageClosesShowsItsPage() throws Exception {
        // The close callback of the first manager builds and shows a second manager while the
        // first page is being torn down. The test checks that the new page is not finished along
        // with the old one and that it binds its ad.
        new InterstitialViewManager(activity, new NetworkAdData(), options("4012001"), new Recorder() {
            @Override
            public void onAdClose() {
                new InterstitialViewManager(activity, new NetworkAdData(), options("4012002"), new Recorder()).show();
            }
        }).show();
        // Destroying the first page fires onAdClose, whose new manager starts the second page; the
        // next openStartedPage picks up that second intent.
        openStartedPage().pause().stop().destroy();
        ActivityController<? extends Activity> next = openStartedPage();

        assertFalse(next.get().isFinishing());
        assertEquals("Ad title", text(next.get().getWindow().getDecorView(), "tobid_interstitial_tittle_tv").getText().toString());
    }

    @Test
    public void bannerRendersAtTheAskedSize() {
        // The banner view comes back through onAdRenderSuccess, and the listener puts it on
        // screen. Attaching it is what makes NetworkAdData report exposure, so rendered comes
        // before show.
        new BannerViewManager(activity, 300, 60, new NetworkAdData(), options("7002001"), new Recorder() {
            @Override
            public void onAdRenderSuccess(View adView) {
                super.onAdRenderSuccess(adView);
                activity.setContentView(adView);
            }
        }).render();
        View root = activity.findViewById(android.R.id.content);
        // idle(0) runs the posted layout and attach work, so the banner has its measured size and
        // its show event before the checks.
        idle(0);

        View banner = root.findViewById(ResourceUtil.getId(activity, "tobid_banner_click_layout"));
        float density = activity.getResources().getDisplayMetrics().density;
        // The size is given in dp and laid out in pixels. For example, at density 2 the size
        // 300x60 dp becomes 600x120 px.
        assertEquals(Math.round(300 * density), banner.getWidth());
        assertEquals(Math.round(60 * density), banner.getHeight());
        assertEquals("Ad title", text(root, "tobid_banner_tittle_tv").getText().toString());
        assertEquals("Open", text(root, "tobid_banner_cta_bt").getText().toString());
        text(root, "tobid_banner_cta_bt").performClick();
        root.findViewById(ResourceUtil.getId(activity, "tobid_banner_close_image")).performClick();
        assertEquals(Arrays.asList("rendered", "show", "click", "close"), events);
    }

    @Test
    public void anUnknownTemplateIsReportedOnce() {
        FrameLayout container = new FrameLayout(activity);
        // Uses unknown ids for each kind: 2002009, 4012009 and 7002009. Splash show and banner
        // render are each called twice, and the expected list still holds one error per manager.
        SplashViewManager splash = new SplashViewManager(320, 470, new NetworkAdData(), options("2002009"), new Recorder());
        splash.show(container);
        splash.show(container);
        InterstitialViewManager interstitial = new InterstitialViewManager(activity, new NetworkAdData(), options("4012009"), new Recorder());
        interstitial.show();
        BannerViewManager banner = new BannerViewManager(activity, 0, 0, new NetworkAdData(), options("7002009"), new Recorder());
        banner.render();
        banner.render();

        // The messages differ per manager. The splash's names no id, the interstitial's adds the
        // id and the options map's toString, and the banner's adds the id and comes as a render
        // error.
        assertEquals(Arrays.asList("error nativeTemplateId is not find",
                "error nativeTemplateId is not find 4012009 " + options("4012009"),
                "render error nativeTemplateId is not find 7002009"), events);
        // Nothing was added to the splash container for an unknown id.
        assertEquals(0, container.getChildCount());
    }
}
