package com.quatatix.gromore;

import com.quatatix.vivatb.base.WMLogUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The last way to a loaded ad's eCPM: its public getters, called by reflection. A getter named
 * for a price (ecpm, cpm, price) gives a number or a numeric string; a getter returning another
 * object of the ad SDK (the ad class's top two package levels) is followed, at most MAX_DEPTH
 * calls deep. The highest price found is returned, or -1; the result gets the price-source package
 * of the class that told it.
 */
public class ReflectionPriceFinder {
    private static final int MAX_DEPTH = 3;

    public double find(Object adObj, String placementId, PriceResult result) {
        String name = adObj.getClass().getName();
        int end = name.indexOf('.', name.indexOf('.') + 1);
        double price = find(adObj, end < 0 ? name : name.substring(0, end + 1), result, 0);
        WMLogUtil.d("ReflectionPriceFinder placementId = " + placementId + ", price = " + price);
        return price;
    }

    private double find(Object obj, String sdkPackage, PriceResult result, int depth) {
        double best = -1;
        for (Method method : obj.getClass().getMethods()) {
            String name = method.getName().toLowerCase();
            if (!name.startsWith("get") || method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Object value;
            try {
                value = method.invoke(obj);
            } catch (Throwable e) {
                continue;
            }
            double price = -1;
            if (name.contains("cpm") || name.contains("price")) {
                price = toPrice(value);
            } else if (value != null && depth + 1 < MAX_DEPTH && value.getClass().getName().startsWith(sdkPackage)) {
                String savedPkg = result.priceSourcePkg;
                price = find(value, sdkPackage, result, depth + 1);
                if (price <= best) {
                    result.priceSourcePkg = savedPkg;
                }
            }
            if (price > best) {
                best = price;
                for (String packageName : PricePathManager.getPackageNames()) {
                    if (method.getDeclaringClass().getName().startsWith(packageName)) {
                        result.priceSourcePkg = packageName;
                        break;
                    }
                }
            }
        }
        return best;
    }

    private static double toPrice(Object value) {
        try {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            if (value instanceof String) {
                return Double.parseDouble((String) value);
            }
        } catch (NumberFormatException ignore) {
        }
        return -1;
    }
}
