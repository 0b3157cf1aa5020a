package com.quatatix.vivatb.natives;

import android.content.Context;

import com.quatatix.vivatb.WindMillError;

/**
 * Native ads of one placement. Compile-only until the native job (load, ads, render).
 */
public class WMNativeAd {

    private final Context context;
    private final WMNativeAdRequest request;

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public String getLoadFailMessages() {
        return "";
    }
}
