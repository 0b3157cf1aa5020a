/*
 * Stand-in for the vivasg common library's tracking point (outside code). commit() hands the point
 * to the log unless the subclass blocks its ac_type; the upload to the log endpoint is not part of
 * this stand-in.
 */
package com.quatatix.vivacn.common.mta;

import com.quatatix.vivacn.logger.SigmobLog;

import java.util.Map;

public abstract class PointEntityCommon {

    private String ac_type;
    private String category;
    private String is_mediation;
    private String location_switch;
    private Map<String, String> options;

    public abstract String appId();

    public abstract DeviceContext getDeviceContext();

    public abstract String getSdkversion();

    public boolean isAcTypeBlock() {
        return false;
    }

    public String getAc_type() {
        return ac_type;
    }

    public void setAc_type(String ac_type) {
        this.ac_type = ac_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIs_mediation(String is_mediation) {
        this.is_mediation = is_mediation;
    }

    public void setLocation_switch(String location_switch) {
        this.location_switch = location_switch;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    public void commit() {
        if (!isAcTypeBlock()) {
            SigmobLog.i("point " + ac_type + " " + category + " app " + appId() + " sdk " + getSdkversion()
                    + " mediation " + is_mediation + " location " + location_switch + " " + options);
        }
    }
}
