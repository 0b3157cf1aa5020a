/*
 * Drives three parts of the library as a host would. AdTemplateStore.resolveTemplate is asked for
 * each index, and the result is parsed with org.json, whose parser accepts bare keys.
 * AdInfoWrapper and AdFallbackWrapper are built over proxy sources. A SlotWrapper is built on a
 * PluginValueSet over a SparseArray, then given a SlotConfig and a user id, and finally copied.
 */
package com.lorradex;

import android.util.SparseArray;

import com.adsdk.render.RenderContext;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.lorradex.adapter.AdFallbackWrapper;
import com.lorradex.adapter.AdInfoWrapper;
import com.lorradex.adapter.ImageAdItem;
import com.lorradex.adsource.AdInfoSource;
import com.lorradex.adsource.AppInfoSource;
import com.lorradex.config.SlotConfig;
import com.lorradex.slot.SlotWrapper;
import com.lorradex.slot.ValueSetSlotInfo;
import com.lorradex.template.AdTemplateStore;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Does the host's part for com.lorradex: the template renderer asks the store for layouts by
// index, the ad layer wraps what a network hands in, and builds a slot over a request's values.
// Run: mvn -B test -Dtest=LorradexExample
@RunWith(RobolectricTestRunner.class)
public class LorradexExample {

    // What a network hands in, here answering each getter from a map of the ad's fields.
    private static <T> T source(Class<T> type, Map<String, Object> fields) {
        // Each call returns the map's value for the method's name. A getter missing from the map
        // gives null, which throws a NullPointerException on unboxing if its return type is
        // primitive.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> fields.get(method.getName())));
    }

    @Test
    public void run() throws Exception {
        AdTemplateStore store = new AdTemplateStore();
        // By AdTemplateStoreTest, indices 3, 5 and 16 give templates[0] with sdk 1.0.0; the others
        // give row or card layouts with 2.0.0, and 0 falls back to rowTemplates[2].
        for (int index : new int[]{2, 3, 4, 5, 15, 16, 0}) {
            // The renderer's notation: JSON whose keys may be bare.
            JSONObject template = new JSONObject(store.resolveTemplate(new RenderContext(), 1, index));
            // A layout without main_template or children makes getJSONObject or getJSONArray throw
            // JSONException and ends the run.
            JSONObject main = template.getJSONObject("main_template");
            JSONArray children = main.getJSONArray("children");
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < children.length(); i++) {
                // optString gives "" for a child without an id, so the list still keeps its
                // commas.
                ids.append(i == 0 ? "" : ", ").append(children.getJSONObject(i).optString("id"));
            }
            System.out.println("template " + index + ": sdk "
                    + template.getJSONObject("template_info").getString("sdk_version")
                    + ", " + main.getString("name") + " " + main.getString("id") + " [" + ids + "]");
        }

        Map<String, Object> ad = new HashMap<>();
        ad.put("getTitle", "Spring sale");
        ad.put("getCallToAction", "Open");
        ad.put("getAdType", 2);
        AdInfoWrapper info = new AdInfoWrapper(source(AdInfoSource.class, ad));
        System.out.println("ad: " + info.getTitle() + " / " + info.getCallToAction() + " / type " + info.getAdType()
                + "; without a source: " + new AdInfoWrapper(null).getTitle());
        Map<String, Object> app = new HashMap<>();
        app.put("getName", "notes");
        // The display name is empty, so getName falls back to the name and prints "notes".
        app.put("getDisplayName", "");
        System.out.println("app name: " + new AdFallbackWrapper(source(AppInfoSource.class, app)).getName());
        ImageAdItem image = new ImageAdItem("https://static.example/resources/bu_logoAd.png", 138, 91);
        System.out.println("image: " + image.getImageUrl() + " " + image.getWidth() + "x" + image.getHeight()
                + " valid " + image.isValid());

        SparseArray<Object> values = new SparseArray<>();
        // The code id, the ad count and an extra map are stored under the ValueSetSlotInfo keys
        // that SlotWrapper reads.
        values.put(ValueSetSlotInfo.CODE_ID, "slot-1001");
        values.put(ValueSetSlotInfo.AD_COUNT, 5);
        Map<String, Object> extra = new HashMap<>();
        extra.put("use_share_cache", Boolean.TRUE);
        values.put(ValueSetSlotInfo.EXTRA_INFO, extra);
        // For slot type 5 the count is clamped to 1..3, so the 5 asked for here comes out as 3.
        // The share-cache flag is read from the extra map's use_share_cache.
        SlotWrapper slot = new SlotWrapper(5, new PluginValueSet(values), "feed");
        System.out.println("slot " + slot.getKey() + ": code " + slot.getCodeId() + ", type " + slot.getSlotType()
                + ", ads " + slot.getAdCount() + ", share cache " + slot.isShareCacheEnabled());
        SlotConfig config = new SlotConfig();
        // A config count wins over the slot's own count, so the slot now reports 2.
        config.adCount = 2;
        slot.setConfig(config);
        slot.setUserId("user-7");
        // The copy keeps the user id but not the config, so its count falls back to the values' 5,
        // clamped to 3.
        SlotWrapper copy = new SlotWrapper(slot);
        System.out.println("with config: ads " + slot.getAdCount() + ", user " + slot.getUserData()
                + "; copy: code " + copy.getCodeId() + ", ads " + copy.getAdCount() + ", user " + copy.getUserData());
    }
}
