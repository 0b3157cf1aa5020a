/* Stand-in for the com.kwad SDK's patch ad request (outside code): asks the ad server (RequestManager) for one ad for the video. */
package com.kwad.components.ct.request;

import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.request.model.PhotoRequestInfo;
import com.kwad.components.ct.response.model.CtAdResultData;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.core.network.RequestManager;
import com.kwad.sdk.core.network.SimpleRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchAdRequester {
    public interface Callback {
        void onFailed();

        void onSuccess(long photoId, CtAdTemplate adTemplate);
    }

    public static void requestPatchAd(final long photoId, final ImpInfo impInfo, PhotoRequestInfo photoRequestInfo, final Callback callback) {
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
                if (data.isAdResultDataEmpty()) {
                    callback.onFailed();
                } else {
                    callback.onSuccess(photoId, data.getCtAdTemplateList().get(0));
                }
            }

            @Override
            public void onError(AdRequest request, int errorCode, String errorMsg) {
                callback.onFailed();
            }
        });
    }
}
