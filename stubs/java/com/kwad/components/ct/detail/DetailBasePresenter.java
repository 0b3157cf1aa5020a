/* Stand-in for the com.kwad SDK's detail page presenter base (outside code): on bind it takes the page's caller context. */
package com.kwad.components.ct.detail;

import com.kwad.components.ct.horizontal.detail.DetailCallerContext;
import com.kwad.sdk.mvp.Presenter;

public class DetailBasePresenter extends Presenter {
    protected DetailCallerContext callerContext;

    @Override
    public void onBind() {
        super.onBind();
        callerContext = (DetailCallerContext) getCallerContext();
    }
}
