/* Stand-in: the com.kwad SDK's app download helper under a second package; com.kwad.components.core.download.helper.ApkDownloadHelper does the work. */
package com.kwad.components.core.ad.download;

import com.kwad.sdk.core.response.model.AdTemplate;

public class ApkDownloadHelper extends com.kwad.components.core.download.helper.ApkDownloadHelper {
    public ApkDownloadHelper(AdTemplate adTemplate) {
        super(adTemplate);
    }
}
