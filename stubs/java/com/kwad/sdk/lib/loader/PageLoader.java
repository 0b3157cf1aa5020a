/* Stand-in for the com.kwad SDK's page loader (outside code): loads a list page (the response D, its items T) and hands on the items. */
package com.kwad.sdk.lib.loader;

import java.util.List;

public abstract class PageLoader<D, T> {
    public interface Listener<T> {
        void onPageLoaded(List<T> items);
    }

    private Listener<T> listener;

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    public abstract void refresh();

    protected void notifyPageLoaded(List<T> items) {
        if (listener != null) {
            listener.onPageLoaded(items);
        }
    }
}
