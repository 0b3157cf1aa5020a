package com.quatatix.vivatb.base;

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
}
