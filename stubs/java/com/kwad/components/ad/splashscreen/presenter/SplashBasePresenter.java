/* Stand-in for the com.kwad SDK's base of the slide splash presenter (outside code): on bind it takes the caller context. */
package com.kwad.components.ad.splashscreen.presenter;

import com.kwad.components.ad.splashscreen.SplashScreenCallerContext;
import com.kwad.sdk.mvp.Presenter;

public abstract class SplashBasePresenter extends Presenter {
    protected SplashScreenCallerContext Ju;

    @Override
    public void onBind() {
        super.onBind();
        Ju = (SplashScreenCallerContext) getCallerContext();
    }
}
