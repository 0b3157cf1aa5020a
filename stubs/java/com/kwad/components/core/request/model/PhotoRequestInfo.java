/* Stand-in for the com.kwad SDK's request info of a content video (outside code). */
package com.kwad.components.core.request.model;

public class PhotoRequestInfo {
    public long photoId;
    public long authorId;
}
