/*
 * Checks that an HJAdsSdkInterstitial reports to the listener set last rather than the one given
 * to its constructor, and that a second load and a show yield the expected callback order. Each
 * listener built by listener() prefixes its events with a name, so the source of every entry in
 * the shared list is visible.
 */
package com.velmetra.openads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quatatix.vivatb.Sdk;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkInterstitialListener;
import com.velmetra.openads.req.HJInterstitialAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HJAdsSdkInterstitialTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A listener that writes its events, each after the name, into the list. */
    public static HJOnAdsSdkInterstitialListener listener(String name, List<String> events) {
        return new HJOnAdsSdkInterstitialListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                events.add(name + " loaded " + placementId);
            }

            @Override
            public void onInterstitialAdLoadError(HJAdError error, String placementId) {
                // The error goes in through its string form rather than a code.
                events.add(name + " error " + error);
            }

            @Override
            public void onInterstitialAdPlayStart() {
                events.add(name + " play start");
            }

            @Override
            public void onInterstitialAdPlayEnd() {
                events.add(name + " play end");
            }

            @Override
            public void onInterstitialAdClicked() {
                events.add(name + " clicked");
            }

            @Override
            public void onInterstitialAdClosed() {
                events.add(name + " closed");
            }
        };
    }

    @Test
    public void loadsShowsAndClosesThroughTheListenerSetLast() throws Exception {
        Sdk.start();
        List<String> events = new ArrayList<>();
        HJAdsSdkInterstitial interstitial = new HJAdsSdkInterstitial(activity,
                new HJInterstitialAdRequest("30001", null, null), listener("first", events));
        // After this replacement no "first" entry may appear; the expected list below holds only
        // "second" ones.
        interstitial.setInterstitialAdListener(listener("second", events));

        interstitial.loadAd();
        Sdk.until(() -> !events.isEmpty());
        // Loading again after the first success must report a second load of 30001 before anything
        // is shown.
        interstitial.loadAd();
        interstitial.show(new HashMap<>());
        // Waits for the close, the last callback of the show; nothing is clicked, so "clicked"
        // never appears.
        Sdk.until(() -> events.contains("second closed"));

        assertEquals(List.of("second loaded 30001", "second loaded 30001", "second play start", "second play end", "second closed"), events);
    }
}
