/*
 * Banner ad callbacks for show, click, close and show error, plus a no-argument load success added
 * to the shared load callbacks.
 */
package com.quatatix.vivatb.custom;

import com.quatatix.vivatb.base.WMAdapterError;

public interface IWMCustomBannerEvent extends IWMCustomBaseEvent {

    void callBannerAdShow();

    void callBannerAdClick();

    void callBannerAdClosed();

    void callLoadSuccess();

    void callBannerAdShowError(WMAdapterError error);
}
