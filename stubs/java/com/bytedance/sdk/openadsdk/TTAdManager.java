/*
 * Stand-in for the Pangle ad SDK's ad manager (outside code): its version, the ad native for a
 * context and a bid token for a slot, which a started SDK gives for a slot with a code id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class TTAdManager {

    TTAdManager() {
    }

    public String getSDKVersion() {
        return "6.8.1.2";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        if (!TTAdSdk.isSdkReady() || adSlot == null || TextUtils.isEmpty(adSlot.codeId)) {
            return "";
        }
        String token = adSlot.codeId + ":" + adType + ":" + isExpress + ":" + adSlot.userId;
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
