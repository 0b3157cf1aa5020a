/*
 * Callback that ReLoadUtil runs once the SDK start has answered.
 */
package com.hj.gdt;

public interface LoadAdListener {
    void onLoadAd();
}
