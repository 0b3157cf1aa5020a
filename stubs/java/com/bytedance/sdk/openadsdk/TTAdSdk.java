/*
 * Stand-in for the Pangle ad SDK's entry point (outside code): init keeps the config, start
 * reports through the callback; an empty app id fails as the SDK would.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {

    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null || TextUtils.isEmpty(config.appId)) {
            callback.fail(4000, "appId is empty");
        } else {
            callback.success();
        }
    }
}
