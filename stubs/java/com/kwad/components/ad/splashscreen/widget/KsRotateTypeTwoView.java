/* Stand-in for the com.kwad SDK's second rotate icon (outside code): it swings like KsRotateView. */
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.util.AttributeSet;

public class KsRotateTypeTwoView extends KsRotateView {
    public KsRotateTypeTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
