/* Stand-in for the com.kwad SDK's dialog state (outside code): whether one of its dialogs is up. */
package com.kwad.components.core.page.dialog;

public class DialogState {
    private static volatile boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }
}
