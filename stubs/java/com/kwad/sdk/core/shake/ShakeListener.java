/* Stand-in for the com.kwad SDK's shake listener (outside code): what ShakeDetector tells its listener. */
package com.kwad.sdk.core.shake;

public interface ShakeListener {
    void onShakeTriggered(double shakeForce);

    /** The shake sensor is listening. */
    void reportShowEvent();
}
