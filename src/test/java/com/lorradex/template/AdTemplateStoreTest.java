/*
 * Checks that resolveTemplate returns the expected static layout string for each index, by
 * identity. Unlisted indices 0, 7 and -1 fall to rowTemplates[2]. Each layout must parse as a
 * single JSON object once its bare keys are quoted.
 */
package com.lorradex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adsdk.render.RenderContext;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class AdTemplateStoreTest {

    @Test
    public void resolveTemplateGivesEachIndexItsLayoutInTheRenderersNotation() throws IOException {
        AdTemplateStore store = new AdTemplateStore();
        int[] indices = {2, 3, 4, 5, 15, 16, 0, 7, -1};
        String[] layouts = {AdTemplateStore.rowTemplates[2], AdTemplateStore.templates[0],
                AdTemplateStore.rowTemplates[1], AdTemplateStore.templates[0],
                AdTemplateStore.cardTemplates[0], AdTemplateStore.templates[0],
                AdTemplateStore.rowTemplates[2], AdTemplateStore.rowTemplates[2],
                AdTemplateStore.rowTemplates[2]};
        for (int k = 0; k < indices.length; k++) {
            String text = store.resolveTemplate(new RenderContext(), 1, indices[k]);
            // assertSame requires the exact array element, not an equal string.
            assertSame("index " + indices[k], layouts[k], text);
            // Bare keys quoted, the notation is strict JSON.
            JsonReader reader = new JsonReader(new StringReader(
                    text.replaceAll("(?m)^(\\s*)([A-Za-z_]\\w*)\\s*:", "$1\"$2\":")));
            JsonObject root = TypeAdapters.JSON_ELEMENT.read(reader).getAsJsonObject();
            // Nothing may follow the root object.
            assertEquals(JsonToken.END_DOCUMENT, reader.peek());
            // Only templates[0] carries sdk 1.0.0; every other layout carries 2.0.0.
            assertEquals(layouts[k] == AdTemplateStore.templates[0] ? "1.0.0" : "2.0.0",
                    root.getAsJsonObject("template_info").get("sdk_version").getAsString());
            assertTrue(root.getAsJsonObject("main_template").has("children"));
        }
    }
}
