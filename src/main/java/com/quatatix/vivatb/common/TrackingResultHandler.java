package com.quatatix.vivatb.common;

import com.android.volley.NetworkResponse;
import com.quatatix.vivacn.common.track.AdTracker;
import com.quatatix.vivatb.base.WMLogUtil;

/**
 * Result of a tracking call (success 1, failure 0). Compile-only for now: the tracking job
 * (a later issue) decides what a result changes.
 */
public class TrackingResultHandler {

    public static void handleResult(AdTracker tracker, int success, NetworkResponse response) {
        WMLogUtil.d(WMLogUtil.TAG, "tracking result " + success + " " + (response != null ? response.statusCode : -1));
    }
}
