package com.quatatix.vivatb.base;

import java.util.HashMap;
import java.util.Map;

public class WMBidUtil {

    /**
     * Keys of the bid result the controller tells each bidding source: the winner's price, the
     * highest price that lost, a source's own price, why it lost, the winner's network and the
     * currency.
     */
    public static final String WIN_ECPM = "win_ecpm";
    public static final String LOSS_ECPM = "loss_ecpm";
    public static final String ECPM = "ecpm";
    public static final String REASON = "reason";
    public static final String ADN = "adn";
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
     * The bid result as a network's adapter passes it on: its values as text.
     */
    public static Map<String, String> getBidInfoToOut(boolean isWin, Map<String, Object> bidInfo) {
        Map<String, String> out = new HashMap<>();
        if (bidInfo != null) {
            for (Map.Entry<String, Object> entry : bidInfo.entrySet()) {
                if (entry.getValue() != null) {
                    out.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return out;
    }

    /**
     * What a channel is told in place of the general result; null, since no channel has its own.
     */
    public static Map<String, String> getBidInfoWithChannel(int channelId, boolean isWin, Map<String, Object> bidInfo, Map<String, String> out) {
        return null;
    }
}
