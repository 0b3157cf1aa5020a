/* Stand-in: the com.kwad SDK's element-show monitor under a third name; TachikomaMonitor does the work. */
package com.kwad.components.core.webview.tachikoma.event;

import com.kwad.components.core.webview.tachikoma.monitor.TachikomaMonitor;

public class ActionNotifier extends TachikomaMonitor {
    private static final ActionNotifier INSTANCE = new ActionNotifier();

    public static ActionNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyAction(int elementId) {
        onElementShow(elementId);
    }
}
