/*
 * Load outcome callbacks shared by the banner, native, splash and video event interfaces: a bid
 * price on success, or an adapter error on failure.
 */
package com.quatatix.vivatb.custom;

import com.quatatix.vivatb.base.WMAdapterError;
import com.quatatix.vivatb.models.BidPrice;

public interface IWMCustomBaseEvent {

    void callLoadBiddingSuccess(BidPrice price);

    void callLoadFail(WMAdapterError error);

}
