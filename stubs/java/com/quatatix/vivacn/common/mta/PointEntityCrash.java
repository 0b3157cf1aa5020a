/*
 * Stand-in for the vivasg common library's crash point (outside code): sendServe() sends it to the
 * log like any point, with its crash time and message.
 */
package com.quatatix.vivacn.common.mta;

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
        commit();
    }
}
