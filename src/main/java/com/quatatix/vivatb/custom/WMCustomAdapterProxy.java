/*
 * Base for a custom ad network's setup. It tracks a single initialization state, runs
 * initializeADN for one caller at a time, and passes the outcome to per-adapter listeners and then
 * to the SDK-wide network init listener. initializeInnerADN marks the state as in progress and
 * calls the subclass, which later calls callInitSuccess or callInitFail. Those set the final
 * state, notify and clear every registered listener, and then notify the global listener with the
 * stored adnId. Listeners added after an outcome are not called for it. Subclasses also supply
 * version info and may override the app id and bidding token defaults.
 */
package com.quatatix.vivatb.custom;

import android.content.Context;

import com.quatatix.vivatb.WMNetworkInitListener;
import com.quatatix.vivatb.WindMillAd;
import com.quatatix.vivatb.base.WMLogUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WMCustomAdapterProxy {
    /**
     * Values are -1 not started, 2 in progress, 0 succeeded and 1 failed. It is written under two
     * different locks (this and initListeners) and read unlocked by getInitStatus.
     */
    private volatile int initStatus = -1;
    /**
     * Recorded by initializeInnerADN and sent to the global listener. It is still 0 if
     * callInitBefore or an init callback runs before any initialization.
     */
    private int adnId;
    /**
     * Holds one listener per adapter; a second add for the same adapter replaces the first. It is
     * guarded by its own monitor and emptied after each init outcome.
     */
    public final Map<WMAdBaseAdapter, InitListener> initListeners = new HashMap<>();
    /**
     * Start time of the latest initialization, used only to log elapsed milliseconds on success.
     */
    protected long initStartTime = 0;

    /**
     * 手动初始化广告渠道
     */

    public void initializeInnerADN(Context context, Map<String, Object> options, int adnId) {
        synchronized (this) {
            // Entering the same monitor again in the four-argument overload is allowed because
            // Java locks are reentrant.
            initializeInnerADN(context, options, adnId, null);
        }
    }

    /**
     * 手动初始化广告渠道
     */

    public void initializeInnerADN(Context context, Map<String, Object> options, int adnId, final InitListener listener) {
        synchronized (this) {
            // Initialization proceeds only from -1 or 1. A running (2) or finished (0) init
            // returns here, so onInitStart is not called either.
            if (initStatus != -1 && initStatus != 1 || initStatus == 0) {
                return;
            }

            initStatus = 2;// 开始初始化
            this.adnId = adnId;
            initStartTime = System.currentTimeMillis();
            // This listener only hears onInitStart; it hears success or failure only if it was
            // also added through addInitListener.
            if (listener != null) {
                listener.onInitStart();
            }
            // This runs under the lock, so a second caller waits until initializeADN returns, then
            // sees status 2 and returns.
            initializeADN(context, options);
        }
    }

    /**
     * Going back to -1 lets the next initializeInnerADN run again, even after a success.
     */
    public void reSetInitStatus() {
        synchronized (this) {
            initStatus = -1;
        }
    }

    /**
     * sdk 开始初始化
     *
     * @param context
     * @param options
     */
    public abstract void initializeADN(Context context, Map<String, Object> options);


    /**
     * 在隐私协议更新时调用
     */
    public abstract void notifyPrivacyStatusChange();

    /**
     * Tells the global network listener, if there is one, that this network is about to initialize
     * for the given adapter.
     */
    public void callInitBefore(Object adapter) {
        final WMNetworkInitListener listener = WindMillAd.sharedAds().getNetworkInitListener();
        if (listener != null) {
            listener.onNetworkInitBefore(adnId, adapter);
        }
    }

    /**
     * 初始化回调
     */
    public final void callInitSuccess() {
        try {
            // Iterating a copy lets a listener call addInitListener or removeInitListener on this
            // thread without breaking the loop. The clear afterwards drops everything, including
            // listeners added meanwhile, and the HashMap gives no set notification order.
            synchronized (initListeners) {
                initStatus = 0;//初始化成功
                if (initListeners.size() > 0) {
                    Collection<InitListener> listeners = initListeners.values();
                    CopyOnWriteArrayList<InitListener> list = new CopyOnWriteArrayList<>(listeners);
                    for (InitListener l : list) {
                        if (l != null) {
                            WMLogUtil.i("---callInitSuccess: "+getClass().getSimpleName()+" "+(System.currentTimeMillis()-initStartTime));
                            l.onInitSuccess();
                        }
                    }
                    initListeners.clear();
                }
            }
            // The global listener is told outside the lock, even when no adapter listener was
            // waiting.
            final WMNetworkInitListener listener = WindMillAd.sharedAds().getNetworkInitListener();
            if (listener != null) {
                listener.onNetworkInitSuccess(adnId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化回调
     */
    public final void callInitFail(int errorCode, String msg) {
        try {
            synchronized (initListeners) {
                // Status 1 lets the next initializeInnerADN try again.
                initStatus = 1;// 初始化失败
                if (initListeners.size() > 0) {
                    Collection<InitListener> listeners = initListeners.values();
                    CopyOnWriteArrayList<InitListener> list = new CopyOnWriteArrayList<>(listeners);
                    for (InitListener l : list) {
                        if (l != null) {
                            l.onInitFail(errorCode, msg);
                        }
                    }
                    initListeners.clear();
                }
            }
            final WMNetworkInitListener listener = WindMillAd.sharedAds().getNetworkInitListener();
            if (listener != null) {
                listener.onNetworkInitFailed(adnId, errorCode, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addInitListener(WMAdBaseAdapter adapter, InitListener listener) {
        try {
            synchronized (initListeners) {
                initListeners.put(adapter, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeInitListener(WMAdBaseAdapter adapter) {
        try {
            synchronized (initListeners) {
                if (initListeners.containsKey(adapter)) {
                    initListeners.remove(adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络版本号
     *
     * @return
     */
    public abstract String getNetworkSdkVersion();

    /**
     * 网络 appId 等信息
     *
     * @return
     */
    public String getChannelAppId(){
        // Returns an empty string unless a subclass overrides it.
        return "";
    }
    public int getInitStatus() {
        return initStatus;
    }

    public String getAdapterPluginVersion() {
        return "-1";
    }

    public int getAdapterSdkVersion() {
        return 0;
    }

    public abstract int baseOnToBidCustomAdapterVersion();


    /**
     * 获取bidtoken（非必接）
     * @param context
     * @param options
     * @param extra
     * @return
     */
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> options, Map<String, Object> extra){
        return null;
    }

    /**
     * 网络初始化回调; each method defaults to doing nothing.
     */
    public interface InitListener {

        default void onInitStart() {
        }

        default void onInitFail(int code, String error) {
        }

        default void onInitSuccess() {
        }

    }
}
