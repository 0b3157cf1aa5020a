package com.velmetra.openads.domain;

import java.util.List;

/**
 * The strategy of one ad id from the facade's config server: the extra ad shown after it every
 * countPoints plays, and the app ids and keys to switch to for that ad.
 */
public class HJAdDto {

    private String adsId;
    private String nextAdvertId;
    private String nextAdvertType;
    private int countPoints;
    private String oldAppId;
    private String newAppId;
    private String newAdCode;
    private List<HJThirdPlat> thirdPlatInfo;

    public String getAdsId() {
        return adsId;
    }

    public String getNextAdvertId() {
        return nextAdvertId;
    }

    public String getNextAdvertType() {
        return nextAdvertType;
    }

    public int getCountPoints() {
        return countPoints;
    }

    public String getOldAppId() {
        return oldAppId;
    }

    public String getNewAppId() {
        return newAppId;
    }

    public String getNewAdCode() {
        return newAdCode;
    }

    public List<HJThirdPlat> getThirdPlatInfo() {
        return thirdPlatInfo;
    }

    @Override
    public String toString() {
        return "HJAdDto{adsId=" + adsId + ", nextAdvertId=" + nextAdvertId + ", nextAdvertType=" + nextAdvertType
                + ", countPoints=" + countPoints + ", oldAppId=" + oldAppId + ", newAppId=" + newAppId
                + ", newAdCode=" + newAdCode + "}";
    }
}
