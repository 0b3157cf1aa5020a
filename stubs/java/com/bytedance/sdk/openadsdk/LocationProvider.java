/*
 * Stand-in for the Pangle ad SDK's location type (outside code): a location the app supplies.
 */
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {

    double getLatitude();

    double getLongitude();
}
