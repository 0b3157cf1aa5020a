package com.quatatix.vivatb;

/**
 * The app's privacy controller, given through WMAdConfig: what the SDK may read from the device.
 * An app overrides what it wants to restrict or supply itself.
 */
public abstract class WMCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    /**
     * A location the app supplies itself, or null.
     */
    public Object getLocation() {
        return null;
    }
}
