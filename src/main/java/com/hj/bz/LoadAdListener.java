/*
 * Callback that ReLoadUtil runs after the ad SDK has been initialized again.
 */
package com.hj.bz;

public interface LoadAdListener {
    void onLoadAd();
}
