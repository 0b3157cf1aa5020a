package com.quatatix.gromore;

import android.content.Context;

import com.quatatix.toutiao.TouTiaoAdapterProxy;
import com.quatatix.vivatb.SdkBuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Network proxy of adn 22: the same com.bytedance SDK as adn 13, started with its mediation layer
 * on. The two proxies share one SDK start through WMInitManager.
 */
public class GroAdapterProxy extends TouTiaoAdapterProxy {

    /**
     * The version of this adapter plug-in, built with the SDK; price paths are kept per version.
     */
    public static String getPluginVersion() {
        return SdkBuildConfig.VERSION_NAME;
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> options) {
        Map<String, Object> config = new HashMap<>(options);
        config.put("useMediation", true);
        super.initializeADN(context, config);
    }
}
