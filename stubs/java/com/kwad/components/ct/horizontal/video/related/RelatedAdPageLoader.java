/*
 * Stand-in for the com.kwad SDK's related-video page loader (outside code): asks the ad server
 * (RequestManager) for the page of videos related to the template's video, content and ads
 * together, and hands on its items.
 */
package com.kwad.components.ct.horizontal.video.related;

import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.ct.response.model.CtAdResultData;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.core.network.RequestManager;
import com.kwad.sdk.core.network.SimpleRequestListener;
import com.kwad.sdk.lib.loader.PageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedAdPageLoader extends PageLoader<CtAdResultData, CtAdTemplate> {
    /** The related-video page, the page of the URLPackage that RelatedVideoFragment sets. */
    public static final long SUB_PAGE_SCENE = 22;
    private static final int PAGE_SIZE = 20;
    private CtAdTemplate adTemplate;

    public RelatedAdPageLoader(CtAdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void setAdTemplate(CtAdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    @Override
    public void refresh() {
        if (adTemplate == null) {
            return;
        }
        final ImpInfo impInfo = new ImpInfo(adTemplate.mAdScene);
        impInfo.pageScene = adTemplate.mAdScene.getPageScene();
        impInfo.subPageScene = SUB_PAGE_SCENE;
        impInfo.adNum = PAGE_SIZE;
        new RequestManager<AdRequest, CtAdResultData>() {
            @Override
            public AdRequest createRequest() {
                return new AdRequest(impInfo);
            }

            @Override
            public CtAdResultData parseData(String response) throws JSONException {
                CtAdResultData data = new CtAdResultData(impInfo.adScene);
                data.parseJson(new JSONObject(response));
                return data;
            }
        }.request(new SimpleRequestListener<AdRequest, CtAdResultData>() {
            @Override
            public void onSuccess(AdRequest request, CtAdResultData data) {
                notifyPageLoaded(data.getCtAdTemplateList());
            }
        });
    }
}
