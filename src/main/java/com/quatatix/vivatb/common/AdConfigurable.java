package com.quatatix.vivatb.common;

import com.quatatix.vivatb.WMAdFilter;

import java.util.HashMap;
import java.util.Set;

/**
 * The per-ad settings the ad classes hand on to their controller.
 */
public interface AdConfigurable {

    void setActivityChannelFilterList(Set<Integer> channelFilterList);

    void setCustomGroup(HashMap<String, String> customGroup);

    void setFilter(WMAdFilter filter);
}
