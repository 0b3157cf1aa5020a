/*
 * Stand-in for the com.kwad SDK's base of the rotate splash presenters (outside code): on bind it
 * takes the splash host from the caller context, builds and shows the interaction view and
 * resumes the rotate sensor; on unbind it pauses the sensor.
 */
package com.kwad.components.ad.splashscreen.presenter;

import com.kwad.components.ad.splashscreen.SplashAdHost;
import com.kwad.sdk.mvp.Presenter;

public abstract class BaseInteractionPresenter extends Presenter {
    protected SplashAdHost mSplashHost;

    @Override
    public void onBind() {
        super.onBind();
        mSplashHost = (SplashAdHost) getCallerContext();
        if (mSplashHost == null) {
            return;
        }
        initView();
        refreshActionText();
        showRotateView();
        initRotateController();
        startAnimation();
        resumeRotate();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        pauseRotate();
    }

    /** Called once an interaction has converted; nothing more to do in this base. */
    protected void onInteractionTriggered() {
    }

    protected abstract void initView();

    protected abstract void refreshActionText();

    protected abstract void showRotateView();

    protected abstract void initRotateController();

    protected abstract void pauseRotate();

    protected abstract void resumeRotate();

    protected abstract void startAnimation();

    /** The action text after the ad's download state changed (type 2: shown as given). */
    protected abstract void updateActionText(int type, String text);
}
