/* Stand-in for the com.kwad SDK's app download listener (outside code): the states of an ad's app download. */
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onPaused(int progress);

    void onInstalled();
}
