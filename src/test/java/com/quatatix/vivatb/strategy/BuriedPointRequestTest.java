package com.quatatix.vivatb.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.quatatix.vivatb.WindMillAd;
import com.velmetra.openads.HJAdsSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.SdkLogHandler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuriedPointRequestTest {

    private final List<String> results = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private BuriedPointRequest.Callback2 callback(String name) {
        return new BuriedPointRequest.Callback2() {
            @Override
            public void onSuccess() {
                results.add(name + " success");
            }

            @Override
            public void onError(VolleyError volleyError) {
                results.add(name + " error " + volleyError.getMessage());
            }
        };
    }

    @Test
    public void aBuriedPointReachesTheLogOnceAndAnEmptyOneReportsOneError() throws Exception {
        HJAdsSdk.destroy();
        WindMillAd.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "30001");
        String url = WMSdkConfig.sharedInstance().getLogUrl();
        BuriedPointRequest.send(url, "", 1, "pid-30001", null, callback("empty"));
        BuriedPointRequest.send(url, "{\"loadId\":\"load-30001\"}", 1, "pid-30001", null, callback("point"));
        await(() -> results.contains("point success"));
        assertTrue(SdkLogHandler.points.stream().anyMatch(p -> p.has("loadId") && "load-30001".equals(p.get("loadId").getAsString())));
        assertEquals(List.of("empty error body is empty", "point success"), results);
        for (StandInServer.Received request : StandInServer.received) {
            assertTrue(request.path + " got an empty body", request.body.length > 0 || !request.path.startsWith("/tobid/log"));
        }
    }

    @Test
    public void aGdtNoticeReachesTheTrackingServer() throws Exception {
        HJAdsSdk.destroy();
        WindMillAd.sharedAds().startWithAppId(RuntimeEnvironment.getApplication(), "30002");
        new WMGdtRequest("http://127.0.0.1:" + StandInServer.PORT + "/track/gdt?notice=30002").addRequest();
        await(() -> StandInServer.received.stream().anyMatch(r -> r.path.equals("/track/gdt?notice=30002")));
    }
}
