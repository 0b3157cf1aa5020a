package com.velmetra.openads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.quatatix.vivatb.custom.WMCustomNativeAdapter;
import com.quatatix.vivatb.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The example app's own native ad network, as a library caller plugs it into the SDK: a
 * WMCustomNativeAdapter that a custom channel of the strategy names (stubs/data/tobid/strategy.json,
 * placements 33001 to 33004). It answers the ads asked for the source's placement, titled after it,
 * and tells the SDK of each ad's exposure and clicks. The SDK shows them itself when the placement
 * is a splash, an interstitial or a banner.
 */
public class ExampleNativeAdapter extends WMCustomNativeAdapter {

    private final List<WMNativeAdData> ads = new ArrayList<>();

    @Override
    public void loadAd(Context context, Map<String, Object> options, Map<String, Object> extras) {
        String placementId = String.valueOf(extras.get("placementId"));
        new Handler(Looper.getMainLooper()).post(() -> {
            ads.clear();
            for (int i = 0; i < Math.max(1, getAdCount()); i++) {
                ads.add(new Ad(placementId));
            }
            callLoadSuccess(new ArrayList<>(ads));
        });
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return ads;
    }

    @Override
    public boolean isReady() {
        return !ads.isEmpty();
    }

    @Override
    public void destroyAd() {
        ads.clear();
    }

    /**
     * One ad of the network: exposed once its view is on screen, clicked through its click views.
     */
    private class Ad extends WMNativeAdData {
        private final String placementId;
        private NativeAdInteractionListener listener;

        Ad(String placementId) {
            this.placementId = placementId;
        }

        public int getNetworkId() {
            return getChannelId();
        }

        public int getAdPatternType() {
            return 1;
        }

        public String getTitle() {
            return "Example ad " + placementId;
        }

        public String getDesc() {
            return "An ad of the example network";
        }

        public String getCTAText() {
            return "Open";
        }

        public String getIconUrl() {
            return null;
        }

        public void setInteractionListener(NativeAdInteractionListener listener) {
            this.listener = listener;
        }

        public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
        }

        public void bindViewForInteraction(Context context, View clickView, List<View> clickViews, List<View> creativeViews, View closeView) {
            List<View> views = new ArrayList<>(clickViews);
            if (creativeViews != null) {
                views.addAll(creativeViews);
            }
            for (View view : views) {
                view.setOnClickListener(v -> {
                    callNativeAdClick(this);
                    if (listener != null) {
                        listener.onADClicked(getAdInFo(this));
                    }
                });
            }
            clickView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    callNativeAdShow(Ad.this);
                    if (listener != null) {
                        listener.onADExposed(getAdInFo(Ad.this));
                    }
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
