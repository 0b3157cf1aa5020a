package com.velmetra.openads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.quatatix.vivatb.Sdk;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkSplashListener;
import com.velmetra.openads.req.HJSplashAdRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The ad SDK's short example: an app starts the SDK with HJAdsSdk and shows each kind of ad
 * through its facade, against the stand-in server (stubs/), one method per ad kind. Run it with
 * flock /tmp/standin.lock mvn -B test -Dtest=AdSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkExample {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * What the app's Application.onCreate does (the SDK is dropped first: its singletons outlive
     * one run here).
     */
    @Before
    public void startSdk() {
        HJAdsSdk.destroy();
        HJAdsSdk.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "10001");
    }

    /**
     * An app's splash page: it loads the splash only, shows it in its container once loaded, and
     * ends when the splash closes.
     */
    public static class SplashActivity extends Activity implements HJOnAdsSdkSplashListener {
        private FrameLayout container;
        private HJAdsSdkSplash splash;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            container = new FrameLayout(this);
            setContentView(container);
            splash = new HJAdsSdkSplash(this, new HJSplashAdRequest("40001", null, null), this);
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
        SplashActivity page = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Sdk.until(page::isFinishing);
    }
}
