/* Stand-in for the com.kwad SDK's play-state listener (outside code): the detail page's video starts or stops playing. */
package com.kwad.components.core.listener;

public interface PlayStateListener {
    void onPlayStart();

    void onPlayStop();
}
