package com.quatatix.vivatb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences files of the bid and price records.
 */
public class ReflectionPriceFinder {

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
