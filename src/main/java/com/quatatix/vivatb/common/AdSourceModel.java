package com.quatatix.vivatb.common;

import com.quatatix.vivatb.utils.AdSourceStatusWrapper;

/**
 * The listener of each ad source's bidding and load, for the controller.
 */
public class AdSourceModel {

    private AdSourceStatusWrapper adSourceStatusWrapper;

    public AdSourceStatusWrapper getAdSourceStatusWrapper() {
        return adSourceStatusWrapper;
    }

    public void setAdSourceStatusWrapper(AdSourceStatusWrapper adSourceStatusWrapper) {
        this.adSourceStatusWrapper = adSourceStatusWrapper;
    }
}
