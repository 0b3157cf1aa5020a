/*
 * Splash ad callbacks for show, skip, click, close and show error, plus a no-argument load
 * success, on top of the shared load callbacks.
 */
package com.quatatix.vivatb.custom;

import com.quatatix.vivatb.base.WMAdapterError;

public interface IWMCustomSplashEvent extends IWMCustomBaseEvent {

    void callSplashAdShow();

    void callSplashAdSkipped();

    void callSplashAdClick();

    void callSplashAdClosed();

    void callLoadSuccess();

    void callSplashAdShowError(WMAdapterError error);

}
