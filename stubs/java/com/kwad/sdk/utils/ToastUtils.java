/* Stand-in for the com.kwad SDK's toast helper (outside code). */
package com.kwad.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
