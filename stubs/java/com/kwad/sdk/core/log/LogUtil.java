/* Stand-in for the com.kwad SDK's logger (outside code): writes to the Android log. */
package com.kwad.sdk.core.log;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void printStackTrace(Throwable tr) {
        Log.w("KsAdSDK", tr);
    }
}
