/*
 * Creates a view for an ad's pattern type, then fills that view with the ad's data.
 */
package com.quatatix.vivatb.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender {
    View createView(Context context, int adPatternType);

    void renderAdView(View view, WMNativeAdData adData);
}
