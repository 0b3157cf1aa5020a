/*
 * Provides a final banner view bound to an Activity. Its three constructors pass the context,
 * attributes and default style straight to BannerBaseView and add nothing of their own.
 */
package com.quatatix.vivatb.banner;

import android.app.Activity;
import android.util.AttributeSet;

/**
 * 包含 横幅广告加载、横幅广告展示的相关方法<br/>
 */
public final class WMBannerView extends BannerBaseView {

    public WMBannerView(Activity context) {
        super(context);
    }

    public WMBannerView(Activity context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WMBannerView(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
