/* Stand-in for the com.kwad SDK's ad scene (outside code): where in the host's pages the ads go. */
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.scene.URLPackage;

import java.io.Serializable;

public class SceneImpl implements Serializable {
    private final int pageScene;
    private int adStyle;
    private URLPackage urlPackage;

    public SceneImpl(int pageScene) {
        this.pageScene = pageScene;
    }

    public int getPageScene() {
        return pageScene;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setUrlPackage(URLPackage urlPackage) {
        this.urlPackage = urlPackage;
    }
}
