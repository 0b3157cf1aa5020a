// Stand-in for the vivasg SDK's device context (com.quatatix.vivask): the device's last known
// location, from Android's location service.
package com.quatatix.vivask.base.mta;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.quatatix.vivask.SdkCore;

public class DeviceContext {

    public Location getLocation() {
        LocationManager manager = (LocationManager) SdkCore.getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }
}
