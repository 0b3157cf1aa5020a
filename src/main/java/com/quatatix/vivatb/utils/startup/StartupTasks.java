package com.quatatix.vivatb.utils.startup;

/**
 * Work deferred to after init. The SDK has no such task yet.
 */
public class StartupTasks {

    public static void run() {
    }
}
