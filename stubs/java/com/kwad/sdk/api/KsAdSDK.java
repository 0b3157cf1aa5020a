/*
 * Stand-in for the Kuaishou ad SDK's entry point (outside code): init keeps the config, start
 * reports through its callback; an empty app id fails as the SDK would. Its load manager answers
 * loads, and its ads play their events, posted on the main looper.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class KsAdSDK {

    private static SdkConfig config;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static String getAppId() {
        return config == null ? null : config.appId;
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        if (config == null || config.startCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(config.appId)) {
            config.startCallback.onFail(-1, "appId is empty");
        } else {
            config.startCallback.onSuccess();
        }
    }

    public static String getSDKVersion() {
        return "3.3.76";
    }

    /** Whether ads may be chosen by the user's interests, and by programmatic buying. */
    private static boolean personalRecommend = true;
    private static boolean programmaticRecommend = true;

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }

    public static void setProgrammaticRecommend(boolean on) {
        programmaticRecommend = on;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /** How long a video plays. */
    static final long VIDEO_MS = 5000;

    /**
     * Runs the events one after the other on the main looper, each posted once the one before has
     * run, so what a listener posts in turn keeps its place; the video plays (VIDEO_MS) after the
     * event at index started (none for -1).
     */
    static void post(int started, Runnable... events) {
        post(events, 0, started);
    }

    private static void post(Runnable[] events, int index, int started) {
        if (index < events.length) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                events[index].run();
                post(events, index + 1, started);
            }, index == started + 1 && started >= 0 ? VIDEO_MS : 0);
        }
    }
}
