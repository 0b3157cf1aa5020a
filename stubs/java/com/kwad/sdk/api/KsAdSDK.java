/*
 * Stand-in for the Kuaishou ad SDK's entry point (outside code): init keeps the config, start
 * reports through its callback; an empty app id fails as the SDK would.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {

    private static SdkConfig config;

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
}
