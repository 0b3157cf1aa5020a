/*
 * Consent states with the integer codes 0, 1 and 2, which WindMillAd persists and passes to
 * PrivacyManager.
 */
package com.quatatix.vivatb;

/**
 * 是否使用GDPR 统一用户数据 与 广告的ConsentStatus 对应
 */
public enum WindMillConsentStatus {

    UNKNOWN(0),
    ACCEPT(1),
    DENIED(2);

    private int value;

    WindMillConsentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
