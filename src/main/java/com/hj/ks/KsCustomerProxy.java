/*
 * Initializes the Kuaishou ad SDK for the WindMill framework using the app id from the network's
 * custom_info JSON. The id is kept in a process-wide Storage singleton that the interstitial and
 * reward adapters read when they load. initializeADN stores the id, builds the SDK config with a
 * start callback that reports success or failure back to the framework, then calls
 * KsAdSDK.start(). Any exception or error thrown along the way is reported as an init failure
 * instead of propagating.
 */
package com.hj.ks;

import android.content.Context;
import android.util.Log;

import com.velmetra.libs.log.LogBuilder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONObject;

public class KsCustomerProxy extends WMCustomAdapterProxy {

    private String TAG = getClass().getSimpleName();

    public KsCustomerProxy() {
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        try {
            // custom_info must be a JSON string; a missing appid key makes optString return an
            // empty string rather than throw, so init continues with that value.
            String customInfo = (String) map.get("custom_info");
            String posid = new JSONObject(customInfo).optString("appid");
            // The id is stored before init is called, so the adapters can read it even if the
            // SDK's start callback has not fired yet.
            Storage.getInstance().setAppId(posid);
            Log.d(TAG, "KsCustomerProxy initializeADN:" + posid);
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(posid)
                    .showNotification(true) // 是否展示下载通知
                    .debug(true) // 是否开启sdk debug模式
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int code, String msg) {
                            Log.d(TAG, "fail:" + code + ":" + msg);
                            callInitFail(code, msg);
                        }

                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "success");
                            callInitSuccess();
                        }
                    })
                    .build());
            KsAdSDK.start();
        } catch (Exception e) {
            Log.d(TAG, LogBuilder.begin("KsCustomerProxy initializeADN err: ").append(e.getMessage()).toString());
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        } catch (Throwable e) {
            Log.d(TAG, LogBuilder.begin("KsCustomerProxy initializeADN err: ").append(e.getMessage()).toString());
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public void notifyPrivacyStatusChange() {
        Log.d(TAG, "notifyPrivacyStatusChange");
    }

    public static class Storage {
        /**
         * volatile lets the double-checked lock in getInstance publish a fully built instance to
         * other threads.
         */
        private static volatile Storage mInstance;

        /**
         * The instance is created on first use, and the outer null check skips locking once it
         * exists.
         */
        public static Storage getInstance() {
            if (mInstance == null) {
                synchronized (Storage.class) {
                    if (mInstance == null) {
                        mInstance = new Storage();
                    }
                }
            }
            return mInstance;
        }

        /**
         * Holds the last value set and stays null until initializeADN runs.
         */
        private String appId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
