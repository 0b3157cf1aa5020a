/* Stand-in for the com.kwad SDK's display helper (outside code). */
package com.kwad.sdk.common.ui;

import android.content.Context;

public class DisplayUtils {
    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
