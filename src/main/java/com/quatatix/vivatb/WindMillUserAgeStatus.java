/*
 * Lists a user's guardian-restriction status as unknown, yes or no, each carrying the int 0, 1 or
 * 2 returned by getValue.
 */
package com.quatatix.vivatb;

/**
 * 你可以用WindMillUserAgeStatus类标识受监护用户状态。
 */

public enum WindMillUserAgeStatus {

    WindAgeRestrictedStatusUnknown(0),

    /**
     * 是受监护人
     */
    WindAgeRestrictedStatusYES(1),


    /**
     * 不是受监护人
     */
    WindAgeRestrictedStatusNO(2);

    private int value;

    WindMillUserAgeStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
