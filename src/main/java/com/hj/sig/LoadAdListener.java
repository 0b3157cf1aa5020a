/*
 * Single-method callback that ReLoadUtil invokes to start an ad load.
 */
package com.hj.sig;

public interface LoadAdListener {
    void onLoadAd();
}
