/* Stand-in: the com.kwad SDK's runnable under a second name; SafeRunnable does the work. */
package com.kwad.sdk.utils;

public abstract class TaskRunnable extends SafeRunnable {
}
