/* Stand-in for the com.kwad SDK's related-video page caller context (outside code): what the page's and its items' presenters share. */
package com.kwad.components.ct.horizontal.video.related.context;

import com.kwad.components.core.widget.scroll.ScrollPageHelper;
import com.kwad.components.ct.horizontal.video.VideoListener;
import com.kwad.components.ct.response.model.CtAdResultData;
import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.lib.page.context.PageCallerContext;

public class RelatedDetailPresenter extends PageCallerContext<CtAdResultData, CtAdTemplate> {
    public CtAdTemplate mAdTemplate;
    public VideoListener videoCallback;
    public ScrollPageHelper pageListHelper;
}
