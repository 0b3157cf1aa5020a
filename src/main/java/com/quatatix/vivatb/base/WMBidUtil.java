package com.quatatix.vivatb.base;

import java.util.HashMap;
import java.util.Map;

public class WMBidUtil {

    /**
     * Keys of the bid result a network adapter is told: the price, the loss reason, the winning
     * network and the highest losing price.
     */
    public static final String ECPM = "ecpm";
    public static final String REASON = "reason";
    public static final String ADN = "adn";
    public static final String LOSS_ECPM = "loss_ecpm";
    /**
     * The winner's price (WINNER_ECPM where WIN_ECPM is not given), whether the winner's ad was
     * shown and clicked, its advertiser and its title, and the currency of the prices.
     */
    public static final String WIN_ECPM = "win_ecpm";
    public static final String WINNER_ECPM = "winner_ecpm";
    public static final String IS_SHOW = "is_show";
    public static final String IS_CLICK = "is_click";
    public static final String AD_USERNAME = "ad_username";
    public static final String AD_TITLE = "ad_title";
    public static final String CURRENCY = "currency";

    /**
     * The integer a value stands for; 0 for null or a value that is not a whole number.
     */
    public static int parseInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Throws NumberFormatException for null or a value that is not a whole number.
     */
    public static int parseInt(String value) {
        return Integer.parseInt(value);
    }

    public static long parseLong(String value) {
        return Long.parseLong(value);
    }

    /**
     * The bid result as the networks are told it: each value as text, none for null.
     */
    public static Map<String, String> getBidInfoToOut(boolean isWin, Map<String, Object> info) {
        Map<String, String> out = new HashMap<>();
        if (info != null) {
            for (Map.Entry<String, Object> entry : info.entrySet()) {
                if (entry.getValue() != null) {
                    out.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return out;
    }

    /**
     * The result over which the values given for this channel alone (a map under its id) are
     * laid; null when there are none.
     */
    public static Map<String, String> getBidInfoWithChannel(int channelId, boolean isWin, Map<String, Object> info, Map<String, String> out) {
        Object channelInfo = info == null ? null : info.get(String.valueOf(channelId));
        if (!(channelInfo instanceof Map)) {
            return null;
        }
        Map<String, String> result = new HashMap<>(out);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) channelInfo).entrySet()) {
            result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return result;
    }
}
