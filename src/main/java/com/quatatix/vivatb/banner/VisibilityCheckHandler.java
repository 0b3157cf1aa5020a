package com.quatatix.vivatb.banner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quatatix.vivatb.utils.ViewUtil;

/**
 * 可见事件检查
 */
public class VisibilityCheckHandler extends Handler {
    /**
     * handleMessage and scheduleNext compare against the literal 87108, so changing this constant
     * alone stops the checks from matching.
     */
    static final int MSG_CHECK_VISIBILITY = 87108;
    View targetView;// 可见性监测的目标view
    VisibilityListener listener;// 可见事件回调
    boolean enabled = true;// 可见事件检查 开关
    long intervalMillis;//可见事件检查 间隔时间

    /**
     * 可见事件检查 构造方法
     *
     * @param targetView 可见性监测的目标view
     * @param listener   可见事件回调
     * @param intervalMillis 检查间隔时间
     */
    public VisibilityCheckHandler(View targetView, VisibilityListener listener, long intervalMillis) {
        // The superclass no-arg Handler constructor binds to the calling thread's Looper. Creating
        // this on a thread without one throws.
        this.targetView = targetView;
        this.listener = listener;
        this.intervalMillis = intervalMillis;
    }

    /**
     * 可见事件检查 下次检查
     */
    public void scheduleNext() {
        // Each call queues another message, so calling it twice starts two parallel check loops.
        // To stop the loop, remove MSG_CHECK_VISIBILITY messages.
        sendEmptyMessageDelayed(87108, intervalMillis);
    }

    /**
     * 可见事件检查 设置监听
     *
     * @param l 可见事件回调
     */
    public void setListener(VisibilityListener l) {
        this.listener = l;
    }

    /**
     * 可见事件检查 设置可见性检查开关
     *
     * @param enable 开关状态
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 可见事件检查 开关状态
     *
     * @return 是否开启可见性检查
     */
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void handleMessage(Message msg) {
        // With a null listener, scheduleNext is skipped, so the loop ends after this message.
        if (87108 == msg.what && listener != null) {
            // 检查可见 && view是否依附在窗口
            if (ViewUtil.isVisible(targetView) && listener.isViewAttached()) {
                listener.visible();
            } else {
                listener.inVisible();
            }
            // This reschedules after every check, visible or not, so checks repeat every
            // intervalMillis.
            scheduleNext();
        }
    }

    /**
     * 可见事件 回调接口
     */
    public interface VisibilityListener {

        /**
         * 可见时 执行
         */
        void visible();

        /**
         * 不可见时 执行
         */
        void inVisible();

        /**
         * 是否依附在窗口
         */
        boolean isViewAttached();
    }
}
