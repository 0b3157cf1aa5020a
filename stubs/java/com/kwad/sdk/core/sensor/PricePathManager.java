/* Stand-in for the com.kwad SDK's rotate listener (outside code): what RotateController tells its listener. */
package com.kwad.sdk.core.sensor;

public interface PricePathManager {
    /** The device turned far enough; the argument tells how. */
    void onAdRedirect(String triggerInfo);

    /** The rotate sensor is listening. */
    void onAdShow();
}
