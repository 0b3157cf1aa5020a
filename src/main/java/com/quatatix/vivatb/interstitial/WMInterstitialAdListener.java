package com.quatatix.vivatb.interstitial;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.models.AdInfo;

/**
 * Interstitial ad callbacks. WMInterstitialAd delivers every one of them by posting to the shared
 * SDK handler, never calling directly from the controller.
 */
public interface WMInterstitialAdListener
{

    /**
     * 视频广告 缓存成功回调
     *
     * @param interstitialId 广告id
     */
    public void onInterstitialAdLoadSuccess(String interstitialId);

    /**
     * 视频广告 缓存失败回调
     *
     * @param interstitialId 广告id
     */
    void onInterstitialAdLoadError(WindMillError error, String interstitialId);


    /**
     * 视频广告 开始播放回调
     *
     * @param info 广告info
     */

    void onInterstitialAdPlayStart(AdInfo info);

    /**
     * 视频广告 播放错误回调
     *
     * @param interstitialId 广告id
     */

    void onInterstitialAdPlayError(WindMillError error, String interstitialId);

    /**
     * 视频广告 播放结束回调
     *
     * @param info 广告info
     */

    void onInterstitialAdPlayEnd(AdInfo info);

    /**
     * 视频广告 点击回调
     *
     * @param info 广告info
     */
    void onInterstitialAdClicked(AdInfo info);

    /**
     * 视频广告 关闭回调
     *
     * @param info 广告info
     */
    void onInterstitialAdClosed(AdInfo info);
}
