/*
 * Initialises the GDT SDK for the mediation framework and keeps the app id that the ad adapters
 * need later. initializeADN reads the app id from the JSON in custom_info and stores it in the
 * Storage singleton. It then initialises the SDK without starting it, starts it, and reports init
 * success or failure from the start callback. The interstitial and reward adapters read the stored
 * id and restart the SDK through ReLoadUtil before each load. initializeADN must therefore run
 * first for them to get an id.
 */
package com.hj.gdt;

import android.content.Context;
import android.util.Log;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;

import org.json.JSONObject;

public class GdtCustomerProxy extends WMCustomAdapterProxy {

    private String TAG = getClass().getSimpleName();

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }


    @Override
    public void notifyPrivacyStatusChange() {
        Log.d(TAG, "notifyPrivacyStatusChange");
    }


    @Override
    public void initializeADN(Context context, Map<String, Object> customerAdapterMap) {
        try {
            Log.d(TAG, "GdtCustomerProxy initializeADN");
            // custom_info must hold a JSON object as text; anything else throws and is caught
            // below as an init failure.
            String customInfo = (String) customerAdapterMap.get("custom_info");
            String appid = new JSONObject(customInfo).optString("appid");
            // The id is stored before the SDK is started, so the adapters can read it whatever the
            // start outcome.
            Storage.getInstance().setAppId(appid);
            // 先初始化，不启动，然后启动sdk。
             GDTAdSdk.initWithoutStart(context, appid);
             // The init result reaches the framework asynchronously from this listener, not when
             // initializeADN returns.
             GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    Log.d(TAG, "onStartFailed");
                    callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),e.getMessage());
                }

                @Override
                public void onStartSuccess() {
                    Log.d(TAG, "onStartSuccess");
                    callInitSuccess();
                }
            });
        } catch (Throwable e) {
            Log.d(TAG, "GdtCustomerProxy initializeADN err: " + e.getMessage());
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),e.getMessage());
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return "20260105";
    }



    /**
     * Process-wide holder of the app id, shared by the proxy and both adapters; appId stays null
     * until initializeADN sets it.
     */
    public static class Storage {
        private String appId;
        private volatile static Storage mInstance = null;

        /**
         * Double-checked locking: the volatile field lets the unsynchronised first check see a
         * fully built instance, and the lock makes sure only one instance is created.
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

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

    }
}
