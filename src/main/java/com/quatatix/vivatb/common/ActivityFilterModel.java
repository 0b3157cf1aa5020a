package com.quatatix.vivatb.common;

import java.util.Set;

/**
 * The channels an ad leaves out, for its controller.
 */
public class ActivityFilterModel {

    private Set<Integer> channelFilterList;

    public Set<Integer> getChannelFilterList() {
        return channelFilterList;
    }

    public void setChannelFilterList(Set<Integer> channelFilterList) {
        this.channelFilterList = channelFilterList;
    }
}
