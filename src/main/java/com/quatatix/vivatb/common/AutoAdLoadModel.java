package com.quatatix.vivatb.common;

import com.quatatix.vivatb.base.AutoAdLoadListener;

/**
 * The listener of the loads the SDK starts by itself, for the controller.
 */
public class AutoAdLoadModel {

    private AutoAdLoadListener listener;

    public AutoAdLoadListener getListener() {
        return listener;
    }

    public void setListener(AutoAdLoadListener listener) {
        this.listener = listener;
    }
}
