/* Stand-in for the com.kwad SDK's content template helper (outside code). */
package com.kwad.components.ct.response.helper;

import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.response.model.CtPhotoInfo;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;

public class CtAdTemplateUtils {
    public static boolean isAdTemplate(CtAdTemplate adTemplate) {
        return !adTemplate.adInfoList.isEmpty();
    }

    public static AdInfo getAdInfo(CtAdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate);
    }

    public static CtPhotoInfo getPhotoInfo(CtAdTemplate adTemplate) {
        return adTemplate.photoInfo;
    }

    public static String getSdkExtraData(CtAdTemplate adTemplate) {
        return adTemplate.sdkExtraData;
    }
}
