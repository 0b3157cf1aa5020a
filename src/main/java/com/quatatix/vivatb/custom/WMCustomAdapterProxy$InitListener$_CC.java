package com.quatatix.vivatb.custom;

/**
 * No-op defaults for the InitListener methods, each taking the listener as its first argument.
 */
public final class WMCustomAdapterProxy$InitListener$_CC {
    public static void $default$onInitStart(WMCustomAdapterProxy.InitListener initListener) {
    }

    public static void $default$onInitFail(WMCustomAdapterProxy.InitListener initListener, int i, String str) {
    }

    public static void $default$onInitSuccess(WMCustomAdapterProxy.InitListener initListener) {
    }
}
