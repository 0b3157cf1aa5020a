/*
 * Stand-in for the Pangle ad SDK's entry point (outside code): init keeps the config, start
 * reports through the callback, posted on the main looper; an empty app id fails as the SDK
 * would. A successful start makes the SDK ready; updateAdConfig takes the new config. Ads loaded
 * while the config has mediation on tell their eCPM through their mediation manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;
    private static volatile boolean ready;
    private static int starts;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        starts++;
        final TTAdConfig started = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started == null || TextUtils.isEmpty(started.appId)) {
                callback.fail(4000, "appId is empty");
            } else {
                ready = true;
                callback.success();
            }
        });
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    static boolean isMediation() {
        return config != null && config.useMediation;
    }
}
