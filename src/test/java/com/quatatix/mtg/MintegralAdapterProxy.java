package com.quatatix.mtg;

import android.content.Context;

import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import java.util.Map;

/**
 * Test double of a network's init proxy, found by AdapterManager under the class name of adn 1:
 * init succeeds, the options and privacy notices are recorded.
 */
public class MintegralAdapterProxy extends WMCustomAdapterProxy {

    public Map<String, Object> options;
    public int privacyChanges;

    @Override
    public void initializeADN(Context context, Map<String, Object> options) {
        this.options = options;
        callInitSuccess();
    }

    @Override
    public void notifyPrivacyStatusChange() {
        privacyChanges++;
    }

    @Override
    public String getNetworkSdkVersion() {
        return "1";
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 0;
    }
}
