package com.quatatix.vivatb.natives;

/**
 * One native ad of a network. Compile-only until the native job gives it its members.
 */
public abstract class WMNativeAdData {
}
