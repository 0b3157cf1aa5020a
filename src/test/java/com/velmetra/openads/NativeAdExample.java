package com.velmetra.openads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatatix.vivacn.common.utils.ResourceUtil;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.banner.WMBannerAdRequest;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.common.AdController;
import com.quatatix.vivatb.models.AdInfo;
import com.quatatix.vivatb.natives.WMNativeAd;
import com.quatatix.vivatb.natives.WMNativeAdData;
import com.quatatix.vivatb.widget.BannerViewInteractionListener;
import com.quatatix.vivatb.widget.BannerViewManager;
import com.quatatix.vivatb.widget.InterstitialViewManager;
import com.velmetra.libs.ads.HJManager;
import com.velmetra.libs.ads.NativeAdLoadListenerAdapter;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsNativeAdLoadListener;
import com.velmetra.openads.listener.HJOnAdsSdkInterstitialListener;
import com.velmetra.openads.listener.HJOnAdsSdkSplashListener;
import com.velmetra.openads.req.HJInterstitialAdRequest;
import com.velmetra.openads.req.HJNativeAdRequest;
import com.velmetra.openads.req.HJSplashAdRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * The ad SDK's native example, against the stand-in server (stubs/): an app loads a native ad
 * through the facade and shows it in the SDK's templates; then its own ad network
 * (ExampleNativeAdapter, which the strategy names) is the source of a splash, an interstitial and
 * a banner placement, and the SDK shows its native ad as each of them (Native2OtherManger). Run it
 * with flock /tmp/standin.lock mvn -B test -Dtest=NativeAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdExample {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private boolean done;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void startSdk() {
        HJAdsSdk.destroy();
        HJAdsSdk.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "10001");
    }

    private static Map<String, Object> template(String templateId) {
        Map<String, Object> options = new HashMap<>();
        options.put("native_template_id", templateId);
        options.put("native_total_time", 3);
        return options;
    }

    private static View view(View root, String id) {
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    /**
     * The template page the SDK opened from the activity, as Android runs it: it counts down,
     * then the user closes it.
     */
    @SuppressWarnings("unchecked")
    private static void closeTemplatePage(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        View root = page.get().getWindow().getDecorView();
        TextView skip = (TextView) view(root, "tobid_interstitial_skip_text");
        Sdk.until(() -> "关闭".contentEquals(skip.getText()));
        System.out.println(page.get().getClass().getSimpleName() + " shows \""
                + ((TextView) view(root, "tobid_interstitial_tittle_tv")).getText() + "\", counted down to " + skip.getText());
        view(root, "tobid_interstitial_skip_ll").performClick();
        page.pause().stop().destroy();
    }

    private class Printer implements BannerViewInteractionListener {
        public void onAdClick() { System.out.println("template clicked"); }
        public void onAdShow() { System.out.println("template shown"); }
        public void onAdShowError(WMAdapterError error) { System.out.println("template error: " + error.getMessage()); }
        public void onAdClose() { System.out.println("template closed"); done = true; }
        public void onAdRenderError(WMAdapterError error) { System.out.println("template render error: " + error.getMessage()); }
        public void onAdRenderSuccess(View adView) {
            activity.setContentView(adView);
            System.out.println("banner template rendered");
        }
    }

    @Test
    public void nativeAdThroughTheFacadeInTemplates() throws Exception {
        WMNativeAd nativeAd = HJManager.initNative(activity, new HJNativeAdRequest("33001", "user-1", 1, null));
        nativeAd.loadAd(new NativeAdLoadListenerAdapter(new HJOnAdsNativeAdLoadListener() {
            public void onError(HJAdError error, String placementId) { System.out.println("native failed to load: " + error); done = true; }
            public void onFeedAdLoad(String placementId) { System.out.println("native loaded: " + placementId); done = true; }
        }, nativeAd));
        Sdk.until(() -> done);
        WMNativeAdData ad = nativeAd.getNativeAdDataList().get(0);
        System.out.println("native ad: " + ad.getTitle() + " / " + ad.getCTAText());

        new BannerViewManager(activity, 300, 60, ad, template("7002001"), new Printer()).render();
        View banner = view(activity.findViewById(android.R.id.content), "tobid_banner_click_layout");
        Sdk.until(() -> banner.getWidth() > 0);
        float density = activity.getResources().getDisplayMetrics().density;
        System.out.println("banner template asked 300x60 dp, rendered " + Math.round(banner.getWidth() / density) + "x" + Math.round(banner.getHeight() / density) + " dp");

        for (String templateId : new String[]{"4012001", "4012002", "4012003", "4102001"}) {
            new InterstitialViewManager(activity, ad, template(templateId), new Printer()).show();
            closeTemplatePage(activity);
        }
        nativeAd.destroy();
    }

    @Test
    public void networkSourceAsSplash() throws Exception {
        done = false;
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new HJAdsSdkSplash(activity, new HJSplashAdRequest("33002", null, null), new HJOnAdsSdkSplashListener() {
            public void onSplashAdSuccessLoad(String placementId) { System.out.println("splash loaded: " + placementId); }
            public void onSplashAdFailToLoad(HJAdError error, String placementId) { System.out.println("splash failed to load: " + error); done = true; }
            public void onSplashAdSuccessPresent() {
                System.out.println("splash present: " + ((TextView) view(container, "tobid_splash_tittle_tv")).getText());
            }
            public void onSplashAdClicked() { System.out.println("splash clicked"); }
            public void onSplashClosed() { System.out.println("splash counted down and closed"); done = true; }
        }).loadAndShow(container);
        Sdk.until(() -> done || view(container, "tobid_splash_skip_text") != null
                && ((TextView) view(container, "tobid_splash_skip_text")).length() > 0);
        System.out.println("splash counts down: " + ((TextView) view(container, "tobid_splash_skip_text")).getText());
        Sdk.until(() -> done);
    }

    @Test
    public void networkSourceAsInterstitial() throws Exception {
        HJAdsSdkInterstitial interstitial = new HJAdsSdkInterstitial(activity, new HJInterstitialAdRequest("33003", null, null), new HJOnAdsSdkInterstitialListener() {
            public void onInterstitialAdLoadSuccess(String placementId) { System.out.println("interstitial loaded: " + placementId); done = true; }
            public void onInterstitialAdLoadError(HJAdError error, String placementId) { System.out.println("interstitial failed to load: " + error); done = true; }
            public void onInterstitialAdPlayStart() { System.out.println("interstitial shown"); }
            public void onInterstitialAdPlayEnd() { System.out.println("interstitial play end"); }
            public void onInterstitialAdClicked() { System.out.println("interstitial clicked"); }
            public void onInterstitialAdClosed() { System.out.println("interstitial closed"); done = true; }
        });
        interstitial.loadAd();
        Sdk.until(() -> done);
        done = false;
        interstitial.show(activity, new HashMap<>());
        closeTemplatePage(activity);
        Sdk.until(() -> done);
    }

    /**
     * The banner view (WMBannerView) loads a banner placement through the engine's controller; the
     * example asks the controller itself.
     */
    @Test
    public void networkSourceAsBanner() throws Exception {
        Map<String, Object> size = new HashMap<>();
        size.put("ad_key_width", 320);
        size.put("ad_key_height", 50);
        WMBannerAdRequest request = new WMBannerAdRequest("33004", null, size);
        AdController controller = new AdController(request, new AdController.AdControllerStateListener() {
            public void onVideoAdLoadSuccess(String placementId) { System.out.println("banner loaded: " + placementId); done = true; }
            public void onVideoAdLoadFail(WindMillError error, String placementId) { System.out.println("banner failed to load: " + error.getMessage()); done = true; }
            public void onVideoAdPlayStart(AdInfo adInfo, boolean hasAdShow) { System.out.println("banner shown"); }
            public void onVideoAdPlayEnd(AdInfo adInfo) { }
            public void onVideoAdPlayError(WindMillError error, String placementId) { System.out.println("banner error: " + error.getMessage()); }
            public void onVideoAdClicked(AdInfo adInfo) { System.out.println("banner clicked"); }
            public void onVideoAdClosed(AdInfo adInfo) { System.out.println("banner closed"); }
        }, null);
        controller.setActivity(activity);
        controller.load(request, false);
        Sdk.until(() -> done);
        activity.setContentView(controller.getReadyAdapter().getBannerView());
        View banner = view(activity.findViewById(android.R.id.content), "tobid_banner_click_layout");
        Sdk.until(() -> banner.getWidth() > 0);
        float density = activity.getResources().getDisplayMetrics().density;
        System.out.println("banner asked 320x50 dp, rendered " + Math.round(banner.getWidth() / density) + "x" + Math.round(banner.getHeight() / density) + " dp");
        view(banner, "tobid_banner_close_image").performClick();
    }
}
