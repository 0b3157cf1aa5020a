/*
 * Stand-in for the com.kwad SDK's content template (outside code): one item of a content page, a
 * video (photoInfo) or an ad (adInfoList), with the scene it was asked for and local values that
 * stay on this device.
 */
package com.kwad.components.ct.response.model;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.HashMap;
import java.util.Map;

public class CtAdTemplate extends AdTemplate {
    public SceneImpl mAdScene;
    public boolean mIsFromContent;
    public CtPhotoInfo photoInfo;
    public String sdkExtraData;
    private transient Map<String, Object> localParams;

    public Object getLocalParams(String key) {
        return localParams == null ? null : localParams.get(key);
    }

    public void putLocalParams(String key, Object value) {
        if (localParams == null) {
            localParams = new HashMap<>();
        }
        localParams.put(key, value);
    }
}
