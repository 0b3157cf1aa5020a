package com.quatatix.vivatb.utils;

import android.content.Context;

import com.quatatix.vivatb.base.WMLogUtil;

/**
 * Debug log of the SDK's state.
 */
public class DebugLogger {

    public static void init(Context context, String appId) {
        WMLogUtil.d(WMLogUtil.TAG, "init " + context.getPackageName() + " appId " + appId);
    }
}
