/* Stand-in for the com.kwad SDK's photo (a content video) info (outside code). */
package com.kwad.sdk.core.response.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    public long photoId;
}
