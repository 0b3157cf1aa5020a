/*
 * Starts the SDK against a local log server and checks the tracking points it sends: the init
 * point, a scene exposure, a play error, a crash report and the ac_type block list. point() scans
 * SdkLogHandler.points, which holds what the server received, and awaitPoint waits for a match
 * before reading it. Each test uses its own app id, placement id or message, so a match can only
 * come from that test's own sends. Tests that need a started SDK go through start(), which returns
 * only once the ac_type 666 point for that app id has arrived.
 */
package com.quatatix.vivatb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.quatatix.vivacn.common.exceptions.CrashHandler;
import com.quatatix.vivatb.point.PointEntityWMCrash;
import com.quatatix.vivatb.reward.WMRewardAd;
import com.quatatix.vivatb.reward.WMRewardAdRequest;
import com.quatatix.vivatb.strategy.WMSdkConfig;
import com.velmetra.openads.HJAdsSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SdkLogHandler;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends SdkCase {

    /** The first point the log server got with this ac_type and this value under key, or null. */
    static JsonObject point(String acType, String key, String value) {
        // Points are scanned in arrival order and the first match wins. The value test is
        // contains, not equals, so a crash message matches on any substring of it.
        for (JsonObject point : SdkLogHandler.points) {
            if (acType.equals(point.get("ac_type").getAsString()) && point.has(key) && point.get(key).getAsString().contains(value)) {
                return point;
            }
        }
        // Null means nothing has matched yet; callers either wait on that or assert it.
        return null;
    }

    private static JsonObject awaitPoint(String acType, String key, String value) throws InterruptedException {
        // The condition given to Sdk.await yields only a boolean, so once it holds the point is
        // looked up a second time to return it.
        Sdk.await(() -> point(acType, key, value) != null);
        return point(acType, key, value);
    }

    private void start(String appId) throws InterruptedException {
        WindMillAd.sharedAds().startWithAppId(app, appId);
        // Blocks until the init point for this app id is logged, so the steps after it run against
        // a started SDK.
        awaitPoint("666", "app_id", appId);
    }

    @Test
    public void initSendsTheAggregateInitPoint() throws Exception {
        WindMillAd.sharedAds().startWithAppId(app, "20001");
        JsonObject point = awaitPoint("666", "app_id", "20001");
        assertEquals("aggre_init", point.get("category").getAsString());
        assertEquals("1", point.get("is_mediation").getAsString());
        assertTrue(point.getAsJsonObject("options").has("is_minor"));
        // The expected SDK version is fixed here and has to change whenever the version the SDK
        // reports changes.
        assertEquals("4.8.81", point.get("sdk_version").getAsString());
    }

    @Test
    public void sceneExposureCarriesItsSceneIdAndDescription() throws Exception {
        start("20002");
        // The exposure is later matched by its scene id under the key sceneId with ac_type 608,
        // and its description is expected under sceneDesc.
        WindMillAd.sharedAds().reportSceneExposure("scene-20002", "router-20002");
        JsonObject point = awaitPoint("608", "sceneId", "scene-20002");
        assertEquals("scene_show", point.get("category").getAsString());
        assertEquals("router-20002", point.get("sceneDesc").getAsString());
    }

    @Test
    public void aPlayErrorSendsAnErrorPoint() throws Exception {
        start("20003");
        // A reward ad is built with a null first argument and shown with nulls, without any load.
        // The test expects this to send an ac_type 667 point for pid-20003 with event_type play,
        // adtype 1 and the ERROR_AD_PLAY code.
        new WMRewardAd(null, new WMRewardAdRequest("pid-20003", null, null)).show(null, null);
        JsonObject point = awaitPoint("667", "placement_id", "pid-20003");
        assertEquals("play", point.get("event_type").getAsString());
        assertEquals("1", point.get("adtype").getAsString());
        assertEquals(String.valueOf(WindMillError.ERROR_AD_PLAY.getErrorCode()), point.get("error_code").getAsString());
    }

    @Test
    public void anSdkCrashIsReported() throws Exception {
        start("20004");
        // the crash switch of the config fetched at the first start applies from the next one
        Sdk.await(() -> WMSdkConfig.sharedInstance().isEnable_report_crash());
        // Tearing down the first start lets start("20005") run a fresh start under the fetched
        // config.
        HJAdsSdk.destroy();
        start("20005");
        // Waits until CrashHandler is the default uncaught-exception handler, so that the
        // exception thrown on the new thread reaches it.
        Sdk.await(() -> Thread.getDefaultUncaughtExceptionHandler() == CrashHandler.getInstance());
        // The thread has no handler of its own, so its exception falls to the default handler.
        // join makes sure it has been thrown before the wait for the point begins.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash-20005");
        });
        thread.start();
        thread.join();
        JsonObject point = awaitPoint("402", "crashMessage", "crash-20005");
        assertEquals("crash", point.get("category").getAsString());
        // The throwing lambda's class name can only appear through the stack trace, so this check
        // shows the trace is part of the crash message.
        assertTrue(point.get("crashMessage").getAsString().contains("com.quatatix.vivatb.TrackingTest"));
    }

    @Test
    public void aBlockedAcTypeIsNotSent() throws Exception {
        start("20006");
        // Waits until the fetched config lists 670 in the log block list; before that, the 670
        // point would not be blocked.
        Sdk.await(() -> WMSdkConfig.sharedInstance().getLogBlackList().contains(670));
        PointEntityWMCrash.NDKCrash("ndk-20006").sendServe();
        // Both crash kinds carry the same message. The wait for the 402 point gives the sends time
        // to reach the server before the check that no 670 point with that message arrived.
        PointEntityWMCrash.WindCrash("ndk-20006").sendServe();
        awaitPoint("402", "crashMessage", "ndk-20006");
        assertNull(point("670", "crashMessage", "ndk-20006"));
    }
}
