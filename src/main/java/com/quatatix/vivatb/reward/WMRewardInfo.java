/*
 * Holds the outcome of a rewarded play: whether the reward was earned, two transaction ids and a
 * user id, all set once in the constructor, plus custom data that can be replaced later.
 * WMRewardAd passes it unchanged to the app's onVideoRewarded.
 */
package com.quatatix.vivatb.reward;

import java.util.Map;

public class WMRewardInfo {

    private boolean reward;
    private String trans_id;
    private String user_id;
    private String third_trans_id;
    /**
     * Package-private and not set by the constructor, so it stays null until setCustomData runs,
     * and toString then prints null.
     */
    Map<String, Object> customData;

    /**
     * The constructor takes the third-party transaction id before the user id, which is the
     * reverse of the field and toString order.
     */
    public WMRewardInfo(boolean reward, String trans_id, String third_trans_id, String user_id) {
        this.reward = reward;
        this.trans_id = trans_id;
        this.third_trans_id = third_trans_id;
        this.user_id = user_id;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public void setCustomData(Map<String, Object> customData) {
        this.customData = customData;
    }

    public String getThird_trans_id() {
        return third_trans_id;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isReward() {
        return reward;
    }

    @Override
    public String toString() {
        return "{" +
                "reward=" + reward +
                ", trans_id='" + trans_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", third_trans_id='" + third_trans_id + '\'' +
                ", customData=" + customData +
                '}';
    }
}
