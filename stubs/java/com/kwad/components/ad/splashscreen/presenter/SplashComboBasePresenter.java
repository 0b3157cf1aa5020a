/*
 * Stand-in for the com.kwad SDK's base of the shake splash presenter (outside code): on bind it
 * takes the splash host from the caller context, builds and shows the combo view and starts shake
 * detection; on unbind it stops it.
 */
package com.kwad.components.ad.splashscreen.presenter;

import com.kwad.components.ad.splashscreen.SplashAdHost;
import com.kwad.sdk.mvp.Presenter;

public abstract class SplashComboBasePresenter extends Presenter {
    protected SplashAdHost mAdHost;

    @Override
    public void onBind() {
        super.onBind();
        mAdHost = (SplashAdHost) getCallerContext();
        if (mAdHost == null) {
            return;
        }
        initView();
        bindAdInfo();
        showComboView();
        setupShake();
        startAnimations();
        startShakeDetect();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        stopShakeDetect();
    }

    protected abstract void initView();

    protected abstract void bindAdInfo();

    protected abstract void showComboView();

    protected abstract void setupShake();

    protected abstract void startShakeDetect();

    protected abstract void stopShakeDetect();

    protected abstract void startAnimations();

    /** The button text after the ad's download state changed (state 2: shown as given). */
    protected abstract void setButtonText(int dspState, String buttonText);
}
