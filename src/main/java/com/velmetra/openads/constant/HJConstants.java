package com.velmetra.openads.constant;

public final class HJConstants {

    /**
     * Option key of a rewarded ad's business transaction id.
     */
    public static final String BUSTRANSID_KEY = "bus_trans_id";
}
