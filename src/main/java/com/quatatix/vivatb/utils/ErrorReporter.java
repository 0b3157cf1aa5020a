/*
 * Builds an error point from the category, event type, code and message, then adds the ad type,
 * placement id and external code before committing it in one call.
 */
package com.quatatix.vivatb.utils;

import com.quatatix.vivatb.point.PointEntityWMError;

import java.util.Map;

/**
 * Sends an SDK error as an error point.
 */
public class ErrorReporter {

    public static void report(String category, String eventType, String adType, String placementId, String loadId,
                              int errorCode, String externalErrorCode, String message, Map<String, String> options) {
        PointEntityWMError point = PointEntityWMError.WindError(category, eventType, errorCode, message);
        point.setAdtype(adType);
        point.setPlacement_id(placementId);
        point.setExternal_error_code(externalErrorCode);
        point.commit();
    }
}
