// Stand-in for the template renderer's class marker (com.adsdk), as AdTemplateStore carries it.
package com.adsdk.meta;

public @interface ClassMeta {
    int[] values();
}
