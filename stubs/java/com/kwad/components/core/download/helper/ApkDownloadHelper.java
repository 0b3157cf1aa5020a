/*
 * Stand-in for the com.kwad SDK's app download helper (outside code): it keeps the listeners of an
 * ad's download and tells a new download listener the state, which stays idle: nothing is
 * downloaded here.
 */
package com.kwad.components.core.download.helper;

import com.kwad.components.ad.splashscreen.listener.SplashDownloadListener;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class ApkDownloadHelper {
    private final AdTemplate adTemplate;
    private final List<SplashDownloadListener> listeners = new ArrayList<>();
    private final List<KsAppDownloadListener> downloadListeners = new ArrayList<>();

    public ApkDownloadHelper(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void registerListener(SplashDownloadListener listener) {
        listeners.add(listener);
    }

    public void addDownloadListener(KsAppDownloadListener listener) {
        downloadListeners.add(listener);
        listener.onIdle();
    }

    public void removeDownloadListener(KsAppDownloadListener listener) {
        downloadListeners.remove(listener);
    }
}
