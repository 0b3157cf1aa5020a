package com.quatatix.vivatb.base;

import com.quatatix.vivatb.custom.WMCustomAdapterProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One SDK start shared by the network proxies that start the same SDK: the first proxy marks it
 * initiating and starts it, the others queue a listener (one per proxy) and are told its result
 * once, after which a new start may begin.
 */
public class WMInitManager {

    private static final WMInitManager instance = new WMInitManager();
    private final Map<WMCustomAdapterProxy, InitListener> listeners = new LinkedHashMap<>();
    private boolean initiating;

    public static WMInitManager sharedInstance() {
        return instance;
    }

    public synchronized boolean isInitiating() {
        return initiating;
    }

    public synchronized void setInitiating(boolean initiating) {
        this.initiating = initiating;
    }

    public synchronized void addInitListener(WMCustomAdapterProxy proxy, InitListener listener) {
        listeners.put(proxy, listener);
    }

    public void callInitSuccess() {
        for (InitListener listener : finish()) {
            listener.onSuccess();
        }
    }

    public void callInitFail(int code, String msg) {
        for (InitListener listener : finish()) {
            listener.onError(code, msg);
        }
    }

    private synchronized List<InitListener> finish() {
        initiating = false;
        List<InitListener> waiting = new ArrayList<>(listeners.values());
        listeners.clear();
        return waiting;
    }

    public interface InitListener {

        void onSuccess();

        void onError(int code, String msg);
    }
}
