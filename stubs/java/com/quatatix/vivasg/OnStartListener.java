/*
 * Stand-in for the vivasg ad SDK's start listener (outside code).
 */
package com.quatatix.vivasg;

public interface OnStartListener {

    void onStartSuccess();

    void onStartFail(String error);
}
