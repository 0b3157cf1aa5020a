/*
 * Reports device latitude and longitude as strings read from the inherited device context,
 * honouring the SDK's location-denied setting.
 */
package com.quatatix.vivask.base.mta;

import android.location.Location;

import com.quatatix.vivask.base.SdkSettings;

public class PointFiveEntity extends PointEntitySigmob {


    public String getLat() {
        // Null means location is denied and "0" means none is available; if reading the setting
        // throws, the error is ignored and the location is read anyway.
        try {
            if (SdkSettings.getInstance().isLocationDenied()) {
                return null;
            }
        } catch (Throwable ignored) {

        }
        Location location = getDeviceContext().getLocation();
        return location == null ? "0" : String.valueOf(location.getLatitude());
    }

    public String getLng() {
        try {
            if (SdkSettings.getInstance().isLocationDenied()) {
                return null;
            }
        } catch (Throwable ignored) {

        }
        Location location = getDeviceContext().getLocation();
        return location == null ? "0" : String.valueOf(location.getLongitude());
    }

}
