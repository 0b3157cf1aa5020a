/* Stand-in for the com.kwad SDK's element-show monitor (outside code): writes each shown element to the log. */
package com.kwad.components.core.webview.tachikoma.monitor;

import com.kwad.sdk.core.log.LogUtil;

public class TachikomaMonitor {
    private static final TachikomaMonitor INSTANCE = new TachikomaMonitor();

    public static TachikomaMonitor getInstance() {
        return INSTANCE;
    }

    public void onElementShow(int elementId) {
        LogUtil.d("TachikomaMonitor", "element show " + elementId);
    }
}
