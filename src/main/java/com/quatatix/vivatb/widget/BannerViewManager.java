/*
 * Picks a banner template by the native template id in the options, builds it, renders it and
 * tells the listener whether that worked. Both outcomes go through a cast of the inherited
 * listener, so it must be a BannerViewInteractionListener, which the constructor's parameter type
 * ensures.
 */
package com.quatatix.vivatb.widget;

import android.content.Context;
import android.text.TextUtils;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.natives.WMNativeAdData;

import java.util.Map;

/**
 * Renders a native ad as a banner of the template its options name; width and height in dp, 0 for
 * the template's own size.
 */
public class BannerViewManager extends AdController {

    private final Context context;
    private final int width;
    private final int height;
    /**
     * Limits render failures to one report per manager, even across repeated render calls.
     */
    private boolean errorReported = false;

    public BannerViewManager(Context context, int width, int height, WMNativeAdData adData, Map<String, Object> options, BannerViewInteractionListener interactionListener) {
        super(adData, options, interactionListener);
        this.context = context;
        this.width = width;
        this.height = height;
    }

    private void reportError(String message) {
        if (!errorReported && listener != null) {
            errorReported = true;
            ((BannerViewInteractionListener) listener).onAdRenderError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message));
        }
    }

    public void render() {
        String nativeTemplateId = getNativeTemplateId();
        // A missing or empty id is reported as a failure before any view is made.
        if (TextUtils.isEmpty(nativeTemplateId)) {
            reportError("nativeTemplateId is null");
            return;
        }
        try {
            BannerBaseView bannerView;
            switch (nativeTemplateId) {
                // Only template 7002001 is known; any other id reports a not-found error and
                // returns without building a view.
                case "7002001":
                    bannerView = new BannerView_7002001(context, width, height, this);
                    break;
                default:
                    reportError("nativeTemplateId is not find " + nativeTemplateId);
                    return;
            }
            bannerView.renderView();
            // Success is sent only when neither construction nor renderView threw, and only while
            // the listener has not been cleared by destroy.
            if (listener != null) {
                ((BannerViewInteractionListener) listener).onAdRenderSuccess(bannerView);
            }
        } catch (Exception e) {
            reportError("render banner error " + e.getMessage());
        }
    }
}
