/*
 * Abstract base for related-video presenters that keeps the bound caller context in a public field
 * for subclasses.
 */
package com.kwad.components.ct.horizontal.video.presenter;

import com.kwad.components.ct.horizontal.detail.DetailCallerContext;
import com.kwad.components.ct.horizontal.video.VideoCallback;
import com.kwad.sdk.mvp.Presenter;

public abstract class RelatedVideoPresenter extends Presenter implements VideoCallback {
    public DetailCallerContext detailPresenter;

    @Override
    public void onBind() {
        super.onBind();
        // The cast throws ClassCastException if the caller context is not a DetailCallerContext.
        this.detailPresenter = (DetailCallerContext) getCallerContext();
    }
}
