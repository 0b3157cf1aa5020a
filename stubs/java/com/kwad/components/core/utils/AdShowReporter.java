/* Stand-in for the com.kwad SDK's ad show reporter (outside code; the real one tells the ad server): writes each show to the log. */
package com.kwad.components.core.utils;

import com.kwad.sdk.core.adlog.params.AdLogParams;
import com.kwad.sdk.core.log.LogUtil;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public class AdShowReporter {
    private static final AdShowReporter INSTANCE = new AdShowReporter();

    public static AdShowReporter getInstance() {
        return INSTANCE;
    }

    public void report(AdTemplate adTemplate, JSONObject extra, AdLogParams params) {
        LogUtil.d("AdShowReporter", "show" + (extra == null ? "" : " " + extra));
    }

    public void reportShow(AdTemplate adTemplate, JSONObject extra, AdLogParams params) {
        report(adTemplate, extra, params);
    }
}
