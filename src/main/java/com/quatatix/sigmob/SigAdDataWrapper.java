/*
 * Adapts one WindNativeAdData to the mediation's WMNativeAdData. Texts, pattern type, icon and
 * options are read from the wrapped ad on every call, while the network id is the channel id given
 * at construction. Binding views registers an event listener with the network that forwards
 * exposure and click to the interaction listener. That listener is read each time an event fires,
 * so it may be set before or after binding. destroy drops the listener before destroying the
 * wrapped ad.
 */
package com.quatatix.sigmob;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quatatix.vivasg.natives.WindNativeAdData;
import com.quatatix.vivatb.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * A native ad of the network as the mediation's templates show it: its texts, and its exposure
 * and clicks, which the network reports once the template has bound its views.
 */
public class SigAdDataWrapper extends WMNativeAdData {

    private final WindNativeAdData adData;
    private final int channelId;
    private NativeAdInteractionListener listener;

    public SigAdDataWrapper(WindNativeAdData adData, int channelId) {
        this.adData = adData;
        this.channelId = channelId;
    }

    @Override
    public int getNetworkId() {
        // The mediation channel id passed in at construction, not a value read from the ad.
        return channelId;
    }

    @Override
    public int getAdPatternType() {
        return adData.getAdPatternType();
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDesc() {
        return adData.getDesc();
    }

    @Override
    public String getCTAText() {
        return adData.getCTAText();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindViewForInteraction(Context context, View clickView, List<View> clickViews, List<View> creativeViews, View closeView) {
        // The closeView is passed along with the click and creative views, so the network handles
        // all of them.
        adData.bindViewForInteraction(context, clickView, clickViews, creativeViews, closeView, new WindNativeAdData.NativeADEventListener() {
            @Override
            public void onAdExposed() {
                // Events fired before a listener is set or after destroy are dropped by this
                // check.
                if (listener != null) {
                    // No ad info accompanies the event, so null is passed.
                    listener.onADExposed(null);
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onADClicked(null);
                }
            }
        });
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
        adData.bindImageViews(context, imageViews, defaultImageRes);
    }

    @Override
    public Map<String, String> getMediaExtraOption() {
        // The template's media extras are the wrapped ad's getSaasOptions map.
        return adData.getSaasOptions();
    }

    @Override
    public void destroy() {
        // The listener is cleared first, so an event raised while the wrapped ad is destroyed is
        // not forwarded.
        listener = null;
        adData.destroy();
    }
}
