/* Stand-in for the com.kwad SDK's splash lifecycle listener (outside code). */
package com.kwad.components.ad.splashscreen;

public interface SplashLifecycleListener {
    void onDetachedFromPage();

    void onCountdown(int countdownSeconds);
}
