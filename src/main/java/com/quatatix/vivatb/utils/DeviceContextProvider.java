/*
 * Gives one shared access point to the application context and to a single DeviceContext for
 * tracking points; getInstance returns the same eagerly created object every time.
 */
package com.quatatix.vivatb.utils;

import android.content.Context;

import com.quatatix.vivacn.common.mta.DeviceContext;
import com.quatatix.vivatb.common.ApplicationManager;

/**
 * The application context and the device context of tracking points.
 */
public class DeviceContextProvider {

    private static final DeviceContextProvider instance = new DeviceContextProvider();
    /**
     * Created once with the holder, so every caller of getDeviceContext gets the same instance.
     */
    private final DeviceContext deviceContext = new DeviceContext();

    public static DeviceContextProvider getInstance() {
        return instance;
    }

    public Context getContext() {
        return ApplicationManager.getApplication();
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }
}
