/* Stand-in: the com.kwad SDK's runnable wrapper under a second name; SafeRunnable does the work. */
package com.kwad.components.core.utils;

public class RunnableWrapper extends SafeRunnable {
    public RunnableWrapper(Runnable runnable) {
        super(runnable);
    }
}
