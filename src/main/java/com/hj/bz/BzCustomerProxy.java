/*
 * Initializes the ad SDK for the mediation framework and keeps its app id for the ad adapters.
 * initializeADN parses the JSON string under custom_info, stores its appid in the Storage
 * singleton, then calls BeiZis.init and reports success or failure to the framework; the adapters
 * read the stored id back only for logging.
 */
package com.hj.bz;

import android.content.Context;
import android.util.Log;

import com.beizi.fusion.BeiZis;
import com.velmetra.libs.log.LogBuilder;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONObject;

public class BzCustomerProxy extends WMCustomAdapterProxy {

    private String TAG = getClass().getSimpleName();

    @Override
    public String getNetworkSdkVersion() {
        return BeiZis.getSdkVersion();
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> extra) {

        try {
            Log.d(TAG, "BzCustomerProxy initializeADN");
            String json = (String) extra.get("custom_info");
            JSONObject jsonobject = new JSONObject(json);
            // optString yields an empty string instead of throwing when appid is absent.
            String appId = jsonobject.optString("appid");
            Storage.getInstance().setAppId(appId);
            BeiZis.init(context, appId);
            Log.d(TAG, "onStartSuccess");
            callInitSuccess();
        } catch (Throwable e) {
            Log.d(TAG, LogBuilder.begin("BzCustomerProxy initializeADN err: ").append(e.getMessage()).toString());
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public void notifyPrivacyStatusChange() {
        Log.d(TAG, "notifyPrivacyStatusChange");
    }

    /**
     * Process-wide holder for the app id; double-checked locking on the volatile field creates a
     * single instance even when several threads call getInstance at once. appId stays null until
     * initializeADN sets it, so the adapters' logs show null before that.
     */
    public static class Storage {

        private static volatile Storage mInstance;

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

        private String appId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }
}
