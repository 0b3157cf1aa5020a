package com.quatatix.vivatb.utils;

/**
 * The lowest version of the common library this SDK runs with.
 */
public class CommonVersionChecker {

    public static int getMinCommonVersion() {
        return 202;
    }
}
