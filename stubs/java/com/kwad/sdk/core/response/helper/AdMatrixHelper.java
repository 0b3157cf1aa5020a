/* Stand-in for the com.kwad SDK's ad matrix helper (outside code). */
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdMatrixHelper {
    public static AdMatrixInfo.RotateInfo getRotateInfo(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo;
    }

    public static String getRotateTitle(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo.title;
    }

    public static String getSlideSubTitle(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo.subTitle;
    }
}
