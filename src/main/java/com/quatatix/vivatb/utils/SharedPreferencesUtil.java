/*
 * Opens the SDK's private preferences file under one fixed name, so every caller reads and writes
 * the same store.
 */
package com.quatatix.vivatb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public class SharedPreferencesUtil {

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("windmill_sdk", Context.MODE_PRIVATE);
    }
}
