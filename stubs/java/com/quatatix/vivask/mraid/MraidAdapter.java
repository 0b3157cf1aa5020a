// Stand-in for the vivasg SDK's MRAID adapter (com.quatatix.vivask): keeps the listener; an ad unit
// is ready when it carries its material.
package com.quatatix.vivask.mraid;

import android.os.Bundle;

import com.quatatix.vivask.base.common.PriceAnalyzer;
import com.quatatix.vivask.base.models.BaseAdUnit;

public class MraidAdapter {

    protected PriceAnalyzer adListener;

    public MraidAdapter(PriceAnalyzer listener) {
        setAdListener(listener);
    }

    public static boolean isAdUnitReady(BaseAdUnit unit) {
        return unit != null && unit.getMaterial() != null;
    }

    protected void setAdListener(PriceAnalyzer listener) {
        adListener = listener;
    }

    public void showAd(BaseAdUnit unit, Bundle args) {
    }

    public boolean isReady(BaseAdUnit unit) {
        return isAdUnitReady(unit);
    }
}
