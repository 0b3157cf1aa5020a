/* Stand-in for the com.kwad SDK's ad request (outside code). */
package com.kwad.components.core.request;

import com.kwad.components.core.request.model.ImpInfo;

public class AdRequest {
    public final ImpInfo impInfo;

    public AdRequest(ImpInfo impInfo) {
        this.impInfo = impInfo;
    }
}
