/*
 * Stand-in for the Pangle ad SDK's ad loader (outside code): the proxy only creates and hands it
 * on, so it holds its context and nothing more.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdNative {

    final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }
}
