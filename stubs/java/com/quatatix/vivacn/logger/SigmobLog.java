/*
 * Stand-in for the vivasg common library's logger (outside code): android.util.Log behind a level.
 */
package com.quatatix.vivacn.logger;

import android.util.Log;

import java.util.logging.Level;

public final class SigmobLog {

    private static final String TAG = "sigmob";
    private static volatile Level level = Level.INFO;

    public static void setSdkHandlerLevel(Level newLevel) {
        level = newLevel;
    }

    public static void i(String msg) {
        if (level.intValue() <= Level.INFO.intValue()) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable th) {
        Log.e(TAG, msg, th);
    }
}
