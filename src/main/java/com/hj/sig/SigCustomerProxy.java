/*
 * Initializes the ad SDK for the mediation layer from a JSON string stored under the custom_info
 * key of extras. It saves appid and key in the Storage singleton, which the interstitial and
 * reward adapters read when they load. It then sets the user and consent options, calls init and
 * start on the shared SDK instance, and reports the result through callInitSuccess or
 * callInitFail. Any exception along the way is reported as an init failure.
 */
package com.hj.sig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velmetra.libs.log.LogBuilder;
import com.quatatix.vivasg.OnInitializationListener;
import com.quatatix.vivasg.OnStartListener;
import com.quatatix.vivasg.WindAdOptions;
import com.quatatix.vivasg.WindAds;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

public class SigCustomerProxy extends WMCustomAdapterProxy {


    private String TAG = getClass().getSimpleName();

    @Override
    public void notifyPrivacyStatusChange() {
        Log.d(TAG, "notifyPrivacyStatusChange");
    }

    /**
     * 返回接入的SDK的版本
     */
    @Override
    public String getNetworkSdkVersion() {
        return WindAds.getVersion();
    }

    /**
     * 是否兼容支持竞价
     */
    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> extras) {
        try {
            Log.d(TAG,"SigCustomerProxy initializeADN");
            String customInfoStr = (String) extras.get("custom_info");
            // custom_info must hold a JSON object string; a malformed one throws JSONException,
            // which the catch turns into an init failure.
            JSONObject customInfoJson = new JSONObject(customInfoStr);
            // optString returns "" for an absent key, so a missing appid or key is stored as an
            // empty string rather than null.
            String appId = customInfoJson.optString("appid");
            String key = customInfoJson.optString("key");
            // Stored before the SDK init, so the ad adapters see the new app id even if init later
            // fails.
            Storage.getInstance().setApp(appId, key);
            Log.d(TAG, "SigCustomerProxy initializeADN:" + appId);
            // Only whether the key is empty is logged, never its value.
            Log.d(TAG, "SigCustomerProxy initializeADN key:" + (TextUtils.isEmpty(key) ? "" : "***"));
            WindAds windAds = WindAds.sharedAds();

            // a different app id was initialized before: reset the SDK's init flag so init runs again
            String oldAppId = windAds.getAppId();
            // For example, old id "a" and new id "b" take this branch; a first init, with a null
            // or empty old id, or a repeat of the same id skips it.
            if (oldAppId != null && !"".equals(oldAppId) && !TextUtils.equals(appId, oldAppId)) {
                // If the field is absent, NoSuchFieldException is thrown and the catch reports an
                // init failure.
                Field mIsInit = windAds.getClass().getDeclaredField("b");
                mIsInit.setAccessible(true);
                mIsInit.set(windAds, false);
            }

            windAds.setUserAge(18);
            windAds.setAdult(true);
            windAds.setPersonalizedAdvertisingOn(true);
            windAds.setIsAgeRestrictedUser(2);
            windAds.setUserGDPRConsentStatus(1);

            WindAdOptions options = new WindAdOptions(appId,key);
            windAds.init(context, options, new OnInitializationListener() {
                @Override
                public void onInitializationSuccess() {
                    callInitSuccess();
                }

                @Override
                public void onInitializationFail(String s){
                    callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),s);
                }
            });

            // start is called right after init without waiting for init's callback; its own
            // success and failure callbacks do nothing.
            windAds.start(new OnStartListener() {
                @Override
                public void onStartSuccess() {

                }

                @Override
                public void onStartFail(String s) {

                }
            });
            
        } catch (Throwable e) {
            Log.d(TAG, LogBuilder.begin("SigCustomerProxy initializeADN err: ").append(e.getMessage()).toString());
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    /**
     * 存储跨类数据
     */
    public static class Storage {
        private String appId;
        private String appKey;

        /**
         * volatile lets the double-checked locking in getInstance publish a fully built instance.
         */
        private volatile static Storage mInstance;

        public static Storage getInstance(){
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

        public String getAppKey() {
            return appKey;
        }

        /**
         * Overwritten on each initializeADN call, so the adapters see the app id of the latest
         * init.
         */
        public void setApp(String aId, String key) {
            this.appId = aId;
            this.appKey = key;
        }
    }

}
