package com.quatatix.vivatb.utils;

import java.util.Random;

/**
 * A percentage from 90 to 100, by which a price told to a losing network is blurred.
 */
public class MUtil {

    private static final Random random = new Random();

    public static int getRandom() {
        return 90 + random.nextInt(11);
    }
}
