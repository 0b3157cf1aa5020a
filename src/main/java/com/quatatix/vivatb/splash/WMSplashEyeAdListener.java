package com.quatatix.vivatb.splash;

import android.view.View;

/**
 * Listener for the follow-on ad view shown after the splash closes.
 */
public interface WMSplashEyeAdListener {
    /**
     * 动画开始回调
     *
     * @param splashEyeAdView 呈现广告内容的 View 对象
     */
    void onAnimationStart(View splashEyeAdView);

    /**
     * 广告关闭
     */
    void onAdDismiss(boolean userClick);
}
