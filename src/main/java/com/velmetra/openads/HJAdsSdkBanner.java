/*
 * Wraps a WMBannerView created by HJManager.initBanner for an activity and listener. loadAd
 * converts the request's placement id with NumericDecoder.decodeNumber before loading. The showAd
 * methods put the banner into a container only once the view reports ready, replacing the
 * container's children. getHeight, getWidth and isReady call the view directly, so they need
 * initBanner to have returned a view.
 */
package com.velmetra.openads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.velmetra.libs.ads.HJManager;
import com.velmetra.libs.ads.PidLogger;
import com.velmetra.libs.ads2.DebugLog;
import com.velmetra.libs.ads2.NumericDecoder;
import com.velmetra.openads.listener.HJOnAdsSdkBannerListener;
import com.velmetra.openads.req.HJBannerAdRequest;
import com.quatatix.vivatb.banner.WMBannerAdRequest;
import com.quatatix.vivatb.banner.WMBannerView;

public class HJAdsSdkBanner {
    public Activity mActivity;
    private WMBannerView bannerView;

    public HJAdsSdkBanner(Activity activity, HJOnAdsSdkBannerListener listener) {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkBanner","HJ######TAG");
        mActivity = activity;
        bannerView = HJManager.initBanner(activity,listener);
    }

    public void loadAd(HJBannerAdRequest request) {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkBanner_loadAd","HJ######TAG");
        // If initBanner returned null, loading stops here after a tagged log message.
        if (!checkInit()) {
            return;
        }
        Log.d("HJ######TAG", "___"+android.os.Process.myPid()+"___HJManager_banner_loadBanner");
        // prepareLoad runs with the stored activity before every load.
        HJManager.prepareLoad(mActivity);
        bannerView.loadAd(new WMBannerAdRequest(NumericDecoder.decodeNumber(request.getPlacementId()),
                request.getUserId(), request.getOptions()));
    }

    public void showAd(ViewGroup container) {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkBanner_showAd1","HJ######TAG");
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJManager_banner_showBanner","HJ######TAG");
        // When the banner is not ready, nothing changes and the container keeps its current views.
        if (container != null && bannerView != null && bannerView.isReady()) {
            // Clearing first leaves the banner as the container's only child.
            container.removeAllViews();
            container.addView(bannerView);
        }
    }

    public void showAd(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkBanner_showAd2","HJ######TAG");
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJManager_banner_showBanner","HJ######TAG");
        // Same rule as the other overload, but the banner is added with the caller's layout
        // params.
        if (container != null && bannerView != null && bannerView.isReady()) {
            container.removeAllViews();
            container.addView(bannerView, layoutParams);
        }
    }

    private boolean checkInit() {
        if (bannerView == null) {
            DebugLog.logTagged("未初始化banner对象");
            return false;
        }
        return true;
    }

    public void destroy() {
        PidLogger.debugWithPid(new StringBuilder("___"),"___HJAdsSdkBanner_destroy","HJ######TAG");
        // Safe to call when initBanner gave null, but the field is not cleared, so the object is
        // not meant for reuse after this.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    public final int getHeight() {
        return bannerView.getHeight();
    }

    public final int getWidth() {
        return bannerView.getWidth();
    }

    public boolean isReady(){
        return bannerView.isReady();
    }

}
