/*
 * Carries a reward outcome as a flag plus an error code and message, each set on its own with no
 * check that they agree.
 */
package com.velmetra.openads;

/**
 * The result of a reward's check.
 */
public class HJRewardVerify {

    /**
     * False on a new instance, so an unset result reads as no reward.
     */
    private boolean reward;
    /**
     * Kept as a String and null until set, so an empty or absent code is not distinguished.
     */
    private String errorCode;
    private String errorMsg;

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
