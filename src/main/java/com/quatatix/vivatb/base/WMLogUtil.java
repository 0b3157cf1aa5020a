/*
 * Thin static wrappers over android.util.Log. The one-argument forms log under TAG, the
 * two-argument forms under the tag given, and dd simply forwards to d, so it follows the same
 * switch.
 */
package com.quatatix.vivatb.base;

import android.util.Log;

/**
 * SDK log. Debug and info lines are written only while isEnableLog is on; errors always.
 */
public class WMLogUtil {

    public static final String TAG = "WindMill";
    /**
     * A plain static field read on every call, so changing it affects the next line logged. It is
     * not volatile.
     */
    public static boolean isEnableLog = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isEnableLog) {
            Log.d(tag, msg);
        }
    }

    public static void dd(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isEnableLog) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
