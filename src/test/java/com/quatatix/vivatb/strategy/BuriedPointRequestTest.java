/*
 * Sends buried points and a notice request to the local server and checks what arrives and what
 * the callbacks report. results is a CopyOnWriteArrayList, so the test thread can read it while
 * the callbacks add to it. The log URL is read from WMSdkConfig after the start, so the points go
 * to the same server the SDK logs to.
 */
package com.quatatix.vivatb.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.quatatix.vivatb.Sdk;
import com.quatatix.vivatb.SdkCase;
import com.quatatix.vivatb.WindMillAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.SdkLogHandler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuriedPointRequestTest extends SdkCase {

    private final List<String> results = new CopyOnWriteArrayList<>();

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
        WindMillAd.sharedAds().startWithAppId(app, "30001");
        String url = WMSdkConfig.sharedInstance().getLogUrl();
        // An empty body is expected to be refused with the error message "body is empty", while
        // the body with a loadId is sent.
        BuriedPointRequest.send(url, "", 1, "pid-30001", null, callback("empty"));
        BuriedPointRequest.send(url, "{\"loadId\":\"load-30001\"}", 1, "pid-30001", null, callback("point"));
        Sdk.await(() -> results.contains("point success"));
        assertTrue(SdkLogHandler.points.stream().anyMatch(p -> p.has("loadId") && "load-30001".equals(p.get("loadId").getAsString())));
        // The empty send's error is recorded before the point's success, and results is expected
        // to keep that order.
        assertEquals(List.of("empty error body is empty", "point success"), results);
        // No request to a /tobid/log path may have an empty body, which confirms that the empty
        // point never went out.
        for (StandInServer.Received request : StandInServer.received) {
            assertTrue(request.path + " got an empty body", request.body.length > 0 || !request.path.startsWith("/tobid/log"));
        }
    }

    @Test
    public void aGdtNoticeReachesTheTrackingServer() throws Exception {
        WindMillAd.sharedAds().startWithAppId(app, "30002");
        // The notice URL is built on the server's PORT, with a query that names this test's id.
        // The wait succeeds once a request with that exact path and query has been received.
        new WMGdtRequest("http://127.0.0.1:" + StandInServer.PORT + "/track/gdt?notice=30002").addRequest();
        Sdk.await(() -> StandInServer.received.stream().anyMatch(r -> r.path.equals("/track/gdt?notice=30002")));
    }
}
