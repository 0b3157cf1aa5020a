/*
 * Implements WMAdnInit by storing a network id with an optional app id and key in public fields,
 * which the getters return.
 */
package com.quatatix.vivatb;

public class WMAdnInitConfig implements WMNetworkConfig.WMAdnInit {
    public int adnId;
    public String appId;
    public String appKey;

    /**
     * appId and appKey stay null.
     */
    public WMAdnInitConfig(int adnId) {
        this.adnId = adnId;

    }

    public WMAdnInitConfig(int adnId, String appId) {
        this.adnId = adnId;
        this.appId = appId;
        // With only one credential given, the app id doubles as the key.
        this.appKey = appId;
    }

    public WMAdnInitConfig(int adnId, String appId, String appKey) {
        this.adnId = adnId;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public int getAdnId() {
        return adnId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }
}
