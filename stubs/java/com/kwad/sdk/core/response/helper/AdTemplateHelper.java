/* Stand-in for the com.kwad SDK's template helper (outside code). */
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdTemplateHelper {
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        return adTemplate.adInfoList.isEmpty() ? null : adTemplate.adInfoList.get(0);
    }
}
