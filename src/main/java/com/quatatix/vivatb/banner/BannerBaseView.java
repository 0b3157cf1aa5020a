package com.quatatix.vivatb.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quatatix.vivatb.WindMillError;

/**
 * The banner view of one placement. Compile-only until the banner job: a load fails with
 * ERROR_NULL_STRATEGY and the view never becomes ready.
 */
public class BannerBaseView extends FrameLayout {

    private WMBannerAdListener adListener;
    private boolean autoAnimation;

    public BannerBaseView(Context context) {
        super(context);
    }

    public BannerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void setAdListener(WMBannerAdListener listener) {
        adListener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        if (adListener != null) {
            adListener.onAdLoadError(WindMillError.ERROR_NULL_STRATEGY, request.getPlacementId());
        }
    }

    public boolean isReady() {
        return false;
    }

    public String getLoadFailMessages() {
        return "";
    }

    public void destroy() {
        adListener = null;
    }
}
