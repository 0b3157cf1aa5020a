/*
 * Keeps two values per placement in the preferences file "wm_price_path": the last strategy answer
 * as Base64 of its encoded bytes, and its sign as a separate string. StrategyManager.loadStrategy
 * sends the stored sign with the next request, and getWaterfall decodes the stored answer back.
 */
package com.quatatix.vivatb.strategy;

import android.content.SharedPreferences;
import android.util.Base64;

import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.models.Waterfall;
import com.quatatix.vivatb.models.WaterfallResponse;
import com.quatatix.vivatb.utils.ReflectionPriceFinder;

import java.io.IOException;

/**
 * The last strategy answer and sign of each placement, kept in SharedPreferences.
 */
public class PricePathSpStore {

    private static final PricePathSpStore instance = new PricePathSpStore();

    public static PricePathSpStore sharedInstance() {
        return instance;
    }

    /**
     * For placement "p1" the answer goes under "wm_strategy_p1" and the sign under
     * "wm_strategy_sign_p1". NO_WRAP keeps the Base64 on one line, and getWaterfall decodes it
     * with the same flag.
     */
    public void saveStrategy(WaterfallResponse response, String placementId) {
        preferences().edit()
                .putString(StrategyKeys.PREFIX + placementId, Base64.encodeToString(response.encode(), Base64.NO_WRAP))
                .putString(StrategyKeys.PREFIX + "sign_" + placementId, response.sign)
                .apply();
    }

    public void saveSign(String sign, String placementId) {
        preferences().edit().putString(StrategyKeys.PREFIX + "sign_" + placementId, sign).apply();
    }

    public String getSign(String placementId) {
        // Returns an empty string, not null, when no sign was stored.
        return preferences().getString(StrategyKeys.PREFIX + "sign_" + placementId, "");
    }

    /**
     * The waterfall of the placement's last answer that had one, or null.
     */
    public Waterfall getWaterfall(String placementId) {
        String saved = preferences().getString(StrategyKeys.PREFIX + placementId, null);
        try {
            return saved == null ? null : WaterfallResponse.ADAPTER.decode(Base64.decode(saved, Base64.NO_WRAP)).waterfall;
        } catch (IOException e) {
            // A stored value that no longer decodes gives null, the same as nothing stored.
            return null;
        }
    }

    private SharedPreferences preferences() {
        return ReflectionPriceFinder.getSharedPreferences(WindMillAd.sharedAds().getContext(), "wm_price_path");
    }
}
