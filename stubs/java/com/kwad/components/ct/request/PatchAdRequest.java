/* Stand-in: the com.kwad SDK's patch ad request under a second name, with its own callback; PatchAdRequester does the work. */
package com.kwad.components.ct.request;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.request.model.PhotoRequestInfo;
import com.kwad.components.ct.response.model.CtAdTemplate;

public class PatchAdRequest {
    public interface Callback {
        void onError();

        void onSuccess(long photoId, CtAdTemplate adTemplate);
    }

    public static void request(long photoId, ImpInfo impInfo, PhotoRequestInfo photoRequestInfo, final Callback callback) {
        PatchAdRequester.requestPatchAd(photoId, impInfo, photoRequestInfo, new PatchAdRequester.Callback() {
            @Override
            public void onFailed() {
                callback.onError();
            }

            @Override
            public void onSuccess(long id, CtAdTemplate adTemplate) {
                callback.onSuccess(id, adTemplate);
            }
        });
    }
}
