/*
 * Stand-in for the vivasg common library's ClientMetadata (outside code): device and user state
 * the SDK reads, kept in memory.
 */
package com.quatatix.vivacn.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ClientMetadata {

    private static final ClientMetadata instance = new ClientMetadata();
    private static String userId;
    private static String oaidCertPem;
    private Context context;
    private boolean enableLocation;
    private String uid;

    public static ClientMetadata getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setEnableLocation(boolean enableLocation) {
        this.enableLocation = enableLocation;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static void setOAIDCertPem(String cert) {
        oaidCertPem = cert;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
