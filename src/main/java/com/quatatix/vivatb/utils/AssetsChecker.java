package com.quatatix.vivatb.utils;

import android.content.Context;

/**
 * Checks that the app ships the SDK's asset folder.
 */
public class AssetsChecker {

    /**
     * An error text, or "" when the folder holds files.
     */
    public static String check(Context context, String folder) {
        try {
            String[] files = context.getAssets().list(folder);
            return files != null && files.length > 0 ? "" : "assets/" + folder + " is missing; ";
        } catch (Exception e) {
            return "assets/" + folder + ": " + e.getMessage() + "; ";
        }
    }
}
