/* Stand-in for the com.kwad SDK's string helper (outside code). */
package com.kwad.sdk.utils;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isNullString(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }
}
