package com.quatatix.gromore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Walks a loaded ad's object graph by reflection for the eCPM of its slot: a number field named
 * for a price (ecpm, cpm, price) in an object that carries the slot id in a String field. Each one
 * is recorded in the result with the field path that leads to it. The walk follows the fields of
 * the ad's own classes (not the platform's) and the elements of Lists and arrays, at most
 * MAX_DEPTH fields deep and MAX_OBJECTS objects for each analysis that reset() starts.
 */
public class PriceAnalyzer {
    private static final int MAX_DEPTH = 6;
    private static final int MAX_OBJECTS = 2000;
    private static final String[] PLATFORM_PACKAGES = {"java.", "javax.", "android.", "androidx.", "kotlin.", "dalvik."};
    private static int objectCount;

    public static void reset() {
        objectCount = 0;
    }

    public void analyze(Object obj, String slotId, PriceResult result, List<PriceResult.PathNode> path, HashSet<Object> visited, int depth) {
        if (obj == null || depth > MAX_DEPTH || objectCount >= MAX_OBJECTS || !visited.add(obj)) {
            return;
        }
        objectCount++;
        boolean slotOwner = carriesSlot(obj, slotId);
        int level = 0;
        for (Class<?> c = obj.getClass(); isWalked(c); c = c.getSuperclass(), level++) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                Object value = read(field, obj);
                boolean price = slotOwner && isPriceName(field.getName());
                if (value instanceof List) {
                    List<?> list = (List<?>) value;
                    for (int i = 0; i < list.size(); i++) {
                        visit(list.get(i), node(c, field, i, list.get(i), level), price, slotId, result, path, visited, depth);
                    }
                } else if (value instanceof Object[]) {
                    Object[] array = (Object[]) value;
                    for (int i = 0; i < array.length; i++) {
                        visit(array[i], node(c, field, i, array[i], level), price, slotId, result, path, visited, depth);
                    }
                } else if (value != null) {
                    visit(value, node(c, field, -1, value, level), price, slotId, result, path, visited, depth);
                }
            }
        }
    }

    private void visit(Object value, PriceResult.PathNode node, boolean price, String slotId, PriceResult result,
                       List<PriceResult.PathNode> path, HashSet<Object> visited, int depth) {
        List<PriceResult.PathNode> next = new ArrayList<>(path);
        next.add(node);
        if (value instanceof Number) {
            if (price && ((Number) value).doubleValue() > 0) {
                result.recordPath(next, ((Number) value).doubleValue());
            }
        } else if (value != null && isWalked(value.getClass())) {
            analyze(value, slotId, result, next, visited, depth + 1);
        }
    }

    private static boolean carriesSlot(Object obj, String slotId) {
        for (Class<?> c = obj.getClass(); isWalked(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers()) && slotId.equals(read(field, obj))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isPriceName(String name) {
        String lower = name.toLowerCase();
        return lower.contains("cpm") || lower.contains("price");
    }

    /** Classes of the ad's own code: not arrays, primitives or the platform's. */
    private static boolean isWalked(Class<?> c) {
        if (c == null || c.isArray() || c.isPrimitive()) {
            return false;
        }
        for (String platform : PLATFORM_PACKAGES) {
            if (c.getName().startsWith(platform)) {
                return false;
            }
        }
        return true;
    }

    private static Object read(Field field, Object obj) {
        try {
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    private static PriceResult.PathNode node(Class<?> c, Field field, int index, Object value, int level) {
        return new PriceResult.PathNode(c.getName(), field.getType().getName(), field.getName(), index,
                value instanceof Number ? value.toString() : "", level);
    }
}
