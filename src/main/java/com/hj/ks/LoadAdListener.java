/*
 * Callback that ReLoadUtil.reLoadChannelKs runs to start the ad request.
 */
package com.hj.ks;

public interface LoadAdListener {
    void onLoadAd();
}
