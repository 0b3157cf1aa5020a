package com.quatatix.vivatb.banner;

import com.quatatix.vivatb.WindMillAdRequest;

import java.util.Map;

/**
 * Banner ad request
 * WMBannerAdRequest 是一个容器类，你可以在这个类中配置横幅广告的内容，
 * 包括广告位Id、Token等。<br/>
 */

public class WMBannerAdRequest extends WindMillAdRequest {

    /**
     * 横幅广告
     *
     * @param placementId 广告位id
     * @param token       token
     * @param extras      {@link WindMillAdRequest#getOptions()}.
     */
    public WMBannerAdRequest(String placementId, String token, Map<String, Object> extras) {
        super(placementId, token, extras);
        // Assigned after super() so it replaces any adType the base constructor set.
        this.adType = 7;
    }
}
