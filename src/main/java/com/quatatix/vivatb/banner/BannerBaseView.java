/*
 * Keeps two controllers: shown, whose adapter's view is displayed, and loading, the load in
 * flight. A successful load promotes loading to shown and releases the previous one. A failure
 * leaves loading in place, so getLoadFailMessages can read its messages. Each success, and each
 * failed refresh, schedules a visibility check from the shown controller's interval. Any new load,
 * close or destroy cancels that check. The listener and animation flag are read when events
 * arrive, so they can be set at any time.
 */
package com.quatatix.vivatb.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.common.AdController;
import com.quatatix.vivatb.models.AdInfo;

/**
 * The banner view of one placement. A load runs the placement's waterfall (ad type 7) through an
 * AdController and shows the winning banner adapter's view inside this view. With the strategy's
 * refresh_interval (seconds), the next ad is loaded at each interval in which the view is on
 * screen (VisibilityCheckHandler) and replaces the shown one. The app's listener hears the events
 * through SafeBannerAdListener.
 */
public class BannerBaseView extends FrameLayout implements VisibilityCheckHandler.VisibilityListener {

    /**
     * Only ever assigned a new SafeBannerAdListener, so the field is never null.
     */
    private WMBannerAdListener adListener = new SafeBannerAdListener(null);
    private boolean autoAnimation;
    private WMBannerAdRequest request;
    private AdController shown;
    /** The load under way, or the last one that failed. */
    private AdController loading;
    private boolean refreshing;
    private VisibilityCheckHandler refreshCheck;

    /**
     * One listener object is shared by every controller this view creates. Its callbacks act on
     * whichever controllers shown and loading hold at that moment.
     */
    private final AdController.AdControllerStateListener events = new AdController.AdControllerStateListener() {
        @Override
        public void onVideoAdLoadSuccess(String placementId) {
            // The new controller is promoted before the old one is released, and loading is
            // cleared so a later load does not release the shown ad.
            AdController last = shown;
            shown = loading;
            loading = null;
            if (last != null) {
                last.release(true);
            }
            // The refreshing flag of the load decides whether the app hears a refresh or a first
            // load.
            if (refreshing) {
                adListener.onAdAutoRefreshed(null);
            } else {
                adListener.onAdLoadSuccess(placementId);
            }
            View ad = shown.getReadyAdapter().getBannerView();
            // The previous banner view is removed, so exactly one ad view stays in this layout.
            removeAllViews();
            addView(ad);
            if (refreshing && autoAnimation) {
                AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                // Fades from fully transparent (0) to opaque (1) over 300 ms, only for a refresh
                // with autoAnimation on.
                fadeIn.setDuration(300);
                ad.startAnimation(fadeIn);
            }
            // The next refresh is timed from the new shown controller's interval.
            startRefresh();
        }

        @Override
        public void onVideoAdLoadFail(WindMillError error, String placementId) {
            // A failed refresh keeps the current ad on screen and schedules another try. A failed
            // first load schedules nothing, so no refresh runs until loadAd is called again.
            if (refreshing) {
                adListener.onAdAutoRefreshFail(error, placementId);
                startRefresh();
            } else {
                adListener.onAdLoadError(error, placementId);
            }
        }

        @Override
        public void onVideoAdPlayStart(AdInfo adInfo, boolean hasAdShow) {
            // onAdShown is reported only when hasAdShow is false.
            if (!hasAdShow) {
                adListener.onAdShown(adInfo);
            }
        }

        @Override
        public void onVideoAdPlayEnd(AdInfo adInfo) {
        }

        @Override
        public void onVideoAdPlayError(WindMillError error, String placementId) {
            // Play errors are only logged; the app's listener is not told.
            WMLogUtil.e("banner " + placementId + " show failed: " + error.getMessage());
        }

        @Override
        public void onVideoAdClicked(AdInfo adInfo) {
            adListener.onAdClicked(adInfo);
        }

        @Override
        public void onVideoAdClosed(AdInfo adInfo) {
            // Refresh stops first, so a pending check cannot bring a new ad back into the closed
            // view.
            stopRefresh();
            removeAllViews();
            adListener.onAdClosed(adInfo);
        }
    };

    public BannerBaseView(Context context) {
        super(context);
    }

    public BannerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whether a refreshed ad fades in.
     */
    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void setAdListener(WMBannerAdListener listener) {
        adListener = new SafeBannerAdListener(listener);
    }

    public void loadAd(WMBannerAdRequest request) {
        // The request is kept, because each refresh reuses it.
        this.request = request;
        load(false);
    }

    private void load(boolean refresh) {
        // A pending check is cancelled, and any unfinished or failed load is released, before a
        // new controller takes its place.
        stopRefresh();
        if (loading != null) {
            loading.release(true);
        }
        refreshing = refresh;
        // The shared request object is marked refresh or not before every load.
        request.setRefreshRequest(refresh);
        loading = new AdController(request, events, null);
        // The activity is given only when the view's context is an Activity.
        if (getContext() instanceof Activity) {
            loading.setActivity((Activity) getContext());
        }
        loading.load(request, false);
    }

    private void startRefresh() {
        // 0 when nothing is shown, and a non-positive interval schedules nothing. For example, an
        // interval of 30 gives a check after 30000 ms.
        int interval = shown == null ? 0 : shown.getRefreshInterval();
        if (interval > 0) {
            refreshCheck = new VisibilityCheckHandler(this, this, interval * 1000L);
            refreshCheck.scheduleNext();
        }
    }

    private void stopRefresh() {
        if (refreshCheck != null) {
            // Clearing the listener and the queued message makes a check already posted do
            // nothing.
            refreshCheck.setListener(null);
            refreshCheck.removeMessages(VisibilityCheckHandler.MSG_CHECK_VISIBILITY);
            refreshCheck = null;
        }
    }

    @Override
    public void visible() {
        // Reached when the view is on screen at the check, which starts a refresh load.
        load(true);
    }

    @Override
    public void inVisible() {
        // checked again after the interval
    }

    @Override
    public boolean isViewAttached() {
        return isAttachedToWindow();
    }

    public boolean isReady() {
        return shown != null && shown.isReady();
    }

    public String getLoadFailMessages() {
        // Prefers the pending or failed load's messages, then the shown one's, and gives "" when
        // neither exists.
        AdController last = loading != null ? loading : shown;
        return last == null ? "" : last.getLoadFailMessages();
    }

    public void destroy() {
        stopRefresh();
        // Both controllers are released, then the app listener is replaced, so later events reach
        // no app code.
        for (AdController controller : new AdController[]{shown, loading}) {
            if (controller != null) {
                controller.release(true);
            }
        }
        shown = null;
        loading = null;
        removeAllViews();
        adListener = new SafeBannerAdListener(null);
    }
}
