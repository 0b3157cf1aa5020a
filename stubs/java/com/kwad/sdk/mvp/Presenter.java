/*
 * Stand-in for the com.kwad SDK's MVP presenter (outside code): the host creates a presenter on
 * its root view, binds it to a caller context and unbinds it; only the members the presenters call.
 */
package com.kwad.sdk.mvp;

import android.content.Context;
import android.view.View;

public class Presenter {
    private View rootView;
    private Object callerContext;

    public final void create(View rootView) {
        this.rootView = rootView;
        onCreate();
    }

    public final void bind(Object callerContext) {
        this.callerContext = callerContext;
        onBind();
    }

    public final void unbind() {
        onUnbind();
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public View getRootView() {
        return rootView;
    }

    public Object getCallerContext() {
        return callerContext;
    }

    public Context getContext() {
        return rootView.getContext();
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }
}
