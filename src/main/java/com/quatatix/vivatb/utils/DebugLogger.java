package com.quatatix.vivatb.utils;

import android.content.Context;

import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.strategy.AdStrategy;

/**
 * Debug log of the SDK's state.
 */
public class DebugLogger {

    public static void init(Context context, String appId) {
        WMLogUtil.d(WMLogUtil.TAG, "init " + context.getPackageName() + " appId " + appId);
    }

    /**
     * The network's ad object an adapter loaded for a source.
     */
    public static void log(String tag, Object ad, AdStrategy strategy) {
        WMLogUtil.d(tag, "loaded " + (ad == null ? null : ad.getClass().getName()) + " for " + (strategy == null ? null : strategy.getStrategyName()));
    }
}
