/* Stand-in: the com.kwad SDK's element-show monitor under a second name; TachikomaMonitor does the work. */
package com.kwad.components.core.webview.tachikoma.monitor;

public class TKStyleMonitor extends TachikomaMonitor {
    private static final TKStyleMonitor INSTANCE = new TKStyleMonitor();

    public static TKStyleMonitor getInstance() {
        return INSTANCE;
    }

    public void onStyleShow(int styleId) {
        onElementShow(styleId);
    }
}
