// Stand-in for the vivasg SDK's point tracker (com.quatatix.vivask): builds a tracking point for an
// ad unit, lets the caller add to it, and commits it to the log URL.
package com.quatatix.vivask.base.common;

import com.quatatix.vivask.base.models.BaseAdUnit;
import com.quatatix.vivask.base.mta.PointEntitySigmob;
import com.quatatix.vivask.base.mta.PointEntitySigmobSuper;
import com.quatatix.vivask.base.mta.PointParamKey;

import java.util.Map;

public final class AdPointTracker {

    public interface PointHandler {
        void onAddExtra(PointEntitySigmobSuper point);
    }

    private AdPointTracker() {
    }

    public static void track(String category, String subCategory, BaseAdUnit adUnit, String placementId,
                             Map<String, String> extras, PointHandler handler) {
        PointEntitySigmob point = new PointEntitySigmob();
        point.setCategory(category);
        point.setTimestamp(String.valueOf(System.currentTimeMillis()));
        Map<String, String> options = point.getOptions();
        options.put("adslot_id", adUnit.getAdslot_id());
        if (subCategory != null) {
            options.put("sub_category", subCategory);
        }
        if (placementId != null) {
            options.put(PointParamKey.PLACEMENT_ID, placementId);
        }
        if (extras != null) {
            options.putAll(extras);
        }
        if (handler != null) {
            handler.onAddExtra(point);
        }
        point.commit();
    }
}
