/* Stand-in for the com.kwad SDK's runnable (outside code): a failing task is logged, not thrown. */
package com.kwad.sdk.utils;

import com.kwad.sdk.core.log.LogUtil;

public abstract class SafeRunnable implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable tr) {
            LogUtil.printStackTrace(tr);
        }
    }
}
