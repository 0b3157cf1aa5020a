/*
 * Checks waterfall data against every rule held in the inherited stack, in order, and reports the
 * first rule that fails as an error. The condition methods delegate to WMFilter and return this
 * typed as WMAdFilter, so chained calls keep the subclass type.
 */
package com.quatatix.vivatb;

import com.quatatix.vivatb.models.WMFilter;
import com.quatatix.vivatb.models.WaterfallFilterData;

import java.util.List;

public class WMAdFilter extends WMFilter {

    @Override
    public WindMillError doFilter(WaterfallFilterData filterData) {
        // A null result means the data passed, which happens for null data, an empty stack, all
        // rules passing, or any exception.
        try{
            if(filterData == null || stack.isEmpty()){
                return null;
            }
            for(int i = 0;i<stack.size();i++) {
                WindMillError error = doFilter(filterData,stack.get(i));
                if(error != null){
                    return error;
                }
            }
        } catch (Exception  exception){
            // Exceptions are printed, not rethrown, so a rule that throws lets the data pass.
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    public WMAdFilter and() {
        return this;
    }

    @Override
    public WMAdFilter equalTo(String name, String value) {
        super.equalTo(name, value);
        return this;
    }

    @Override
    public WMAdFilter greaterThan(String name, String value) {
        super.greaterThan(name,value);
        return this;
    }

    @Override
    public WMAdFilter greaterThanEqual(String name, String value) {
        super.greaterThanEqual(name,value);
        return this;
    }

    @Override
    public WMAdFilter in(String name, List<String> values) {
        super.in(name,values);
        return this;
    }

    @Override
    public WMAdFilter lessThan(String name, String value) {
        super.lessThan(name,value);
        return this;
    }

    @Override
    public WMAdFilter lessThanEqual(String name, String value) {
        super.lessThanEqual(name,value);
        return this;
    }

    @Override
    public WMAdFilter or() {
        super.or();
        return this;
    }
}
