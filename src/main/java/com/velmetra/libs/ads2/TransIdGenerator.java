package com.velmetra.libs.ads2;

import java.util.UUID;

/**
 * A new business transaction id for each rewarded ad.
 */
public final class TransIdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
