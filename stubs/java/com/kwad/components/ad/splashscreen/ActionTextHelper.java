/* Stand-in for the com.kwad SDK's splash action-text helper (outside code): the ad's call to action. */
package com.kwad.components.ad.splashscreen;

import android.text.TextUtils;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Gives the ad's own call-to-action text, or else a download or details label chosen by ad kind.
 */
public class ActionTextHelper {
    private final AdInfo adInfo;

    private ActionTextHelper(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public static ActionTextHelper create(AdTemplate adTemplate, AdInfo adInfo, ApkDownloadHelper helper, int source) {
        return new ActionTextHelper(adInfo);
    }

    public String getActionText() {
        String text = adInfo.adBaseInfo.adActionDescription;
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return AdInfoHelper.isDownloadAd(adInfo) ? "立即下载" : "查看详情";
    }
}
