package com.velmetra.libs.ads;

import android.os.Process;

/**
 * PID日志拼接工具，用于 Log 调试输出中拼接进程 PID。
 */
public final class PidAppender {

    /**
     * 在原始日志 StringBuilder 中追加当前进程 PID 和指定字符串。
     *
     * @param base 原始 StringBuilder
     * @param str  要追加的字符串
     * @return 拼接后的 StringBuilder
     */
    public static StringBuilder appendPid(StringBuilder base, String str) {
        // Appends to base and returns it, so the caller's builder is changed in place. The PID
        // comes first, then str.
        return base.append(Process.myPid()).append(str);
    }

    public static StringBuilder append(StringBuilder base, String str) {
        return appendPid(base, str);
    }
}
