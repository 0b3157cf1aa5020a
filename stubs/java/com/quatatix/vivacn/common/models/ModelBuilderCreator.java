/*
 * Stand-in for the vivasg common library's builder factory (outside code): builders of the request
 * messages, filled from the device where it has something to say.
 */
package com.quatatix.vivacn.common.models;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class ModelBuilderCreator {

    public static App.Builder createApp() {
        return new App.Builder();
    }

    public static Device.Builder createDevice(Context context) {
        return new Device.Builder().model(Build.MODEL).os_version(Build.VERSION.RELEASE);
    }

    public static DeviceId.Builder createDeviceId(Context context) {
        return new DeviceId.Builder();
    }

    public static Network.Builder createNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return new Network.Builder().connection_type(info == null ? 0 : info.getType() + 1);
    }

    public static AdSlot.Builder createAdSlot() {
        return new AdSlot.Builder();
    }

    public static WXProgramReq createWXProgramReq() {
        return new WXProgramReq.Builder().build();
    }
}
