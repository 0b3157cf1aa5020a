/*
 * Launches main with api.json configs that switch on the per-launch or the per-day reward-ad gate,
 * then follows the gate's dialog through Sdk.until, keeping its messages, and checks the final
 * toast. start writes the config, untilUnlocked fills the per-test messages list, and
 * configRequests counts the SDK's config requests to tell that it started. The last test checks
 * MD3AlertDialog alone, shown and dismissed from a worker thread.
 */
package com.miberen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import com.quatatix.vivatb.Sdk;
import com.velmetra.openads.HJAdsSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.AppHandler;
import standin.StandInServer;

/**
 * The reward-ad gate, from the app's start: api.json turns it on, the ads come from the stand-in
 * server's strategy for jlid.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardGateTest {

    /**
     * Dialog messages in the order seen, with repeats in a row dropped.
     */
    private final List<String> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Resets the ad SDK's shared state so each test starts it from its own config.
        HJAdsSdk.destroy();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        AppHandler.override.clear();
    }

    private main start(String gate) {
        // The gate's fields are appended after the defaults (ad no, dayad no, jlid 20001), so the
        // tests rely on a repeated key's later value taking effect.
        AppHandler.override.put("api.json", "{\"adid\":\"10001\",\"errads\":2,\"jlid\":\"20001\",\"dlags\":{\"kg\":\"no\"},"
                + "\"ad\":\"no\",\"dayad\":\"no\",\"dayads\":2,\"ver\":1," + gate + "}");
        return Robolectric.buildActivity(main.class).setup().get();
    }

    private static long configRequests() {
        // Counts requests for the SDK's config, used to tell that the SDK has started.
        return StandInServer.received.stream().filter(request -> request.path.startsWith("/hj/config")).count();
    }

    /** Runs the app until the gate's dialog has come and gone, keeping each message it showed. */
    private void untilUnlocked() throws InterruptedException {
        // Waits for the first dialog; the gate keeps this one dialog and changes its message.
        Sdk.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Sdk.until(() -> {
            String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            // Adds only a message that differs from the last, since polling reads the same text
            // many times.
            if (messages.isEmpty() || !messages.get(messages.size() - 1).equals(message)) {
                messages.add(message);
            }
            return !dialog.isShowing();
        });
    }

    @Test
    public void perLaunchThePageUnlocksAfterOneRewardedAd() throws Exception {
        start("\"ad\":\"ok\",\"adtext\":\"看广告\"");
        untilUnlocked();
        assertEquals("看广告\n请稍等...正在请求广告...", messages.get(0));
        assertEquals("广告观看完毕，感谢支持！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void perDayTheDaysAdsAreWatchedOnceAndTheMarkerKeepsTheGateOpen() throws Exception {
        main app = start("\"dayad\":\"ok\",\"daytext\":\"每日\"");
        untilUnlocked();
        // (0/2) comes from dayads 2 in the config.
        assertEquals("每日\n请稍等...正在请求广告(0/2)", messages.get(0));
        assertTrue(messages.contains("每日\n广告观看进度：1/2\n正在加载下一个广告..."));
        assertEquals("今日2个广告已全部观看完毕，感谢支持！", ShadowToast.getTextOfLatestToast());
        // The per-day marker is a file named after today's date under Ymd in the app's external
        // files dir.
        assertTrue(new File(app.getExternalFilesDir(null), "Ymd/" + LocalDate.now() + ".txt").exists());

        // the next launch the same day: the SDK starts (its config is asked) and no dialog comes
        Dialog first = ShadowDialog.getLatestDialog();
        long configs = configRequests();
        start("\"dayad\":\"ok\",\"daytext\":\"每日\"");
        // Waits for a new config request, then 500 ms more, then checks that no dialog came after
        // the first.
        Sdk.until(() -> configRequests() > configs);
        long end = System.currentTimeMillis() + 500;
        Sdk.until(() -> System.currentTimeMillis() > end);
        assertEquals(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void afterErradsFailedAdsThePageUnlocks() throws Exception {
        // Placement 29999 gets failing ads from the server's strategy; after errads (2) failures
        // the page unlocks.
        start("\"ad\":\"ok\",\"jlid\":\"29999\"");
        untilUnlocked();
        assertEquals("失败2次，已自动解锁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDialogShownAndClosedFromAnotherThreadStaysClosed() throws Exception {
        MD3AlertDialog dialog = new MD3AlertDialog(Robolectric.buildActivity(Activity.class).setup().get(), "请稍等");
        Thread thread = new Thread(() -> {
            dialog.show();
            dialog.dismiss();
        });
        thread.start();
        thread.join();
        // Idling after the thread ends runs whatever show and dismiss posted to the main looper,
        // in order; the dialog must end closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
