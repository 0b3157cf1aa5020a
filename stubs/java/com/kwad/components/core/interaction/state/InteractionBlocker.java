/* Stand-in for the com.kwad SDK's interaction blocker (outside code): while blocked, sensor interactions are ignored. */
package com.kwad.components.core.interaction.state;

public class InteractionBlocker {
    private static volatile boolean blocked;

    public static boolean isBlocked() {
        return blocked;
    }

    public static void setBlocked(boolean isBlocked) {
        blocked = isBlocked;
    }
}
