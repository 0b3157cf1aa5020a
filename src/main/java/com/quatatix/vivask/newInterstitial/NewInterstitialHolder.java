/*
 * Wraps one ad unit in a BaseAdHolder, and create sets the unit before returning the holder.
 */
package com.quatatix.vivask.newInterstitial;

import com.quatatix.vivask.base.common.BaseAdHolder;
import com.quatatix.vivask.base.models.BaseAdUnit;

public class NewInterstitialHolder extends BaseAdHolder {

    public static NewInterstitialHolder create(BaseAdUnit ad) {
        NewInterstitialHolder holder = new NewInterstitialHolder();
        holder.setAdUnit(ad);
        return holder;
    }

}
