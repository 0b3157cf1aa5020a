// Stand-in for the vivasg SDK's core (com.quatatix.vivask, internals of the com.quatatix.vivasg SDK):
// holds the application context that the SDK's host hands in at start.
package com.quatatix.vivask;

import android.content.Context;

public final class SdkCore {

    private static Context context;

    private SdkCore() {
    }

    public static void initialize(Context context) {
        SdkCore.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
