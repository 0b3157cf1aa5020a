/*
 * Extends the template events with the banner's render outcome, which BannerViewManager.render
 * reports.
 */
package com.quatatix.vivatb.widget;

import android.view.View;

import com.quatatix.vivatb.base.WMAdapterError;

public interface BannerViewInteractionListener extends ViewInteractionListener {
    void onAdRenderError(WMAdapterError error);

    void onAdRenderSuccess(View adView);
}
