/* Stand-in for the com.kwad SDK's horizontal video listener (outside code): the page's host takes the video events; none is used here. */
package com.kwad.components.ct.horizontal.video;

public interface VideoListener {
}
