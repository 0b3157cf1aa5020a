/* Stand-in for the com.kwad SDK's vibrate helper (outside code): one short buzz. */
package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {
    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, Vibrator vibrator) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(100);
        }
    }
}
