package com.quatatix.vivatb.base;

public class WMBidUtil {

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
