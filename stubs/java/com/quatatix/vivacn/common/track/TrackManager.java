/*
 * Stand-in for the vivasg common library's tracking manager (outside code). It keeps the listener
 * that hears the results of tracking calls; the stand-in keeps no failed calls, so a retry has
 * nothing to send again.
 */
package com.quatatix.vivacn.common.track;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public final class TrackManager {

    private static final TrackManager instance = new TrackManager();
    private Listener listener;

    public interface Listener {
        void onErrorResponse(AdTracker tracker, VolleyError error);

        void onSuccess(AdTracker tracker, NetworkResponse networkResponse);
    }

    public static TrackManager getInstance() {
        return instance;
    }

    public void setToBidTrackListener(Listener listener) {
        this.listener = listener;
    }

    public void startRetryTracking() {
    }
}
