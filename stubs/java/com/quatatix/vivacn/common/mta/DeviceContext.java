/*
 * Stand-in for the vivasg common library's device context of a tracking point (outside code):
 * the device fields a point carries.
 */
package com.quatatix.vivacn.common.mta;

import android.os.Build;

public class DeviceContext {

    public final String model = Build.MODEL;
    public final String os_version = Build.VERSION.RELEASE;
}
