/*
 * Starts the app's main activity with a launcher intent under Robolectric, after starting
 * StandInServer and marking the active network as having internet. It then steps the main looper
 * 100 ms at a time for 400 steps, 40 s in all. After each step it builds a snapshot of the
 * webview's last loaded URL, the texts of showing dialogs and the latest toast, and prints it only
 * when it changes. At the end it prints any activity started outward, the ad SDK's state, the
 * paths the server received and whether the activity is finishing, then stops the server.
 */
package com.miberen.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quatatix.vivatb.WindMillAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/**
 * Starts the app as Android's launcher does, against the stand-in server, and prints what the
 * screen shows. Run: flock /tmp/standin.lock mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // Gives the active network the internet capability, so connectivity checks in the app see
        // a usable network.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        main activity = Robolectric.buildActivity(main.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        // 40 s of the app's time: the config arrives, then the reward gate (when api.json turns it on)
        // asks for its ads, plays them and unlocks; each new screen state is printed once
        String shown = "";
        for (int i = 0; i < 400; i++) {
            // idleFor only moves the looper's clock, so the real 20 ms sleep lets work on other
            // threads, such as the server's replies, make progress between steps.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StringBuilder screen = new StringBuilder("URL loaded: " + shadowOf(webview).getLastLoadedUrl());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also lists dialogs that were dismissed, so those no longer
                // showing are skipped.
                if (!dialog.isShowing()) continue;
                StringBuilder texts = new StringBuilder();
                texts(dialog.getWindow().getDecorView(), texts);
                screen.append("\nDialog ").append(dialog.getClass().getSimpleName()).append(':').append(texts);
            }
            // Only the latest toast is shown, once at least one has appeared.
            if (ShadowToast.shownToastCount() > 0) screen.append("\nToast: ").append(ShadowToast.getTextOfLatestToast());
            if (!screen.toString().equals(shown)) {
                shown = screen.toString();
                // The step number is turned into seconds: for i = 9, (9 + 1) * 100 / 1000.0 gives
                // 1.0 s.
                System.out.println("--- " + (i + 1) * 100 / 1000.0 + " s\n" + shown);
            }
        }
        // peek reads the next started activity without taking it off the queue.
        Intent opened = shadowOf(activity).peekNextStartedActivity();
        if (opened != null) System.out.println("Opened outside: " + opened.getAction() + " " + opened.getDataString());
        WindMillAd ads = WindMillAd.sharedAds();
        System.out.println("Ad SDK: app id " + ads.getAppId() + (ads.isInit() ? ", initialised" : ", not initialised"));
        for (StandInServer.Received request : StandInServer.received) System.out.println("Server got: " + request.path);
        System.out.println(activity.isFinishing() ? "The app finished." : "The app runs.");
        StandInServer.stop();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view's whole subtree is skipped, children included; empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
