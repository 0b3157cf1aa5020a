/*
 * Initializes the Kuaishou SDK the same way as KsCustomerProxy: it reads appid from the
 * custom_info JSON, keeps it in its own nested Storage singleton, calls KsAdSDK.init with a start
 * callback that forwards success or failure to the framework, then starts the SDK. Unlike
 * KsCustomerProxy, it catches and reports only JSON parsing failures as an init failure; other
 * exceptions leave initializeADN. Its Storage is a separate class from KsCustomerProxy.Storage,
 * and the load paths of KsCustomerInterstitial and KsCustomerReward read the latter, so an id
 * stored here does not reach them.
 */
package com.hj.ks;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KsCustomerProxyC extends WMCustomAdapterProxy {

    private String TAG = getClass().getSimpleName();

    public KsCustomerProxyC() {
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

    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        try {
            String customInfo = (String) map.get("custom_info");
            JSONObject json = new JSONObject(customInfo);
            // A missing appid key gives an empty string from optString, and init continues with
            // it.
            String posid = json.optString("appid");
            Storage.getInstance().setAppId(posid);
            Log.d(TAG, "KsCustomerProxyC initializeADN:" + posid);
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(posid)
                    .showNotification(true)
                    .debug(true)
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int errorCode, String msg) {
                            // The SDK's error code and message are forwarded as given.
                            Log.d(TAG, "fail:" + errorCode + ":" + msg);
                            callInitFail(errorCode, msg);
                        }

                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "success");
                            callInitSuccess();
                        }
                    })
                    .build());
            KsAdSDK.start();
        } catch (JSONException e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    public static class Storage {
        private static Storage mInstance;

        /**
         * The instance is created lazily on the first call, with a second null check inside the
         * lock.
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
         * Holds the last value written by initializeADN and stays null before that.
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
