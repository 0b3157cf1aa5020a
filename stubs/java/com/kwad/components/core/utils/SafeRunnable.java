/* Stand-in: the com.kwad SDK's runnable as a wrapper of a plain Runnable; com.kwad.sdk.utils.SafeRunnable does the work. */
package com.kwad.components.core.utils;

public class SafeRunnable extends com.kwad.sdk.utils.SafeRunnable {
    private final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doTask() {
        runnable.run();
    }
}
