// Stand-in for the vivasg SDK's ad tracking point (com.quatatix.vivask): adds the options, the error
// code and message, and the device context to the point base.
package com.quatatix.vivask.base.mta;

import java.util.HashMap;
import java.util.Map;

public class PointEntitySigmob extends PointEntitySigmobSuper {

    private final Map<String, String> options = new HashMap<>();
    private final DeviceContext deviceContext = new DeviceContext();
    private String error_code;
    private String error_message;

    public Map<String, String> getOptions() {
        return options;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
