/* Stand-in for the com.kwad SDK's ad info helper (outside code). */
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdInfoHelper {
    private static AdMatrixInfo.ShakeInfo shakeInfo(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo;
    }

    public static String getShakeTitle(AdInfo adInfo) {
        return shakeInfo(adInfo).title;
    }

    public static float getShakeDistance(AdTemplate adTemplate) {
        return shakeInfo(AdTemplateHelper.getAdInfo(adTemplate)).acceleration;
    }

    public static boolean isShakeReverse(AdInfo adInfo) {
        return shakeInfo(adInfo).reverse;
    }

    public static boolean isSwayEnabled(AdInfo adInfo) {
        return shakeInfo(adInfo).swayEnabled;
    }

    public static boolean isDownloadAd(AdInfo adInfo) {
        return adInfo.adBaseInfo.adOperationType == 1;
    }

    public static boolean isDownloadType(AdInfo adInfo) {
        return isDownloadAd(adInfo);
    }

    public static String getDownloadFinishedText(AdTemplate adTemplate) {
        return "立即安装";
    }

    public static String getInstalledText(AdInfo adInfo) {
        return "立即打开";
    }
}
