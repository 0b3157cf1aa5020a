/*
 * Stand-in for the vivasg ad SDK's native ad (outside code): its texts name its placement; it
 * reports its exposure once its view is on screen, and a click on its click views. Nothing is
 * fetched or drawn.
 */
package com.quatatix.vivasg.natives;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class WindNativeAdData {

    public interface NativeADEventListener {
        void onAdExposed();

        void onAdClicked();
    }

    private final String placementId;
    private NativeADEventListener listener;
    private boolean exposed;

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDesc() {
        return "Native ad of placement " + placementId;
    }

    public String getCTAText() {
        return "Open";
    }

    public String getIconUrl() {
        return null;
    }

    /** 1: one image. */
    public int getAdPatternType() {
        return 1;
    }

    /** The ad's options from an ad exchange; none here. */
    public Map<String, String> getSaasOptions() {
        return null;
    }

    public void bindViewForInteraction(Context context, View adView, List<View> clickViews, List<View> creativeViews, View closeView, NativeADEventListener listener) {
        this.listener = listener;
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onAdClicked();
                }
            });
        }
        if (adView.isAttachedToWindow()) {
            adView.post(this::expose);
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                expose();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void expose() {
        if (!exposed && listener != null) {
            exposed = true;
            listener.onAdExposed();
        }
    }

    /** Images are not drawn. */
    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
    }

    public void destroy() {
        listener = null;
    }
}
