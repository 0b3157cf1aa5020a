/*
 * Callbacks that report each ad source's bidding and loading stages: a start event, then either
 * success or failure, with the failure carrying the adapter error.
 */
package com.quatatix.vivatb;

import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.models.AdInfo;

public interface WMAdSourceStatusListener {
    void onAdSourceBiddingStart(AdInfo adInfo);
    void onAdSourceBiddingSuccess(AdInfo adInfo);
    void onAdSourceBiddingFailed(AdInfo adInfo, WMAdapterError error);

    void onAdSourceLoadStart(AdInfo adInfo);
    void onAdSourceLoadSuccess(AdInfo adInfo);
    void onAdSourceLoadFailed(AdInfo adInfo, WMAdapterError error);
}
