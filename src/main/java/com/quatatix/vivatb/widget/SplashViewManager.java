/*
 * Chooses the splash view for the ad's template id, starts its countdown and puts it into the host
 * container in place of any existing children. Every failure path goes through reportError, which
 * notifies the listener at most once per manager.
 */
package com.quatatix.vivatb.widget;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.natives.WMNativeAdData;

import java.util.Map;

public class SplashViewManager extends AdController {
    /**
     * Set on the first report so that later failures from this manager stay silent.
     */
    private boolean errorReported = false;
    private int width;
    private int height;

    public SplashViewManager(int width, int height, WMNativeAdData adData, Map<String, Object> clkUrlMacro, ViewInteractionListener interactionListener) {
        super(adData, clkUrlMacro, interactionListener);
        this.width = width;
        this.height = height;
    }

    private void reportError(WMAdapterError error) {
        if(!errorReported) {
            errorReported = true;
            if(listener != null) {
                listener.onAdShowError(error);
            }
        }
    }
    
    /**
     * Handles three failure cases: a null container, an empty template id, or an id with no
     * matching view. Any exception thrown while building the view is reported as well.
     */
    public void show(ViewGroup splashView) {
        try {
            if(splashView != null) {
                String nativeTemplateId = getNativeTemplateId();
                if(TextUtils.isEmpty(nativeTemplateId)) {
                    int code = WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode();
                    reportError(new WMAdapterError(code, "nativeTemplateId is null"));
                    return;
                }
                SplashBaseView baseView;
                // Only template "2002001" is recognised; any other id is reported as an error and
                // nothing is shown.
                switch (nativeTemplateId) {
                    case "2002001":
                        baseView = new SplashView_2002001(splashView.getContext(), width, height, this);
                        break;
                    default:
                        int code = WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode();
                        reportError(new WMAdapterError(code, "nativeTemplateId is not find"));
                        return;
                }
                // The timer starts before the view is attached, and removeAllViews clears whatever
                // the container held before.
                baseView.startCountDown();
                splashView.removeAllViews();
                splashView.addView(baseView);
            } else {
                int code = WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode();
                reportError(new WMAdapterError(code, "show splashView is null"));
            }
        } catch (Exception e) {
            int code = WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode();
            reportError(new WMAdapterError(code, "show viewGroup is null " + e.getMessage()));
        }
    }

}
