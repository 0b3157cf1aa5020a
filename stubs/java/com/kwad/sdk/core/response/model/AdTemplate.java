/* Stand-in for the com.kwad SDK's ad template (outside code): the ads of one response. */
package com.kwad.sdk.core.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdTemplate implements Serializable {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
