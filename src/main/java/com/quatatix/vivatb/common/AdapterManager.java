package com.quatatix.vivatb.common;

import android.content.Context;

import com.quatatix.vivatb.WMNetworkConfig;
import com.quatatix.vivatb.base.WMLogUtil;
import com.quatatix.vivatb.custom.WMCustomAdapterProxy;
import com.quatatix.vivatb.utils.AdapterUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates the init proxy of each ad network by the class name AdapterUtils gives for its id, and
 * keeps it by id. A network whose proxy class is not in the app is logged and skipped.
 */
public class AdapterManager {

    private static final AdapterManager instance = new AdapterManager();
    private final Map<Integer, WMCustomAdapterProxy> proxies = new ConcurrentHashMap<>();

    public static AdapterManager getInstance() {
        return instance;
    }

    public void initAdapters(Context context, List<WMNetworkConfig.WMAdnInit> configs) {
        for (WMNetworkConfig.WMAdnInit config : configs) {
            WMCustomAdapterProxy proxy = getAdapterProxy(config.getAdnId());
            if (proxy == null) {
                String className = AdapterUtils.getAdapterProxyClassName(config.getAdnId());
                try {
                    proxy = (WMCustomAdapterProxy) Class.forName(className).newInstance();
                } catch (Throwable e) {
                    WMLogUtil.e("no adapter proxy for adn " + config.getAdnId() + ": " + className);
                    continue;
                }
                proxies.put(config.getAdnId(), proxy);
            }
            Map<String, Object> options = new HashMap<>();
            options.put("appId", config.getAppId());
            options.put("apiKey", config.getAppKey());
            proxy.initializeInnerADN(context, options, config.getAdnId());
        }
    }

    /**
     * The init proxy of a network, made from the class name the first time (a custom channel's
     * ad_init_class, or the one AdapterUtils names); null when the app lacks the class.
     */
    public WMCustomAdapterProxy getAdapterProxy(int adnId, String className) {
        WMCustomAdapterProxy proxy = proxies.get(adnId);
        if (proxy == null) {
            try {
                proxy = (WMCustomAdapterProxy) Class.forName(className).newInstance();
            } catch (Throwable e) {
                WMLogUtil.e("no adapter proxy for adn " + adnId + ": " + className);
                return null;
            }
            proxies.put(adnId, proxy);
        }
        return proxy;
    }

    public WMCustomAdapterProxy getAdapterProxy(Integer adnId) {
        return proxies.get(adnId);
    }

    Collection<WMCustomAdapterProxy> getAdapterProxies() {
        return proxies.values();
    }
}
