package com.quatatix.vivatb.utils;

import com.quatatix.vivatb.WMCustomController;

/**
 * The app's privacy controller (WMAdConfig), set at init; null when the app gave none.
 */
public class CustomControllerHolder {

    private static final CustomControllerHolder instance = new CustomControllerHolder();
    private WMCustomController customController;

    public static CustomControllerHolder getInstance() {
        return instance;
    }

    public WMCustomController getCustomController() {
        return customController;
    }

    public void setCustomController(WMCustomController customController) {
        this.customController = customController;
    }
}
