/*
 * Invokes the supplied load callback immediately and synchronously on the calling thread.
 */
package com.hj.sig;

import android.content.Context;

public class ReLoadUtil {

    private static String TAG = "HJ-SIG-ReLoadUtil";

    public static void reLoadChannelSig(Context context, String channelKey, LoadAdListener loadAdListener) {
        loadAdListener.onLoadAd();
    }
}
