/* Stand-in for the com.kwad SDK's app download listener base (outside code): each state ignored unless overridden. */
package com.kwad.sdk.core.download.listener;

import com.kwad.sdk.api.KsAppDownloadListener;

public class SimpleAppDownloadListener implements KsAppDownloadListener {
    @Override
    public void onIdle() {
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onDownloadFailed() {
    }

    @Override
    public void onPaused(int progress) {
    }

    @Override
    public void onInstalled() {
    }
}
