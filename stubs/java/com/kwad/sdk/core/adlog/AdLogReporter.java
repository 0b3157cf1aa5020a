/*
 * Stand-in for the com.kwad SDK's ad-log reporter (outside code; the real one sends the events to
 * the ad server): writes each event to the log.
 */
package com.kwad.sdk.core.adlog;

import android.graphics.PointF;

import com.kwad.sdk.core.adlog.params.AdLogParams;
import com.kwad.sdk.core.log.LogUtil;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public class AdLogReporter {
    private static final String TAG = "AdLogReporter";

    public static void reportAction(AdTemplate adTemplate, int actionType, JSONObject extra) {
        LogUtil.d(TAG, "action " + actionType + (extra == null ? "" : " " + extra));
    }

    public static void reportAction(AdTemplate adTemplate, AdLogParams params, JSONObject extra) {
        reportAction(adTemplate, params.actionType, extra);
    }

    public static void reportClick(AdTemplate adTemplate, int itemClickType, PointF touchCoords) {
        LogUtil.d(TAG, "click " + itemClickType + (touchCoords == null ? "" : " at " + touchCoords.x + "," + touchCoords.y));
    }

    public static void reportElementShow(AdTemplate adTemplate, int elementId, JSONObject extra) {
        LogUtil.d(TAG, "element show " + elementId + (extra == null ? "" : " " + extra));
    }

    public static void reportShowEvent(AdTemplate adTemplate) {
        LogUtil.d(TAG, "sensor interaction shown");
    }

    public static void reportSensorEvent(AdTemplate adTemplate) {
        reportShowEvent(adTemplate);
    }
}
