/*
 * A view backed by the resource name that getResName returns. Its three constructors only forward
 * to the base class, so it can be built in code or inflated from XML with attributes and a default
 * style.
 */
package com.quatatix.vivask.newInterstitial;

import android.content.Context;
import android.util.AttributeSet;

import com.quatatix.vivask.base.views.BaseResLayoutView;

public class SigAdPrivacyInfoView extends BaseResLayoutView {
    public SigAdPrivacyInfoView(Context context) {
        super(context);
    }

    public SigAdPrivacyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SigAdPrivacyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getResName() {
        return "sig_ad_privacy_layout";
    }
}
