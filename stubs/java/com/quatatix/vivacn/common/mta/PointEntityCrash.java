/*
 * Stand-in for the vivasg common library's crash point (outside code).
 */
package com.quatatix.vivacn.common.mta;

import com.quatatix.vivacn.logger.SigmobLog;

public abstract class PointEntityCrash extends PointEntityCommon {

    private long crashTime;
    private String crashMessage;

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }

    public void setCrashMessage(String crashMessage) {
        this.crashMessage = crashMessage;
    }

    public void sendServe() {
        if (!isAcTypeBlock()) {
            SigmobLog.e("crash point " + getAc_type() + " app " + appId() + " at " + crashTime + ": " + crashMessage);
        }
    }
}
