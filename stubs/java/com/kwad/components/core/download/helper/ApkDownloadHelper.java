/*
 * Stand-in for the com.kwad SDK's app download helper (outside code): it keeps the listeners of an
 * ad's download. Nothing is downloaded here, so none is told of a state change.
 */
package com.kwad.components.core.download.helper;

import com.kwad.components.ad.splashscreen.listener.SplashDownloadListener;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class ApkDownloadHelper {
    private final AdTemplate adTemplate;
    private final List<SplashDownloadListener> listeners = new ArrayList<>();

    public ApkDownloadHelper(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void registerListener(SplashDownloadListener listener) {
        listeners.add(listener);
    }
}
