/*
 * Runs one ad unit through the new-interstitial adapter against a local HTTP log server and prints
 * each observable step instead of asserting it. The SDK is initialized before its settings are
 * changed. The log URL is set before anything is shown, so log requests made during the run go to
 * the local server. The finally block clears that URL and stops the server even when a step
 * throws.
 */
package com.quatatix.vivask;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatix.vivask.base.SdkSettings;
import com.quatatix.vivask.base.common.AdActivity;
import com.quatatix.vivask.base.common.CreativeType;
import com.quatatix.vivask.base.models.BaseAdUnit;
import com.quatatix.vivask.base.models.rtb.MaterialMeta;
import com.quatatix.vivask.base.mta.PointCategory;
import com.quatatix.vivask.base.mta.PointEntityActive;
import com.quatatix.vivask.newInterstitial.NewInterstitialAdapter;
import com.quatatix.vivask.newInterstitial.NewInterstitialListener;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

// Does the host's part for the vivasg SDK's internals: starts the SDK with the app's context and
// its log URL on the stand-in server, shows a new-interstitial ad unit through
// NewInterstitialAdapter, plays the user (click, close) and commits an active-tracking point.
// Run: flock /tmp/standin.lock mvn -B test -Dtest=NewInterstitialExample
@RunWith(RobolectricTestRunner.class)
public class NewInterstitialExample {

    /**
     * Flattens a view tree into its TextViews' texts, each quoted and separated by spaces in child
     * order. For example, a group holding TextViews A and B gives "A" "B", and nested groups add
     * their own texts in place.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return "\"" + ((TextView) view).getText() + "\"";
        }
        // Any view that is neither a TextView nor a ViewGroup makes this cast throw.
        ViewGroup group = (ViewGroup) view;
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            // The separator goes before every child but the first, so an empty group yields an
            // empty string.
            texts.append(i == 0 ? "" : " ").append(text(group.getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void run() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            SdkCore.initialize(app);
            SdkSettings.getInstance().setLogUrl("http://127.0.0.1:" + StandInServer.PORT + "/sigmob/log");

            MaterialMeta material = new MaterialMeta();
            // The creative type and the nonzero template are what let the unit count as a new
            // interstitial; NewInterstitialAdapterTest shows a unit with template 0 being refused.
            material.creative_type = CreativeType.CreativeTypeNewInterstitial.getValue();
            material.template_id = 4001;
            material.theme_data = 0;
            BaseAdUnit unit = new BaseAdUnit("slot-3001", 6, 0, material);
            NewInterstitialListener listener = new NewInterstitialListener() {
                @Override
                public void onAdError(BaseAdUnit ad, String msg) {
                    System.out.println("listener: error " + msg);
                }

                @Override
                public void onAdShow(BaseAdUnit ad) {
                    System.out.println("listener: show " + ad.getAdslot_id());
                }

                @Override
                public void onAdClick(BaseAdUnit ad) {
                    System.out.println("listener: click " + ad.getAdslot_id());
                }

                @Override
                public void onAdClose(BaseAdUnit ad) {
                    System.out.println("listener: close " + ad.getAdslot_id());
                }
            };
            NewInterstitialAdapter adapter = new NewInterstitialAdapter(listener) {
            };
            System.out.println("new-interstitial ad: " + NewInterstitialAdapter.isNewInterstitialAd(unit)
                    + ", ready: " + adapter.isReady(unit));

            adapter.showAd(unit, new Bundle());
            // showAd starts the page from the application, so the intent is read from the
            // application's shadow and the activity is built from it by hand.
            Intent intent = shadowOf(app).getNextStartedActivity();
            System.out.println("started " + intent.getComponent().getClassName()
                    + ", page " + intent.getStringExtra(AdActivity.EXTRA_PAGE));
            ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
            // Idling lets work posted during setup run before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup page = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("screen: " + text(page));
            // The second child is clicked first, then the first child; in
            // NewInterstitialAdapterTest this order yields click and then close.
            page.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            page.getChildAt(0).performClick();
            // Drives the page to destroy and runs the looper; the adapter test sees close reported
            // after these same steps.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();

            // Commits a session-end active-tracking point with these strings and the current time
            // in milliseconds as text.
            PointEntityActive.ActiveTracking(PointCategory.SESSION_END, "active-1", "30",
                    String.valueOf(System.currentTimeMillis()));
            long end = System.currentTimeMillis() + 5000;
            // Polls in real time, not looper time, for up to 5 s until the server holds at least
            // two requests. A shortfall is not an error; whatever arrived is printed.
            while (StandInServer.received.size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            for (StandInServer.Received received : StandInServer.received) {
                System.out.println("log server got " + received.path + ": "
                        + new String(received.body, StandardCharsets.UTF_8));
            }
        } finally {
            // The setting lives in a singleton that outlives this test, so it is cleared before
            // the server goes away.
            SdkSettings.getInstance().setLogUrl(null);
            StandInServer.stop();
        }
    }
}
