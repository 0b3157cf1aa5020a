/* Stand-in for the com.kwad SDK's splash download listener (outside code): the text of the ad's download state. */
package com.kwad.components.ad.splashscreen.listener;

import com.kwad.sdk.core.response.model.AdTemplate;

public abstract class SplashDownloadListener {
    protected AdTemplate adTemplate;

    public SplashDownloadListener(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public abstract void onTextUpdate(int type, String text);
}
