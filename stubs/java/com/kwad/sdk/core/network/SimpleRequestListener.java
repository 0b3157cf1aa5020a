/* Stand-in for the com.kwad SDK's request listener (outside code): each event ignored unless overridden. */
package com.kwad.sdk.core.network;

public class SimpleRequestListener<R, T> {
    public void onStartRequest(R request) {
    }

    public void onSuccess(R request, T data) {
    }

    public void onError(R request, int errorCode, String errorMsg) {
    }
}
