/*
 * Holds a bid price string and its currency, plus a pecpm string and PDB flags that callers set
 * directly as public fields.
 */
package com.quatatix.vivatb.models;

import android.text.TextUtils;

public class BidPrice {
    public static String CNY = "CNY";
    public static String USD = "USD";

    private String price = "0";
    private String currency = "";
    public String pecpm = "";
    public boolean is_pdb = false;
    public int pdb_priority = 0;

    public BidPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            this.price = price;
        }
    }

    /**
     * A null or empty price keeps "0", so getPrice never returns null. A null or empty currency
     * keeps "".
     */
    public BidPrice(String price, String currency) {
        if (!TextUtils.isEmpty(price)) {
            this.price = price;
        }
        if (!TextUtils.isEmpty(currency)) {
            this.currency = currency;
        }
    }


    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }
}
