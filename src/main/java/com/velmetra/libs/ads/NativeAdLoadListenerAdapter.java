/*
 * Forwards native ad load callbacks to the HJ listener, wrapping errors as HJAdError code 9902 and
 * printing the ad's load-fail messages to standard output after a successful load.
 */
package com.velmetra.libs.ads;

import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsNativeAdLoadListener;
import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.natives.WMNativeAd;

public final class NativeAdLoadListenerAdapter implements WMNativeAd.NativeAdLoadListener {


    public final HJOnAdsNativeAdLoadListener listener;

    public final WMNativeAd nativeAd;

    public NativeAdLoadListenerAdapter(HJOnAdsNativeAdLoadListener listener, WMNativeAd nativeAd) {
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onError(WindMillError windMillError, String piD) {
        // Only the library error's message is kept; its code is replaced by 9902.
        listener.onError(HJAdError.parseErr("9902", windMillError.getMessage()), piD);
    }

    @Override
    public final void onFeedAdLoad(String piD) {
        listener.onFeedAdLoad(piD);
        String loadFailMessages = nativeAd.getLoadFailMessages();
        System.out.println("HJ######TAG===" + loadFailMessages);
    }


}
