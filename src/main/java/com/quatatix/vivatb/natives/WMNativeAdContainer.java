package com.quatatix.vivatb.natives;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a network that draws its own ad (connectAdToView) puts it in.
 */
public class WMNativeAdContainer extends FrameLayout {

    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
