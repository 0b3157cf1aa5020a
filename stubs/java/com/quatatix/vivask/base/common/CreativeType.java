// Stand-in for the vivasg SDK's creative types (com.quatatix.vivask): the two that the
// new-interstitial adapter shows, with the value a material's creative_type carries.
package com.quatatix.vivask.base.common;

public enum CreativeType {
    CreativeTypeMRAIDTWO(1),
    CreativeTypeNewInterstitial(2);

    private final int value;

    CreativeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
