/*
 * Stand-in for the com.kwad SDK's detail page caller context (outside code): what the page's
 * presenters share, the page's template and the listeners of its video and of its visibility,
 * which the page (the host) calls.
 */
package com.kwad.components.ct.horizontal.detail;

import com.kwad.components.core.listener.PageVisibleListener;
import com.kwad.components.core.listener.PlayStateListener;
import com.kwad.components.ct.response.model.CtAdTemplate;

import java.util.ArrayList;
import java.util.List;

public class DetailCallerContext {
    public CtAdTemplate mAdTemplate;
    public final List<PlayStateListener> playStateListeners = new ArrayList<>();
    public final List<PageVisibleListener> pageListeners = new ArrayList<>();
}
