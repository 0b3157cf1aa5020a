/*
 * Timer task that on each run posts message 1000 to the manager's main-looper handler, so
 * preloading runs on the main thread.
 */
package com.velmetra.libs.ads;

import android.os.Message;

import java.util.TimerTask;

public final class PreloadTask extends TimerTask {

    public final AdPreloadManager manager;

    public PreloadTask(AdPreloadManager adPreloadManager) {
        super();
        this.manager = adPreloadManager;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        msg.what = 1000;// 消息标志
        manager.handler.sendMessage(msg);
    }
}
