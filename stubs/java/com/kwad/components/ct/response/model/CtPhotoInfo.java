/* Stand-in for the com.kwad SDK's content video info (outside code). */
package com.kwad.components.ct.response.model;

import com.kwad.sdk.core.response.model.PhotoInfo;

public class CtPhotoInfo extends PhotoInfo {
    public long authorId;
    public String title;
    /** Patch ads may show while the video plays. */
    public boolean patchAdEnabled;
}
