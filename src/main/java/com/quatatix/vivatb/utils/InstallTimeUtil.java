package com.quatatix.vivatb.utils;

import android.content.Context;

/**
 * When the app was first installed, in milliseconds, as text; "0" when unknown.
 */
public class InstallTimeUtil {

    public static String getInstallTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (Exception e) {
            return "0";
        }
    }
}
