/*
 * Stand-in for the vivasg ad SDK's native ad loader (outside code). A load answers on the main
 * looper with the ads asked for the placement, priced at the placement id's last three digits (an
 * eCPM in fen); it fails before the SDK has started, for a placement id that is not a positive
 * number, or when the price is under the bid floor. Bid results are only logged.
 */
package com.quatatix.vivasg.natives;

import android.util.Log;

import com.quatatix.vivasg.WindAdError;
import com.quatatix.vivasg.WindAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class WindNativeUnifiedAd {

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> list, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;
    private int bidFloor;
    private String ecpm;
    private final List<WindNativeAdData> ads = new ArrayList<>();

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    /** Prices are in fen whatever the currency asked. */
    public void setCurrency(String currency) {
    }

    /** The ad of the server's bid answer, which is logged: here one ad of the placement. */
    public void loadAd(String bidResponse) {
        Log.i("vivasg", "native " + request.placementId + " bid response " + bidResponse);
        loadAd(1);
    }

    public void loadAd(final int count) {
        final String placementId = request.placementId;
        WindAds.post(0, () -> {
            if (listener == null) {
                return;
            }
            String error = WindAds.loadError(placementId);
            if (error == null && Integer.parseInt(WindAds.ecpm(placementId)) < bidFloor) {
                error = "no ad above the bid floor " + bidFloor;
            }
            if (error != null) {
                listener.onAdError(new WindAdError(600100, error), placementId);
                return;
            }
            ecpm = WindAds.ecpm(placementId);
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new WindNativeAdData(placementId));
            }
            listener.onAdLoad(new ArrayList<>(ads), placementId);
        });
    }

    public String getEcpm() {
        return ecpm;
    }

    /** The price the ad won at, which the SDK reports with its exposure. */
    public void setBidEcpm(int price) {
        Log.i("vivasg", "native " + request.placementId + " won at " + price);
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Log.i("vivasg", "native " + request.placementId + " win " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        Log.i("vivasg", "native " + request.placementId + " loss " + info);
    }

    public void destroy() {
        listener = null;
        for (WindNativeAdData ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }
}
