/* Stand-in for the com.kwad SDK's related item presenter (outside code; the real one shows the item's cover): the item layout here has only the title, so it does nothing. */
package com.kwad.components.ct.horizontal.video.related.item.presenter;

import com.kwad.sdk.mvp.Presenter;

public class CoverPresenter extends Presenter {
}
