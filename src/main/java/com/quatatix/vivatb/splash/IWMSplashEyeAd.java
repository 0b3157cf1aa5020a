/*
 * Interface for a splash eye ad: it can report a suggested size, be shown inside a padded
 * container with a listener, expose its view, and be finished or destroyed.
 */
package com.quatatix.vivatb.splash;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public interface IWMSplashEyeAd {

    void destroy();

    void onFinished();

    /**
     * 获取 SplashEyeAd 合适的尺寸
     */
    int[] getSuggestedSize(Context context);


    void show(Context context, Rect containerPadding, WMSplashEyeAdListener splashEyeAdListener);


    View getSplashView();
}
