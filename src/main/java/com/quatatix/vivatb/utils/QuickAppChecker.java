package com.quatatix.vivatb.utils;

import android.content.Intent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells whether an intent opens a quick app: 1 when its scheme is one the app added, else 0.
 */
public class QuickAppChecker {

    private static final Set<String> schemes = new CopyOnWriteArraySet<>();
    private static volatile boolean enabled = true;

    public static int isQuickApp(Intent intent) {
        if (!enabled || intent == null || intent.getData() == null) {
            return 0;
        }
        return schemes.contains(intent.getData().getScheme()) ? 1 : 0;
    }

    public static void addScheme(String scheme) {
        if (scheme != null) {
            schemes.add(scheme);
        }
    }

    public static void enableCheck(boolean check) {
        enabled = check;
    }
}
