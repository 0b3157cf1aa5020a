/*
 * Re-initialises and restarts the GDT SDK with a given app id, then runs the caller's load
 * callback from the start listener. The callback fires on both start success and start failure, so
 * each adapter's load goes ahead either way.
 */
package com.hj.gdt;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;

public class ReLoadUtil {
    private static String TAG = "HJ-GDT-ReLoadUtil";
    public static void reLoadChannelGdt(final Context context, final String appId, final LoadAdListener listener) {
        try {
            // This runs before each ad load, not only once when the proxy initialises.
            GDTAdSdk.initWithoutStart(context, appId);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    Log.d(TAG, "reLoadChannelGdt onStartFailed");
                    // The load still runs, so the SDK's answer reaches the adapter.
                    listener.onLoadAd();
                }

                @Override
                public void onStartSuccess() {
                    Log.d(TAG, "reLoadChannelGdt onStartSuccess");
                    listener.onLoadAd();
                }
            });
        } catch (Throwable e) {
            Log.d(TAG, "##############reLoadChannelGdt appId error:  " + e.getMessage() + " appid: " + appId);
        }
    }
}
