/*
 * Callbacks around initializing one ad network, identified by its adn id.
 */
package com.quatatix.vivatb;

public interface WMNetworkInitListener {

    void onNetworkInitSuccess(int adnId);

    void onNetworkInitFailed(int adnId, int errorCode, String msg);

    void onNetworkInitBefore(int adnId, Object object);
}
