/* Stand-in for the com.kwad SDK's ad request's placement info (outside code). */
package com.kwad.components.core.request.model;

import com.kwad.sdk.internal.api.SceneImpl;

public class ImpInfo {
    public final SceneImpl adScene;
    public int pageScene;
    public long subPageScene;
    /** How many ads the request asks for. */
    public int adNum = 1;
    public String sdkExtraData;

    public ImpInfo(SceneImpl adScene) {
        this.adScene = adScene;
    }
}
