/*
 * Stand-in for the GDT ad SDK's entry point (outside code): initWithoutStart keeps the app id,
 * start reports through the listener; an empty app id fails as the SDK would.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public final class GDTAdSdk {

    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onStartFailed(new IllegalStateException("appId is empty"));
        } else {
            listener.onStartSuccess();
        }
    }
}
