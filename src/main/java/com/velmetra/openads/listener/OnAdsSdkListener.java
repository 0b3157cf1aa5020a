package com.velmetra.openads.listener;

public interface OnAdsSdkListener {

    /**
     * The network of adn id 22 is initialised.
     */
    void onNetworkInitBefore22();
}
