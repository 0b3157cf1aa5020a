/* Stand-in for the com.kwad SDK's UI-thread helper (outside code). */
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtils {
    public static void postOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
