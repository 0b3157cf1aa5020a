package com.quatatix.vivatb.banner;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

/**
 * 横幅广告接口。<br/>
 * 横幅广告曝光、点击、关闭的相关回调。
 */
public interface WMBannerAdListener {
    /**
     * 横幅广告加载失败，接入方发起请求后接收错误的回调<br/>
     *
     * @param error 错误信息
     * @param placementId 广告位id
     */
    void onAdLoadError(WindMillError error, String placementId);

    /**
     * 横幅加载广告成功
     *
     * @param placementId 广告位Id
     */
    void onAdLoadSuccess(String placementId);

    /**
     * 横幅广告自动刷新回调，横幅发起本次自动刷新请求后接收，表示广告开始下次的刷新加载
     *
     * @param adInfo 当前横幅广告信息
     */
    void onAdAutoRefreshed(AdInfo adInfo);

    /**
     * 横幅广告自动刷新失败回调，横幅发起本次自动刷新请求后接收，表示广告下次的刷新加载失败
     *
     * @param windMillError 错误信息
     * @param adInfo 当前横幅广告信息
     */
    void onAdAutoRefreshFail(WindMillError windMillError, String adInfo);

    /**
     * 横幅广告展示回调，横幅广告真实展示后接收
     *
     * @param adInfo 当前横幅广告信息
     */
    void onAdShown(AdInfo adInfo);

    /**
     * 横幅广告展示点击回调，横幅广告被用户点击后接收
     *
     * @param adInfo 当前横幅广告信息
     */
    void onAdClicked(AdInfo adInfo);

    /**
     * 横幅广告关闭回调
     *
     * @param adInfo 当前横幅广告信息
     */
    void onAdClosed(AdInfo adInfo);
}
