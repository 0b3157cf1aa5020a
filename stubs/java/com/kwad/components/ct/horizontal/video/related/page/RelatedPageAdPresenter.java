/* Stand-in for the com.kwad SDK's related-video page presenter (outside code; the real one shows the page's own ad): the page layout here has only the list, so it does nothing. */
package com.kwad.components.ct.horizontal.video.related.page;

import com.kwad.sdk.mvp.Presenter;

public class RelatedPageAdPresenter extends Presenter {
}
