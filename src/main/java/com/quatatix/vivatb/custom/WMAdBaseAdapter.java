package com.quatatix.vivatb.custom;

/**
 * Base of the network adapters that load and show one ad source. Compile-only until the ad
 * engine lands (issue 3 gives it its members): WMCustomAdapterProxy keys its init listeners by it.
 */
public abstract class WMAdBaseAdapter {
}
