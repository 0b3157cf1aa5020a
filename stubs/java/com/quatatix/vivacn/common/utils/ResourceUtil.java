/*
 * Stand-in for the vivasg common library's resource lookup (outside code): the app's resources
 * by name.
 */
package com.quatatix.vivacn.common.utils;

import android.content.Context;

public final class ResourceUtil {

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }
}
