package com.quatatix.vivatb.custom;

import com.quatatix.vivatb.natives.WMNativeAdData;

/**
 * price is passed on as the eCPM of the loaded ad.
 */
public interface NativeAdResponseLoadListener {

    void onNativeAdResponseLoadSuccess(WMNativeAdData adData, int price);

    void onNativeAdResponseLoadFail(int errorCode, String error);

}
