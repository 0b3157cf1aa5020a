/* Stand-in for the com.kwad SDK's weak handler (outside code): a main-thread handler that holds its callback weakly. */
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface MessageCallback {
        void handleMsg(Message msg);
    }

    private final WeakReference<MessageCallback> callback;

    public WeakHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback messageCallback = callback.get();
        if (messageCallback != null) {
            messageCallback.handleMsg(msg);
        }
    }
}
