// Stand-in for the vivasg SDK's ad holder base (com.quatatix.vivask): keeps the ad unit it holds.
package com.quatatix.vivask.base.common;

import com.quatatix.vivask.base.models.BaseAdUnit;

public class BaseAdHolder {

    private BaseAdUnit adUnit;

    public void setAdUnit(BaseAdUnit adUnit) {
        this.adUnit = adUnit;
    }
}
