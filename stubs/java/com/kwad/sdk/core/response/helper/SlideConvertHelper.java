/*
 * Stand-in for the com.kwad SDK's slide check (outside code): a slide converts when it is at least
 * the ad's convert distance long, in dip. The three names are the ones the presenters call.
 */
package com.kwad.sdk.core.response.helper;

import android.content.res.Resources;

import com.kwad.sdk.core.response.model.AdTemplate;

public class SlideConvertHelper {
    public static boolean canConvert(AdTemplate adTemplate, float startX, float startY, float endX, float endY) {
        double dip = Math.hypot(endX - startX, endY - startY) / Resources.getSystem().getDisplayMetrics().density;
        return dip >= AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.splashInfo.interactionInfo
                .slideInfo.convertDistance;
    }

    public static boolean shouldConvert(AdTemplate adTemplate, float startX, float startY, float endX, float endY) {
        return canConvert(adTemplate, startX, startY, endX, endY);
    }

    public static boolean isValidSlide(AdTemplate adTemplate, float startX, float startY, float endX, float endY) {
        return canConvert(adTemplate, startX, startY, endX, endY);
    }
}
