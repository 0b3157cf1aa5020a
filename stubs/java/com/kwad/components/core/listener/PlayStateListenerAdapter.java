/* Stand-in for the com.kwad SDK's play-state listener base (outside code): each state ignored unless overridden. */
package com.kwad.components.core.listener;

public class PlayStateListenerAdapter implements PlayStateListener {
    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayStop() {
    }
}
