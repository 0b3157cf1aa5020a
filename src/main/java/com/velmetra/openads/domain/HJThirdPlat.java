package com.velmetra.openads.domain;

/**
 * A network's old and new app key in a strategy ("ks", "gdt").
 */
public class HJThirdPlat {

    private String platCode;
    private String newKey;
    private String oldKey;

    public String getPlatCode() {
        return platCode;
    }

    public String getNewKey() {
        return newKey;
    }

    public String getOldKey() {
        return oldKey;
    }
}
