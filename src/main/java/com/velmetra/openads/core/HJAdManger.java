/*
 * One eagerly built shared instance exposes a public debug flag, false until a caller sets it.
 */
package com.velmetra.openads.core;

/**
 * The facade's shared flags.
 */
public final class HJAdManger {

    private static final HJAdManger instance = new HJAdManger();
    public boolean debug;

    public static HJAdManger getInstance() {
        return instance;
    }
}
