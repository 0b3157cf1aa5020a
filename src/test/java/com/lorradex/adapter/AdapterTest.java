/*
 * Tests the adapter wrappers over proxy sources. Every getter of AdInfo should pass straight
 * through AdInfoWrapper, and with no source both AdInfoWrapper and NullAdInfo answer 0 or null.
 * AdFallbackWrapper's name prefers the display name, and ImageAdItem's URL is made non-null.
 */
package com.lorradex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorradex.adinfo.AdInfo;
import com.lorradex.adsource.AdInfoSource;
import com.lorradex.adsource.AppInfoSource;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AdapterTest {

    // A source whose getters answer from the map, by getter name.
    private static <T> T source(Class<T> type, Map<String, Object> values) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> values.get(method.getName())));
    }

    @Test
    public void adInfoWrapperReadsEachGetterOfItsSourceAndAnswersEmptyWithout() throws Exception {
        Map<String, Object> values = new HashMap<>();
        // Each int getter gets 3, each Map getter a one-entry map, and every other getter its own
        // name. A wrapper that routes one getter to another then shows a mismatched value.
        for (Method m : AdInfo.class.getMethods()) {
            values.put(m.getName(), m.getReturnType() == int.class ? (Object) 3
                    : m.getReturnType() == Map.class ? Collections.singletonMap("k", "v") : m.getName());
        }
        AdInfoWrapper wrapper = new AdInfoWrapper(source(AdInfoSource.class, values));
        AdInfoWrapper empty = new AdInfoWrapper(null);
        for (Method m : AdInfo.class.getMethods()) {
            // The expected empty answer: 0 for an int getter, null for anything else.
            Object none = m.getReturnType() == int.class ? (Object) 0 : null;
            // The getter's name is the assertion message, so a failure says which getter broke.
            assertEquals(m.getName(), values.get(m.getName()), m.invoke(wrapper));
            assertEquals(m.getName(), none, m.invoke(empty));
            assertEquals(m.getName(), none, m.invoke(new NullAdInfo()));
        }
    }

    @Test
    public void appNameFallsBackFromDisplayNameToName() {
        Map<String, Object> values = new HashMap<>();
        values.put("getName", "Name");
        values.put("getDisplayName", "Shown");
        AdFallbackWrapper wrapper = new AdFallbackWrapper(source(AppInfoSource.class, values));
        assertEquals("Shown", wrapper.getName());
        // The proxy reads the map on every call, so this change is seen by the same wrapper; an
        // empty display name counts as missing.
        values.put("getDisplayName", "");
        assertEquals("Name", wrapper.getName());
        // With no source, the name is null and the version code is 0.
        assertNull(new AdFallbackWrapper(null).getName());
        assertEquals(0, new AdFallbackWrapper(null).getVersionCode());
    }

    @Test
    public void imageUrlIsNeverNullAndValidOnlyWhenPresent() {
        // A null URL becomes "", while an empty URL makes the item invalid.
        assertEquals("", new ImageAdItem(null).getImageUrl());
        assertFalse(new ImageAdItem("").isValid());
        assertTrue(new ImageAdItem("bu_logoAd.png", 2, 3).isValid());
    }
}
