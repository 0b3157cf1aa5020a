package com.lorradex.data;

// Data a caller keeps with a slot, in its value set; the slot layer hands it on as it is.
public class SlotData {
}
