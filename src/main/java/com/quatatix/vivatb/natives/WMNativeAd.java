package com.quatatix.vivatb.natives;

import android.app.Activity;
import android.content.Context;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.common.AdController;
import com.quatatix.vivatb.custom.WMAdBaseAdapter;
import com.quatatix.vivatb.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ads of one placement, loaded through its waterfall like the other ad kinds; the source
 * that wins gives its ads, which the app binds to its own views. Each ad reports its exposure and
 * clicks to the listener the app sets on it.
 */
public class WMNativeAd implements AdController.AdControllerStateListener {

    private final WMNativeAdRequest request;
    private final AdController controller;
    private NativeAdLoadListener listener;

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
        controller = new AdController(request, this, null);
        if (context instanceof Activity) {
            controller.setActivity((Activity) context);
        }
    }

    public void loadAd(NativeAdLoadListener listener) {
        this.listener = listener;
        controller.load(request, false);
    }

    /**
     * The ads of the last load, empty until one has loaded.
     */
    public List<WMNativeAdData> getNativeAdDataList() {
        WMAdBaseAdapter adapter = controller.getReadyAdapter();
        List<WMNativeAdData> ads = adapter == null ? null : adapter.getNativeAdDataList();
        return ads == null ? new ArrayList<>() : ads;
    }

    public String getLoadFailMessages() {
        return controller.getLoadFailMessages();
    }

    public void destroy() {
        controller.release(true);
        listener = null;
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        if (listener != null) {
            listener.onFeedAdLoad(placementId);
        }
    }

    @Override
    public void onVideoAdLoadFail(WindMillError error, String placementId) {
        if (listener != null) {
            listener.onError(error, placementId);
        }
    }

    @Override
    public void onVideoAdPlayStart(AdInfo adInfo, boolean hasAdShow) {
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo adInfo) {
    }

    @Override
    public void onVideoAdPlayError(WindMillError error, String placementId) {
    }

    @Override
    public void onVideoAdClicked(AdInfo adInfo) {
    }

    @Override
    public void onVideoAdClosed(AdInfo adInfo) {
    }
}
