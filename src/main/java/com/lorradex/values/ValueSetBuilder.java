package com.lorradex.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class ValueSetBuilder {
    // An empty value set: the values of a slot wrapper that has no slot info.
    public static final PluginValueSet DEFAULT = new PluginValueSet(new SparseArray<>());

    private final SparseArray<Object> values;

    private ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    // The builder keeps a copy, so the set it builds is separate from the values given.
    public static ValueSetBuilder from(SparseArray<Object> values) {
        return new ValueSetBuilder(values.clone());
    }

    public PluginValueSet build() {
        return new PluginValueSet(values);
    }
}
