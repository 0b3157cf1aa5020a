/*
 * Stand-in for the com.kwad SDK's scroll page helper (outside code; the real one follows how much
 * of the page is in view while it scrolls and tells its listeners): nothing here listens, so it
 * does nothing.
 */
package com.kwad.components.core.widget.scroll;

import android.view.View;

import com.kwad.sdk.api.core.fragment.KsFragment;

public class ScrollPageHelper {
    public ScrollPageHelper(KsFragment fragment, View pageView, int visiblePercent) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void release() {
    }
}
