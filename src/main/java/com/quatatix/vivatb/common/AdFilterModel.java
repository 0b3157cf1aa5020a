/*
 * A holder that AdController reads when filtering each source. A null model or filter is passed on
 * as null.
 */
package com.quatatix.vivatb.common;

import com.quatatix.vivatb.WMAdFilter;

/**
 * The per-ad filter, for its controller.
 */
public class AdFilterModel {

    private WMAdFilter filter;

    public WMAdFilter getFilter() {
        return filter;
    }

    public void setFilter(WMAdFilter filter) {
        this.filter = filter;
    }
}
