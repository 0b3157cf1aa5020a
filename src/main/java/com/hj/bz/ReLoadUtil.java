/*
 * Re-initializes the ad SDK with a given app id and then notifies the caller through
 * LoadAdListener.
 */
package com.hj.bz;

import android.content.Context;
import android.util.Log;

import com.beizi.fusion.BeiZis;
import com.velmetra.libs.log.LogBuilder;

public class ReLoadUtil {
    private static String TAG = "HJ-BZ-ReLoadUtil";

    /**
     * The listener runs only if init returns normally; any Throwable, including the
     * NullPointerException from a null listener, is logged with the app id and the listener is not
     * called.
     */
    public static void reLoadChannelBz(Context context, String appId, LoadAdListener listener) {
        try {
            BeiZis.init(context, appId);

            listener.onLoadAd();
        } catch (Throwable e) {
            Log.d(TAG, LogBuilder.begin("##############reLoadChannelBz appId error:  ").append(e.getMessage()).append(" appid: ").append(appId).toString());

        }

    }
}
