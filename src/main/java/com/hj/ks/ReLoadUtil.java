package com.hj.ks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velmetra.libs.log.LogBuilder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public class ReLoadUtil {
    private static String TAG = "HJ-ReLoadUtil";
    /**
     * Calls l once the SDK has answered its start under appId, or at once when it already runs
     * under it. If init throws, l is never called.
     */
    public static void reLoadChannelKs(Context context, String appId, LoadAdListener l) {
        try {
            // Re-initialise the SDK only when the requested appId differs from the current one
            if (!TextUtils.equals(appId, KsAdSDK.getAppId())) {
                SdkConfig config = new SdkConfig.Builder()
                        .appId(appId)
                        .showNotification(true) // 是否显示下载通知
                        .setStartCallback(new KsInitCallback() {

                            @Override
                            public void onFail(int code, String msg) {
                                Log.d(TAG, "reLoadChannelKs onFail:" + msg + " appid: " + appId);
                                // The load still runs, so the SDK's answer reaches the adapter.
                                l.onLoadAd();
                            }

                            //SDK初始化成功回调
                            @Override
                            public void onSuccess() {
                                Log.d(TAG, LogBuilder.begin("reLoadChannelKs onSuccess:").append(appId).toString());
                                // The load runs once the start has answered, never directly after
                                // init() and start() return.
                                l.onLoadAd();

                            }
                        })
                        .debug(true) // 是否开启debug
                        .build();

                KsAdSDK.init(context, config);

                KsAdSDK.start();
            } else {
                l.onLoadAd();
            }
        } catch (Exception e) {
            // Exceptions are only logged. Callers are not notified.
            Log.d(TAG, LogBuilder.begin("##############reLoadChannelKs appId error:  ").append(e.getMessage()).append(" appid: ").append(appId).toString());
        } catch (Throwable e) {
            Log.d(TAG, LogBuilder.begin("##############reLoadChannelKs appId error:  ").append(e.getMessage()).append(" appid: ").append(appId).toString());
        }
    }
}
