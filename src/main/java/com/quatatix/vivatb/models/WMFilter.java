/*
 * Builds and evaluates filter conditions against a WaterfallFilterData record. The chaining
 * condition methods each add a WMFilterItem of key, value and operator code to the current group
 * in stack; and() leaves the group unchanged, and or() starts a new empty group. Subclasses
 * implement doFilter(info) and can pass a group to doFilter(info, list), which needs every
 * condition in it to match. On a full match it maps the matched keys to a WindMillError, and
 * otherwise it returns null.
 */
package com.quatatix.vivatb.models;

import com.quatatix.vivatb.WindMillError;
import com.quatatix.vivatb.base.WMLogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class WMFilter {

    public static final String C2S = "c2s";
    public static final String S2S = "s2s";
    public static final String NORMAL = "normal";
    /**
     * Keys read through info.getWithKey; the ones that matched decide which error doFilter
     * returns.
     */
    public static final String KEY_ADN_PLACEMENT_ID = "adnPlacementId";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_BIDDING_TYPE = "biddingType";
    public static final String KEY_E_CPM = "eCpm";
    public static final String KEY_ADN_PLACEMENT_SUB_TYPE = "adnPlacementSubType";
    public static final String KEY_ADN_PLACEMENT_RENDER_TYPE = "adnPlacementRenderType";

    /**
     * Operator codes stored in WMFilterItem.op and switched on in doFilter.
     */
    public static final int OP_EQUAL = 1;
    public static final int OP_IN = 2;
    private static final int OP_NOT = 3;
    public static final int OP_GTE = 4;
    public static final int OP_LTE = 5;
    public static final int OP_GT = 6;  //大于
    public static final int OP_LT = 7;   //小于

    /**
     * Groups of conditions; the last list is the group that new conditions join.
     */
    protected ArrayList<List<WMFilterItem>> stack = new ArrayList<>();

    public WMFilter equalTo(String key, String val) {
        return operator(key, val, OP_EQUAL);
    }

    public WMFilter greaterThanEqual(String key, String val) {
        return operator(key, val, OP_GTE);
    }

    public WMFilter lessThanEqual(String key, String val) {
        return operator(key, val, OP_LTE);
    }

    public WMFilter greaterThan(String key, String val) {
        return operator(key, val, OP_GT);
    }

    public WMFilter lessThan(String key, String val) {
        return operator(key, val, OP_LT);
    }

    public WMFilter in(String key, List<String> values) {
        return operator(key, values, OP_IN);
    }

    /**
     * Adds the condition to the last group, or to a fresh list when stack is empty, pushes that
     * list onto stack and returns this for chaining.
     */
    private WMFilter operator(String key, Object val, int op) {
        List<WMFilterItem> filterList = null;
        if (!stack.isEmpty()) {
            List<WMFilterItem> list = stack.get(stack.size() - 1);
            filterList = list;
        }
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        WMFilterItem filterItem = new WMFilterItem();
        filterItem.key = key;
        filterItem.value = val;
        filterItem.op = op;
        filterList.add(filterItem);
        stack.add(filterList);
        return this;
    }

    /**
     * Returns this unchanged, so the next condition joins the same group as the previous one.
     */
    public WMFilter and() {
        return this;
    }

    /**
     * Pushes an empty group; the next operator call finds it as the last list and adds its
     * condition there.
     */
    public WMFilter or() {
        stack.add(new ArrayList<>());
        return this;
    }

    /**
     * Logs info together with the error text when info is present; an exception while building the
     * message is printed rather than thrown.
     */
    public void printFilterInfo(WaterfallFilterData info, int count, WindMillError error) {
        if (info != null) {
            try {
                String strInfo = "-----------WaterfallFilterData-----------" + info.toString() + ":" + error.toString();
                WMLogUtil.i(strInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats the group as an AND: any failing condition returns null at once, and items with a
     * null key or value are skipped without counting as matched.
     */
    public WindMillError doFilter(WaterfallFilterData info, List<WMFilterItem> stack) {

        try {

            Set<String> filteredKeys = new HashSet<>();
            if (info == null || stack.isEmpty()) {
                return null;
            }
            boolean result;
            for (WMFilterItem item : stack) {
                if (item.key != null && item.value != null) {
                    String key = item.key;
                    Object value = info.getWithKey(key);
                    switch (item.op) {
                        case OP_EQUAL:
                            if (key.equals(KEY_E_CPM)) {
                                // eCpm equality compares as numbers and also needs the record
                                // value above 0, e.g. record "5.0" equals condition "5", while a
                                // record value of 0 never matches.
                                result = doubleValue(value) != null && doubleValue(item.value) != null && (doubleValue(value) > 0 && doubleValue(value).equals(doubleValue(item.value)));
                            } else {
                                // Other keys compare the record value with the condition rendered
                                // as text; a null record value throws here, and the outer catch
                                // turns that into a null result.
                                result = value.equals(String.valueOf(item.value));
                            }
                            break;
                        case OP_IN:
                            // The condition value must be a collection, and the record value is
                            // looked up in it as is, with no number conversion.
                            result = item.value instanceof Collection<?> && ((Collection<?>) item.value).contains(value);
                            break;
                        case OP_GTE:
                            result = doubleValue(value) != null && doubleValue(item.value) != null && doubleValue(value) >= doubleValue(item.value);
                            break;
                        case OP_LTE:
                            // LTE and LT also need a record value above 0, so a zero or negative
                            // price never counts as under the limit; GTE and GT have no such
                            // guard.
                            result = doubleValue(value) != null && doubleValue(item.value) != null && doubleValue(value) > 0 && doubleValue(value) <= doubleValue(item.value);
                            break;
                        case OP_GT:
                            result = doubleValue(value) != null && doubleValue(item.value) != null && doubleValue(value) > doubleValue(item.value);
                            break;
                        case OP_LT:
                            result = doubleValue(value) != null && doubleValue(item.value) != null && doubleValue(value) > 0 && doubleValue(value) < doubleValue(item.value);
                            break;
                        default:
                            // OP_NOT and unknown operators never match
                            result = false;
                            break;
                    }
                    if (!result) {
                        return null;
                    }
                    filteredKeys.add(key);
                }
            }
            // Order when several keys matched: price, then placement id, bidding type, placement
            // sub or render type, then channel; e.g. matching both biddingType and eCpm gives the
            // price filter error.
            if (filteredKeys.contains(KEY_E_CPM)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
            }

            if (filteredKeys.contains(KEY_ADN_PLACEMENT_ID)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
            }
            if (filteredKeys.contains(KEY_BIDDING_TYPE)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_BIDDING_FILTER;
            }
            if (filteredKeys.contains(KEY_ADN_PLACEMENT_SUB_TYPE) || filteredKeys.contains(KEY_ADN_PLACEMENT_RENDER_TYPE)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_TYPE_FILTER;
            }
            if (filteredKeys.contains(KEY_CHANNEL_ID)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_FILTER;
            }

        } catch (Throwable t) {
        }
        // Reached when every condition matched but none used a key listed above, or when
        // evaluation threw.
        return null;
    }

    abstract public WindMillError doFilter(WaterfallFilterData info);

    /**
     * Parses a String and returns null if it fails, converts any Number by doubleValue, and gives
     * null for anything else, null included, which makes the numeric comparisons false.
     */
    Double doubleValue(Object value) {
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (Exception e) {
                return null;
            }
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return null;
    }

    /**
     * One condition: the record key to read, the value to compare with (a String, or a List for
     * OP_IN) and an OP_ code.
     */
    public static class WMFilterItem {
        public String key;
        public Object value;
        public int op;
    }
}
