/*
 * Stand-in for the vivasg ad SDK's init options (outside code): the app's id and key and the
 * app's privacy controller.
 */
package com.quatatix.vivasg;

public final class WindAdOptions {

    final String appId;
    final String appKey;
    private WindCustomController customController;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setCustomController(WindCustomController customController) {
        this.customController = customController;
    }
}
