/* Stand-in for the com.kwad SDK's content video helper (outside code). */
package com.kwad.components.ct.response.helper;

import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.components.ct.response.model.CtPhotoInfo;
import com.kwad.sdk.core.response.model.PhotoInfo;

public class CtPhotoInfoUtils {
    public static long getPhotoId(PhotoInfo photoInfo) {
        return photoInfo.photoId;
    }

    public static long getAuthorId(CtPhotoInfo photoInfo) {
        return photoInfo.authorId;
    }

    public static boolean isPatchAdEnabled(CtAdTemplate adTemplate) {
        return adTemplate.photoInfo != null && adTemplate.photoInfo.patchAdEnabled;
    }
}
