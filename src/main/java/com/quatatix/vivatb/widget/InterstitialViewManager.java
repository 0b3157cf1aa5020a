/*
 * Hands a controller to an interstitial activity through static fields. The constructor registers
 * itself as both the current and the pending manager and maps the template id to one of four
 * activity classes. An empty or unknown id is reported as a show error. show() starts the chosen
 * activity, with an optional "tips" extra, and destroy() clears the static slots only while this
 * instance is still current.
 */
package com.quatatix.vivatb.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.natives.WMNativeAdData;

import java.util.Map;

public class InterstitialViewManager extends AdController {

    private String tips;
    /**
     * Lets the listener receive at most one show error per instance; for example, an unknown
     * template reported in the constructor silences the later "interstitialView is null" error
     * from show().
     */
    private boolean errorReported = false;

    private void reportShowError(WMAdapterError e) {
        if (errorReported) return;
        errorReported = true;
        if (this.listener != null) {
            this.listener.onAdShowError(e);
        }
    }

    private Context context;
    private Intent intent;

    /**
     * Static and shared by all instances, so the most recently constructed manager replaces
     * earlier ones.
     */
    private static AdController currentManager;
    private static AdController pendingManager;

    /**
     * Adopts the pending manager only when no current one exists, and clears the pending slot on
     * every call, so later calls return only the current manager.
     */
    public static AdController getBaseControl() {
        if (currentManager == null) {
            currentManager = pendingManager;
        }
        pendingManager = null;
        return currentManager;
    }

    @Override
    public void destroy() {
        super.destroy();
        context = null;
        intent = null;
        // Clearing the static fields lets the activity see no controller after destroy. A manager
        // built since (say, in this one's close callback) keeps them.
        if (currentManager == this) {
            currentManager = null;
            pendingManager = null;
        }
    }

    public InterstitialViewManager(Context context, WMNativeAdData nativeAdData, Map<String, Object> adOptions, ViewInteractionListener listener) {
        super(nativeAdData, adOptions, listener);
        String nativeTemplateId = getNativeTemplateId();
        this.context = context;
        Log.d("IViewManager", "---TemplateId: " + nativeTemplateId);
        // Both assignments write the static fields, although they go through this.
        this.currentManager = this;
        this.pendingManager = this;
        if (!TextUtils.isEmpty(nativeTemplateId)) {
            switch (nativeTemplateId) {
                case "4012001":
                    this.intent = new Intent(context, InterstitialView_4012001.class);
                    break;
                case "4012002":
                    this.intent = new Intent(context, InterstitialView_4012002.class);
                    break;
                case "4012003":
                    this.intent = new Intent(context, InterstitialView_4012003.class);
                    break;
                case "4102001":
                    this.intent = new Intent(context, InterstitialView_4102001.class);
                    break;
                default:
                    reportShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "nativeTemplateId is not find " + nativeTemplateId + " " + adOptions));
                    break;
            }
        } else {
            reportShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "nativeTemplateId is null"));
        }
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


    /**
     * Needs both intent and context; after destroy() both are null, so show() reports an error
     * instead of starting anything.
     */
    public void show() {
        if (intent != null && context != null) {
            if (!TextUtils.isEmpty(tips)) {
                Bundle bundle = new Bundle();
                bundle.putString("tips", tips);
                intent.putExtras(bundle);
            }

            context.startActivity(intent);
        } else {
            reportShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "interstitialView is null"));
        }
    }

}
