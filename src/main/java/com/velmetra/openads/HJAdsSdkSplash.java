/*
 * Wraps one splash ad built by HJManager and forwards load, show and destroy to it, passing the
 * stored activity to HJManager first. The listener is shared with HJManager during init. When the
 * block check fails, showAd reports a 9902 load failure to it.
 */
package com.velmetra.openads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.velmetra.libs.ads.HJManager;
import com.velmetra.libs.ads.PidLogger;
import com.velmetra.libs.ads2.AdDisplayHelper;
import com.velmetra.libs.ads2.DebugLog;
import com.velmetra.libs.log.LogBuilder;
import com.velmetra.openads.domain.HJAdError;
import com.velmetra.openads.listener.HJOnAdsSdkSplashListener;
import com.velmetra.openads.req.HJSplashAdRequest;
import com.quatatix.vivatb.splash.WMSplashAd;

/**
 * Thin wrapper over the splash ad built by HJManager. Every action is guarded by checkInit.
 */
public class HJAdsSdkSplash {

    public Activity                  mActivity;
    public HJOnAdsSdkSplashListener hjOnAdsSdkSplashListener;
    //开屏
    public WMSplashAd               mWindSplashAD;

    public HJAdsSdkSplash(Activity activity, HJSplashAdRequest request, HJOnAdsSdkSplashListener adsSdkSplashListener) {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkSplash", "HJ######TAG");
        mActivity = activity;
        hjOnAdsSdkSplashListener = adsSdkSplashListener;
        // Null here leaves every later call as a no-op through checkInit.
        mWindSplashAD = HJManager.initSplash(this, activity, request, adsSdkSplashListener);
    }

    public void destroy() {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkSplash_destroy", "HJ######TAG");
        // The reference is kept after destroy, so checkInit still passes.
        if (mWindSplashAD != null)
            mWindSplashAD.destroy();
    }

    public void loadAdOnly() {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkSplash_loadAdOnly", "HJ######TAG");
        if (checkInit()) {
            Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJManager_Splash_loadSplash").toString());
            // Registers the stored activity with HJManager before each load.
            HJManager.prepareActivity(mActivity);
            mWindSplashAD.loadAdOnly();
        }
    }

    public void loadAndShow(Activity activity) {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkSplash_loadAndShow2", "HJ######TAG");
        if (checkInit()) {
            // Loads using the stored activity but uses the given activity's decor view as the
            // container.
            HJManager.loadAndShowSplash(mActivity, mWindSplashAD, (ViewGroup) activity.getWindow().getDecorView());
        }
    }

    public void showAd(ViewGroup container) {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkSplash_showAd", "HJ######TAG");
        if (checkInit()) {
            Log.d("HJ######TAG", LogBuilder.begin("___").append(android.os.Process.myPid()).append("___HJManager_Splash_showSplash").toString());
            // When blocked, the listener gets error 9902 with empty message and placement instead
            // of an ad.
            if (AdDisplayHelper.isSplashBlocked(mActivity, container)) {//不显示开屏广告
                hjOnAdsSdkSplashListener.onSplashAdFailToLoad(HJAdError.parseErr("9902", ""), "");
            } else {
                HJManager.prepareActivity(mActivity);
                mWindSplashAD.showAd(container);
            }
        }
    }

    public void loadAndShow(ViewGroup container) {
        PidLogger.debugWithPid(LogBuilder.begin("___"), "___HJAdsSdkSplash_loadAndShow1", "HJ######TAG");
        if (checkInit()) {
            HJManager.loadAndShowSplash(mActivity, mWindSplashAD, container);
        }
    }

    /**
     * Logs and returns false when the splash ad was never created.
     */
    private boolean checkInit() {
        if (mWindSplashAD == null) {
            DebugLog.logTagged("未初始化开屏广告对象");
            return false;
        }
        return true;
    }


    /**
     * Reports not ready when init did not succeed.
     */
    public boolean isReady() {
        // Also false while the ad has not finished loading.
        return checkInit() && mWindSplashAD.isReady();
    }
}
