/*
 * Callbacks a custom video network adapter fires during playback: show, click, download click,
 * reward with a validity flag, normal completion, early skip, close and play error. A no-argument
 * load success is added to the shared bidding and failure callbacks.
 */
package com.quatatix.vivatb.custom;

import com.quatatix.vivatb.base.WMAdapterError;

public interface IWMCustomVideoEvent extends IWMCustomBaseEvent{

    /**
     * 正常播放结束
     */

    void callVideoAdPlayComplete();

    /**
     * 视频广告关闭
     */

    void callVideoAdClosed();

    /**
     * 用户提前关闭広告，
     */

    void callVideoAdSkipped();

    /**
     * 播放上层资源错误
     *
     * @param error
     */
    void callVideoAdPlayError(WMAdapterError error);

    /**
     * 给予用户的奖励情况
     *
     * @param rewardValid
     */

    void callVideoAdReward(boolean rewardValid);

    /**
     * 广告展示回调
     */

    void callVideoAdShow();

    /**
     * 广告点击回调
     */
    void callVideoAdClick();

    /**
     * 广告加载成功回调
     */
    void callLoadSuccess();

    /**
     * 下载广告点击回调
     */
    void callVideoAdClickDownload();


}
