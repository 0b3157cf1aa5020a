/* Stand-in: the com.kwad SDK's UI-thread helper under a second name; UiThreadUtils does the work. */
package com.kwad.sdk.utils;

public class ThreadUtils extends UiThreadUtils {
    public static void runOnUiThread(Runnable runnable) {
        postOnUiThread(runnable);
    }
}
