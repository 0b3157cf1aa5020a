/*
 * Starts a log-message StringBuilder that already holds the given prefix.
 */
package com.velmetra.libs.log;

public final class LogBuilder {
    public static StringBuilder begin(String str) {
        return new StringBuilder().append(str);
    }
}
