/* Stand-in for the com.kwad SDK's ad style helper (outside code). */
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class AdStyleInfoHelper {
    public static AdStyleInfo.PlayDetailInfo.PatchAdInfo getPatchAdInfo(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo.playDetailInfo.patchAdInfo;
    }
}
