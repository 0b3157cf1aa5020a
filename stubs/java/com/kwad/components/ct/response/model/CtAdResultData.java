/* Stand-in for the com.kwad SDK's content response (outside code): the templates the ad server sent, read from its JSON. */
package com.kwad.components.ct.response.model;

import com.google.gson.Gson;
import com.kwad.sdk.internal.api.SceneImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CtAdResultData {
    private List<CtAdTemplate> ctAdTemplateList = new ArrayList<>();
    private final transient SceneImpl adScene;

    public CtAdResultData(SceneImpl adScene) {
        this.adScene = adScene;
    }

    public void parseJson(JSONObject json) {
        CtAdResultData data = new Gson().fromJson(json.toString(), CtAdResultData.class);
        ctAdTemplateList = data.ctAdTemplateList == null ? new ArrayList<>() : data.ctAdTemplateList;
        for (CtAdTemplate adTemplate : ctAdTemplateList) {
            adTemplate.mAdScene = adScene;
        }
    }

    public List<CtAdTemplate> getCtAdTemplateList() {
        return ctAdTemplateList;
    }

    public boolean isAdResultDataEmpty() {
        return ctAdTemplateList.isEmpty();
    }
}
