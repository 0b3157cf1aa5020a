/*
 * Stand-in for the com.kwad SDK's MVP presenter (outside code): the host creates a presenter on
 * its root view, binds it to a caller context, unbinds and destroys it; child presenters added
 * to it follow it through each step. Only the members the presenters call.
 */
package com.kwad.sdk.mvp;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Presenter {
    private final List<Presenter> children = new ArrayList<>();
    private View rootView;
    private Object callerContext;

    public final void addPresenter(Presenter presenter) {
        children.add(presenter);
    }

    public final void create(View rootView) {
        this.rootView = rootView;
        onCreate();
        for (Presenter child : children) {
            child.create(rootView);
        }
    }

    public final void bind(Object callerContext) {
        this.callerContext = callerContext;
        onBind();
        for (Presenter child : children) {
            child.bind(callerContext);
        }
    }

    public final void unbind() {
        onUnbind();
        for (Presenter child : children) {
            child.unbind();
        }
    }

    public final void destroy() {
        onDestroy();
        for (Presenter child : children) {
            child.destroy();
        }
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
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
