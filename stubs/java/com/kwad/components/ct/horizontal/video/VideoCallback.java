/* Stand-in: the com.kwad SDK's horizontal video listener under a second name; VideoListener is the type. */
package com.kwad.components.ct.horizontal.video;

public interface VideoCallback extends VideoListener {
}
