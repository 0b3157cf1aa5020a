/* Stand-in for the com.kwad SDK's content page config (outside code): its defaults. */
package com.kwad.components.ct.home.config;

public class HomeConfig {
    public static int getPatchAdMaxShowCount() {
        return 3;
    }

    /** Whether a patch ad moves on to its card whatever its click or download state. */
    public static boolean ignorePatchAdStatus() {
        return false;
    }

    public static boolean shouldIgnoreDownloadState() {
        return ignorePatchAdStatus();
    }
}
