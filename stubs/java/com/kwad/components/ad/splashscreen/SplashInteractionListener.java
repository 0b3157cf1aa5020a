/* Stand-in for the com.kwad SDK's splash interaction listener (outside code). */
package com.kwad.components.ad.splashscreen;

public interface SplashInteractionListener {
    void onPageChanged(int position);

    void resumeAfterAdCheck();
}
