/*
 * Walks through the SDK as an app uses it, each test printing what it sees. The @Before starts the
 * SDK through HJAdsSdk with app id 10001. The tests then cover a splash shown from its own page,
 * an interstitial taken from a preload, and a banner that refreshes. They also show a native ad in
 * the SDK's templates and as the source of splash, interstitial and banner placements, and a price
 * lookup through PricePathManager. Every wait goes through Sdk.until, with a condition over the
 * shared events list or a view's state. Template pages, which Robolectric does not start, are
 * built and closed by closeTemplatePage.
 */
package com.velmetra.openads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quatatix.gromore.PricePathManager;
import com.quatatix.gromore.PricePathSpStore;
import com.quatatix.gromore.PriceResult;
import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.SdkCase;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.natives.WMNativeAd;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.strategy.WMSdkConfig;
import com.quatatix.vivatb.widget.BannerViewInteractionListener;
import com.quatatix.vivatb.widget.BannerViewManager;
import com.quatatix.vivatb.widget.InterstitialViewManager;
import com.velmetra.libs.ads.HJManager;
import com.velmetra.libs.ads.NativeAdLoadListenerAdapter;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.domain.HJPrevDto;
import com.velmetra.openads.listener.HJOnAdsNativeAdLoadListener;
import com.velmetra.openads.listener.HJOnAdsSdkBannerListener;
import com.velmetra.openads.listener.HJOnAdsSdkInterstitialListener;
import com.velmetra.openads.listener.HJOnAdsSdkSplashListener;
import com.velmetra.openads.req.HJBannerAdRequest;
import com.velmetra.openads.req.HJInterstitialAdRequest;
import com.velmetra.openads.req.HJNativeAdRequest;
import com.velmetra.openads.req.HJSplashAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad SDK's short example: an app starts the SDK with HJAdsSdk and shows each kind of ad
 * through its facade, against the stand-in server (stubs/; SdkCase starts it), one method per ad kind. The native
 * one also plugs in the app's own ad network (ExampleNativeAdapter, which the strategy names); the last
 * finds a loaded ad's price as a gromore adapter does.
 * Run it with flock /tmp/standin.lock mvn -B test -Dtest=AdSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkExample extends SdkCase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each event is printed and kept in order. seen() matches events by prefix, so a wait can end
     * on either a success string or a failure string.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * These are fields, not locals, because the load callbacks call show on them, and an anonymous
     * class cannot use a local inside that local's own initializer.
     */
    private HJAdsSdkInterstitial interstitial;
    private HJAdsSdkBanner banner;

    /** What the app's Application.onCreate does (SdkCase dropped the SDK first). */
    @Before
    public void startSdk() {
        // The init listener is set before startWithAppId so it receives the start's result; both
        // of its callbacks only print.
        HJAdsSdk.sharedAds().setWindMillAdInitListener(new WindMillAd.WindMillAdInitListener() {
            public void onInitSuccess() { System.out.println("SDK started, app id " + WindMillAd.sharedAds().getAppId()); }
            public void onInitFailed(int errorCode, String message) { System.out.println("SDK failed: " + errorCode + " " + message); }
        });
        HJAdsSdk.sharedAds().startWithAppId(app, "10001");
    }

    private void event(String event) {
        System.out.println(event);
        events.add(event);
    }

    /**
     * True when any event begins with any of the given prefixes. For example, seen("interstitial
     * closed", "interstitial failed") ends a wait on either outcome.
     */
    private boolean seen(String... starts) {
        return events.stream().anyMatch(e -> Arrays.stream(starts).anyMatch(e::startsWith));
    }

    /**
     * An app's splash page: it loads the splash only, shows it in its container once loaded, and
     * ends when the splash closes.
     */
    public static class SplashActivity extends Activity implements HJOnAdsSdkSplashListener {
        /**
         * The splash is kept in a field so the load callback can show it and onDestroy can release
         * it.
         */
        private FrameLayout container;
        private HJAdsSdkSplash splash;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            container = new FrameLayout(this);
            setContentView(container);
            splash = new HJAdsSdkSplash(this, new HJSplashAdRequest("40001", null, null), this);
            // loadAdOnly loads without showing. onSplashAdSuccessLoad then shows the splash in the
            // container, so the ad appears only once it has loaded.
            splash.loadAdOnly();
        }

        @Override
        protected void onDestroy() {
            splash.destroy();
            super.onDestroy();
        }

        @Override
        public void onSplashAdSuccessLoad(String placementId) {
            System.out.println("splash loaded: " + placementId);
            splash.showAd(container);
        }

        @Override
        public void onSplashAdFailToLoad(HJAdError error, String placementId) {
            System.out.println("splash failed to load: " + error);
            // A failed load also finishes the page, so the test's wait on isFinishing ends either
            // way.
            finish();
        }

        @Override
        public void onSplashAdSuccessPresent() {
            System.out.println("splash present, views in its container: " + container.getChildCount());
        }

        @Override
        public void onSplashAdClicked() {
            System.out.println("splash clicked");
        }

        @Override
        public void onSplashClosed() {
            System.out.println("splash closed");
            finish();
        }
    }

    @Test
    public void splash() throws Exception {
        // The page drives itself from onCreate; the test only waits until a close or a failure
        // finishes it.
        SplashActivity page = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Sdk.until(page::isFinishing);
    }

    /**
     * The app starts the preload of its rewarded, interstitial and full-screen placements; a few
     * seconds later it shows an interstitial, which the facade takes from the preload.
     */
    @Test
    public void interstitial() throws Exception {
        HJAdsSdk.sharedAds().startAdPreviously(activity, new HJPrevDto("user-1", null, "20001", "30001", "30002"));
        // Three seconds of wall-clock time are given to the preload before the facade is built;
        // Sdk.until polls until that time has passed.
        long later = System.currentTimeMillis() + 3000;
        Sdk.until(() -> System.currentTimeMillis() > later);

        interstitial = new HJAdsSdkInterstitial(activity, new HJInterstitialAdRequest("30001", "user-1", null), new HJOnAdsSdkInterstitialListener() {
            public void onInterstitialAdLoadSuccess(String placementId) {
                event("interstitial loaded: " + placementId);
                // The ad is shown from the load callback, so the show starts as soon as the facade
                // reports the ad.
                interstitial.show(activity, new HashMap<>());
            }
            public void onInterstitialAdLoadError(HJAdError error, String placementId) { event("interstitial failed to load: " + error); }
            public void onInterstitialAdPlayStart() { event("interstitial play start"); }
            public void onInterstitialAdPlayEnd() { event("interstitial play end"); }
            public void onInterstitialAdClicked() { event("interstitial clicked"); }
            public void onInterstitialAdClosed() { event("interstitial closed"); }
        });
        // isReady is printed before loadAd, to show whether the preloaded ad is already available
        // before any load.
        System.out.println("interstitial ready at once (preloaded): " + interstitial.isReady());
        interstitial.loadAd();
        // The wait ends on a close or a load failure, so a failed load does not leave the test
        // waiting for a close.
        Sdk.until(() -> seen("interstitial closed", "interstitial failed"));
        interstitial.destroy();
    }

    /**
     * A banner of the placement in a container of the asked size (dp), shown once loaded.
     */
    private void showBanner(String placementId, int width, int height) throws Exception {
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout container = new FrameLayout(activity);
        // The container is laid out at the asked size in pixels; for example, 320x50 dp at density
        // 2 is 640x100 px.
        activity.setContentView(container, new FrameLayout.LayoutParams(Math.round(width * density), Math.round(height * density)));
        banner = new HJAdsSdkBanner(activity, new HJOnAdsSdkBannerListener() {
            public void onAdLoadSuccess(String placementId) {
                event("banner loaded: " + placementId);
                banner.showAd(container);
            }
            public void onAdLoadError(HJAdError error, String placementId) { event("banner failed to load: " + error); }
            public void onAdShown() { event("banner shown"); }
            public void onAdClicked() { event("banner clicked"); }
            public void onAdClosed() { event("banner closed"); }
            public void onAdAutoRefreshed() { event("banner refreshed"); }
            public void onAdAutoRefreshFail(HJAdError error, String placementId) { event("banner refresh failed: " + error); }
        });
        // The same size also goes into the request options, in dp, under ad_key_width and
        // ad_key_height.
        Map<String, Object> size = new HashMap<>();
        size.put("ad_key_width", width);
        size.put("ad_key_height", height);
        banner.loadAd(new HJBannerAdRequest(placementId, "user-1", size));
        Sdk.until(() -> seen("banner shown", "banner failed"));
        // The banner's root view is found by its layout id. The wait on its width makes sure
        // layout has run before its size is read back.
        View ad = container.findViewById(ResourceUtil.getId(activity, "tobid_banner_click_layout"));
        Sdk.until(() -> ad.getWidth() > 0);
        // The printed size turns pixels back into dp by dividing by density and rounding; for
        // example, 640 px at density 2 prints 320.
        System.out.println("banner asked " + width + "x" + height + " dp, shows \"" + ((TextView) view(ad, "tobid_banner_tittle_tv")).getText()
                + "\" at " + Math.round(ad.getWidth() / density) + "x" + Math.round(ad.getHeight() / density) + " dp in its container");
    }

    /**
     * A 320x50 banner (a sigmob native banner placement); it refreshes at the strategy's interval
     * while on screen.
     */
    @Test
    public void banner() throws Exception {
        showBanner("37001", 320, 50);
        // SystemClock.uptimeMillis here follows Robolectric's main-looper clock, so the difference
        // measures how long the refresh took in that clock.
        long shownAt = SystemClock.uptimeMillis();
        Sdk.until(() -> events.contains("banner refreshed"));
        System.out.println("banner refreshed after " + (SystemClock.uptimeMillis() - shownAt) / 1000 + " s");
        // A refresh is followed by a new show. The wait ends once a show is recorded after the
        // first refresh.
        Sdk.until(() -> events.lastIndexOf("banner shown") > events.indexOf("banner refreshed"));
        banner.destroy();
    }

    /**
     * Template options with a three-second countdown, under the same keys NativeTemplatesTest
     * gives the managers.
     */
    private static Map<String, Object> template(String templateId) {
        Map<String, Object> options = new HashMap<>();
        options.put("native_template_id", templateId);
        options.put("native_total_time", 3);
        return options;
    }

    /**
     * Resolves the id by name with ResourceUtil against the view's own context, so it works for
     * views in any activity.
     */
    private static View view(View root, String id) {
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    /**
     * The template page the SDK opened from the activity, as Android runs it: it counts down,
     * then the user closes it.
     */
    @SuppressWarnings("unchecked")
    private static void closeTemplatePage(Activity from) throws Exception {
        // Robolectric records the intent but does not start the page, so the page is built from
        // the intent's class name and set up here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        View root = page.get().getWindow().getDecorView();
        TextView skip = (TextView) view(root, "tobid_interstitial_skip_text");
        // Waits until the countdown has turned the skip text into the close label before the close
        // area is clicked.
        Sdk.until(() -> "关闭".contentEquals(skip.getText()));
        System.out.println(page.get().getClass().getSimpleName() + " shows \""
                + ((TextView) view(root, "tobid_interstitial_tittle_tv")).getText() + "\", counted down to " + skip.getText());
        view(root, "tobid_interstitial_skip_ll").performClick();
        // The page's lifecycle is run to destroy by hand, because Robolectric does not do that
        // after finish().
        page.pause().stop().destroy();
    }

    private class Printer implements BannerViewInteractionListener {
        public void onAdClick() { event("template clicked"); }
        public void onAdShow() { event("template shown"); }
        public void onAdShowError(WMAdapterError error) { event("template error: " + error.getMessage()); }
        public void onAdClose() { event("template closed"); }
        public void onAdRenderError(WMAdapterError error) { event("template render error: " + error.getMessage()); }
        /**
         * Puts the rendered banner into the activity, so the template view is attached and laid
         * out before its size is read.
         */
        public void onAdRenderSuccess(View adView) {
            activity.setContentView(adView);
            event("banner template rendered");
        }
    }

    /**
     * A native ad loaded through the facade, shown in the SDK's banner template at the asked size
     * and in each interstitial template's page; then the app's own network is the source of a
     * splash, an interstitial and a banner placement, which the SDK shows from its native ad.
     */
    @Test
    public void nativeAd() throws Exception {
        // Asks placement 33001 for one ad; get(0) below needs that load to have succeeded.
        WMNativeAd nativeAd = HJManager.initNative(activity, new HJNativeAdRequest("33001", "user-1", 1, null));
        nativeAd.loadAd(new NativeAdLoadListenerAdapter(new HJOnAdsNativeAdLoadListener() {
            public void onError(HJAdError error, String placementId) { event("native failed to load: " + error); }
            public void onFeedAdLoad(String placementId) { event("native loaded: " + placementId); }
        }, nativeAd));
        // Ends on the first callback, success or error.
        Sdk.until(() -> !events.isEmpty());
        WMNativeAdData ad = nativeAd.getNativeAdDataList().get(0);
        System.out.println("native ad: " + ad.getTitle() + " / " + ad.getCTAText());

        // The one loaded ad is reused by the banner template and then by all four interstitial
        // templates, and it is destroyed only after them.
        new BannerViewManager(activity, 300, 60, ad, template("7002001"), new Printer()).render();
        View bannerTemplate = view(activity.findViewById(android.R.id.content), "tobid_banner_click_layout");
        Sdk.until(() -> bannerTemplate.getWidth() > 0);
        float density = activity.getResources().getDisplayMetrics().density;
        System.out.println("banner template asked 300x60 dp, rendered " + Math.round(bannerTemplate.getWidth() / density) + "x" + Math.round(bannerTemplate.getHeight() / density) + " dp");
        // Each template page is opened and closed completely before the next one is shown, because
        // closeTemplatePage takes the next started intent.
        for (String templateId : new String[]{"4012001", "4012002", "4012003", "4102001"}) {
            new InterstitialViewManager(activity, ad, template(templateId), new Printer()).show();
            closeTemplatePage(activity);
        }
        nativeAd.destroy();

        // The splash shows in a fresh container set as the content view, and loadAndShow loads and
        // shows in a single call.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new HJAdsSdkSplash(activity, new HJSplashAdRequest("33002", null, null), new HJOnAdsSdkSplashListener() {
            public void onSplashAdSuccessLoad(String placementId) { event("splash loaded: " + placementId); }
            public void onSplashAdFailToLoad(HJAdError error, String placementId) { event("splash failed to load: " + error); }
            public void onSplashAdSuccessPresent() { event("splash present: " + ((TextView) view(container, "tobid_splash_tittle_tv")).getText()); }
            public void onSplashAdClicked() { event("splash clicked"); }
            public void onSplashClosed() { event("splash counted down and closed"); }
        }).loadAndShow(container);
        // The skip text is read only once it exists and has text, so the printed countdown is not
        // read before it is set; a failure also ends the wait.
        Sdk.until(() -> seen("splash failed") || view(container, "tobid_splash_skip_text") != null
                && ((TextView) view(container, "tobid_splash_skip_text")).length() > 0);
        System.out.println("splash counts down: " + ((TextView) view(container, "tobid_splash_skip_text")).getText());
        Sdk.until(() -> seen("splash counted", "splash failed"));

        interstitial = new HJAdsSdkInterstitial(activity, new HJInterstitialAdRequest("33003", null, null), new HJOnAdsSdkInterstitialListener() {
            public void onInterstitialAdLoadSuccess(String placementId) { event("interstitial loaded: " + placementId); }
            public void onInterstitialAdLoadError(HJAdError error, String placementId) { event("interstitial failed to load: " + error); }
            public void onInterstitialAdPlayStart() { event("interstitial shown"); }
            public void onInterstitialAdPlayEnd() { event("interstitial play end"); }
            public void onInterstitialAdClicked() { event("interstitial clicked"); }
            public void onInterstitialAdClosed() { event("interstitial closed"); }
        });
        interstitial.loadAd();
        Sdk.until(() -> seen("interstitial loaded: 33003", "interstitial failed"));
        // Here show is called after the load wait rather than from the callback, and its template
        // page is then closed like the native ones.
        interstitial.show(activity, new HashMap<>());
        closeTemplatePage(activity);
        Sdk.until(() -> seen("interstitial closed"));

        showBanner("33004", 320, 50);
        // Clicking the banner template's close image closes the banner.
        view(activity.findViewById(android.R.id.content), "tobid_banner_close_image").performClick();
    }

    /**
     * Price discovery as a gromore adapter uses it: the com.bytedance SDK (without its mediation
     * layer, so its API keeps the eCPM to itself) hands the adapter a loaded ad, and the adapter asks
     * PricePathManager for its price; the path found is kept for the next ad.
     */
    @Test
    public void price() throws Exception {
        // Waits until the strategy config enables the price cache before any price lookup is made.
        Sdk.until(() -> WMSdkConfig.sharedInstance().isEnableGmPriceCache());
        // TTAdSdk is set up with its own app id before any TTRewardVideoAd is built.
        TTAdSdk.init(app, new TTAdConfig.Builder().appId("5001").build());

        // The first lookup, for slot 9001, is labelled in the printed text as source 3 (analysed);
        // the second, for slot 9002, is labelled source 2 (kept path).
        PriceResult first = PricePathManager.getInstance().getBestPrice(new TTRewardVideoAd("9001", 120.5), "9001");
        System.out.println("reward ad of slot 9001: price " + first.highestPrice + ", source " + first.priceSource
                + " (3: analysed), package " + first.priceSourcePkg + ", paths " + first.paths);
        // The found path may be stored after getBestPrice returns, so the test waits until the
        // store holds a path before the second lookup.
        Sdk.until(() -> !PricePathSpStore.getInstance().getAllPricePaths().isEmpty());
        System.out.println("path kept for the next ad: " + PricePathSpStore.getInstance().getAllPricePaths());

        PriceResult next = PricePathManager.getInstance().getBestPrice(new TTRewardVideoAd("9002", 80), "9002");
        System.out.println("reward ad of slot 9002: price " + next.highestPrice + ", source " + next.priceSource + " (2: kept path)");
    }
}
