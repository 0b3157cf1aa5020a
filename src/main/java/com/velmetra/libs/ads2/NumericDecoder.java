package com.velmetra.libs.ads2;

/**
 * The ids the app passes go to the SDK as given.
 */
public final class NumericDecoder {

    public static String decodeNumber(String id) {
        return id;
    }
}
