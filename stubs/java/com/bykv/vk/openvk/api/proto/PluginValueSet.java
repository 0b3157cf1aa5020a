// Stand-in for the ad network plugin API's value set (com.bykv): the values of a plugin request,
// keyed by int. Only what com.lorradex calls.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public class PluginValueSet {
    private final SparseArray<Object> values;

    public PluginValueSet(SparseArray<Object> values) {
        this.values = values;
    }

    public SparseArray<Object> sparseArray() {
        return values;
    }
}
