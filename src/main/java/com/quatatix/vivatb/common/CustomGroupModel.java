package com.quatatix.vivatb.common;

import java.util.HashMap;

/**
 * The app's custom group values of an ad, for its controller.
 */
public class CustomGroupModel {

    private HashMap<String, String> customGroup;

    public HashMap<String, String> getCustomGroup() {
        return customGroup;
    }

    public void setCustomGroup(HashMap<String, String> customGroup) {
        this.customGroup = customGroup;
    }
}
