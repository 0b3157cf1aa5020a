/*
 * Tests SlotWrapper's ad count rules and its copy constructor. The helper slot(type, slotCount,
 * configCount) leaves out the stored count or the config when given null.
 */
package com.lorradex.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.lorradex.config.SlotConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlotWrapperTest {

    private static SlotWrapper slot(int type, Integer slotCount, Integer configCount) {
        SparseArray<Object> values = new SparseArray<>();
        if (slotCount != null) {
            values.put(ValueSetSlotInfo.AD_COUNT, slotCount);
        }
        SlotWrapper wrapper = new SlotWrapper(type, new PluginValueSet(values), "key");
        if (configCount != null) {
            SlotConfig config = new SlotConfig();
            config.adCount = configCount;
            wrapper.setConfig(config);
        }
        return wrapper;
    }

    @Test
    public void adCountIsOneButForSlotTypes5And9WhereItIsClampedTo1To3() {
        // For type 1 the count is 1 whatever the slot and the config say.
        assertEquals(1, slot(1, 3, 3).getAdCount());
        // Config 7 beats slot 1 and is clamped down to 3.
        assertEquals(3, slot(5, 1, 7).getAdCount());
        // Config 0 is not taken; the slot's 2 is used.
        assertEquals(2, slot(9, 2, 0).getAdCount());
        assertEquals(3, slot(5, 5, null).getAdCount());
        // Config -2 is taken and clamped up to 1, unlike 0.
        assertEquals(1, slot(9, 5, -2).getAdCount());
        // With neither a slot count nor a config, the count is 1.
        assertEquals(1, slot(5, null, null).getAdCount());
    }

    @Test
    public void copyHasItsOwnValuesAndTheOriginalsState() {
        SlotWrapper original = slot(5, 2, 3);
        original.setEnabled(true);
        original.setUserId("user");
        SlotWrapper copy = new SlotWrapper(original);

        assertEquals("user", original.getUserData());
        assertEquals("user", copy.getUserData());
        assertEquals(5, copy.getSlotType());
        assertEquals("key", copy.getKey());
        // The copy carries the user data, type and key, but not the config or the enabled flag.
        assertNull(copy.getConfig());
        assertFalse(copy.isEnabled());
        assertEquals(2, copy.getAdCount());
        // Changing the original's values after copying leaves the copy at 2, so the copy holds its
        // own values.
        original.getValues().put(ValueSetSlotInfo.AD_COUNT, 1);
        assertEquals(2, copy.getAdCount());
    }
}
