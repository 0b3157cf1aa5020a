package com.quatatix.vivatb.common;

import android.app.Application;

/**
 * Holds the host application, set once at init.
 */
public class ApplicationManager {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
