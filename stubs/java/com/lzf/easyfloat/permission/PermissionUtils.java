/*
 * Stand-in for EasyFloat's PermissionUtils (com.lzf.easyfloat 2.0.x, not served by any registry
 * here): the floating window needs the overlay permission ("display over other apps").
 */
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * Below Android 6.0 this stub answers true; EasyFloat also checks vendor ROM settings there.
     */
    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system's overlay setting for this app; the result comes when the activity is back. */
    public static void requestPermission(Activity activity, OnPermissionResult result) {
        Application application = activity.getApplication();
        // EasyFloat waits for a fragment's activity result; here the answer comes when the calling
        // activity resumes, or at once when no settings screen opens.
        Application.ActivityLifecycleCallbacks onBack = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) return;
                application.unregisterActivityLifecycleCallbacks(this);
                result.permissionResult(checkPermission(activity));
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) application.unregisterActivityLifecycleCallbacks(this);
            }
        };
        application.registerActivityLifecycleCallbacks(onBack);
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            application.unregisterActivityLifecycleCallbacks(onBack);
            result.permissionResult(checkPermission(activity));
        }
    }
}
