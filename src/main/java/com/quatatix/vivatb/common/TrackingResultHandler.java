package com.quatatix.vivatb.common;

import com.android.volley.NetworkResponse;
import com.quatatix.vivacn.common.track.AdTracker;
import com.quatatix.vivatb.base.WMLogUtil;

/**
 * Logs the result of a tracking call that TrackManager sent or retried (success 1, failure 0)
 * with its HTTP status.
 */
public class TrackingResultHandler {

    public static void handleResult(AdTracker tracker, int success, NetworkResponse response) {
        WMLogUtil.d(WMLogUtil.TAG, "tracking result " + success + " " + (response != null ? response.statusCode : -1));
    }
}
