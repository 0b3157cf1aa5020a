package com.velmetra.libs.ads;

import android.os.Process;
import android.util.Log;

/**
 * PID 调试日志工具，用于打印带当前进程 PID 的调试信息。
 */
public final class PidLogger {

    /**
     * 打印带 PID 的 Debug 日志。
     * <p>
     * 会在 base 后依次拼接当前进程 PID 和 msg。
     *
     * @param base 日志头内容构造器
     * @param msg  日志内容
     * @param tag  日志 TAG
     */
    public static void debugWithPid(StringBuilder base, String msg, String tag) {
        // Changes the caller's builder. The PID and msg stay appended after the log call, so
        // reusing base repeats them.
        Log.d(tag, base.append(Process.myPid()).append(msg).toString());
    }
}
