/*
 * Reads the point's latitude and longitude three times on the same object while the test changes
 * the permission and the last known location. This shows that the getters look the location up
 * again on each call.
 */
package com.quatatix.vivask.base.mta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.quatatix.vivask.SdkCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointFiveEntityTest {

    @Test
    public void locationIsNullWhenDeniedZeroWithoutAFixAndTheCoordinateOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.initialize(app);
        PointFiveEntity point = new PointFiveEntity();
        // With no location permission yet, both are null.
        assertNull(point.getLat());
        assertNull(point.getLng());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With the permission but no last known fix, both are the string 0.
        assertEquals("0", point.getLat());
        assertEquals("0", point.getLng());

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // A network-provider fix is reported as the coordinates' decimal text.
        assertEquals("31.5", point.getLat());
        assertEquals("121.25", point.getLng());
    }
}
