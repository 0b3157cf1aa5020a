/*
 * Filters by rule for one placement: it checks waterfall data only when the data's placement id
 * matches its own, then returns the first failing rule's error.
 */
package com.quatatix.vivatb;

import com.quatatix.vivatb.models.WMFilter;
import com.quatatix.vivatb.models.WaterfallFilterData;

public class WMWaterfallFilter extends WMFilter {

    public String placementID;

    public WMWaterfallFilter(String placementID) {
        this.placementID = placementID;
    }

    @Override
    public WindMillError doFilter(WaterfallFilterData filterData) {
        try {
            if(filterData == null || stack.isEmpty()){
                return null;
            }
            // A null placementID matches nothing. For example, a filter for "p1" ignores data for
            // "p2" and returns null.
            if(placementID==null||!placementID.equals(filterData.getPlacementId())){
                return null;
            }
            for(int i = 0;i<stack.size();i++) {
                WindMillError error = doFilter(filterData,stack.get(i));
                if(error != null){
                    return error;
                }
            }
        } catch (Exception  exception){
            exception.printStackTrace();
        }
        return null;
    }
}
