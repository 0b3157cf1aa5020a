package com.quatatix.sigmob;

import android.text.TextUtils;

import com.quatatix.vivatb.custom.WMAdBaseAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * What a request tells the network about the mediation source that asks: its scene, when given,
 * its channel and how it bids.
 */
public class SigExtOptions {

    public static Map<String, Object> create(String scene, WMAdBaseAdapter adapter) {
        Map<String, Object> options = new HashMap<>();
        if (!TextUtils.isEmpty(scene)) {
            options.put("scene", scene);
        }
        options.put("channel_id", adapter.getChannelId());
        options.put("bidding_type", adapter.getBiddingType());
        return options;
    }
}
