/*
 * Builds error tracking entries on top of PointEntityWind. Each entry holds an error code, a
 * message and an external error code, all as strings. The WindError factory fixes ac_type to "667"
 * and fills in the category, event type, code and, when present, the message.
 */
package com.quatatix.vivatb.point;

import android.text.TextUtils;

public final class PointEntityWMError extends PointEntityWind {

    private String error_code;
    private String error_message;
    
    /**
     * WindError never sets this; it stays null unless setExternal_error_code is called.
     */
    private String external_error_code;

    
    
    /**
     * Converts the int code to text, for example 500 becomes "500".
     */
    public static PointEntityWMError WindError(String category, String event_type, int error_code, String error_message) {
        final PointEntityWMError pointEntityWMError = new PointEntityWMError();
        pointEntityWMError.setAc_type("667");
        pointEntityWMError.setCategory(category);
        pointEntityWMError.setEvent_type(event_type);
        pointEntityWMError.setError_code(String.valueOf(error_code));
        // TextUtils.isEmpty is true for null or "", so the field stays null instead of holding an
        // empty message.
        if (!TextUtils.isEmpty(error_message)) {
            pointEntityWMError.setError_message(error_message);
        }
        return pointEntityWMError;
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

    public String getExternal_error_code() {
        return external_error_code;
    }

    public void setExternal_error_code(String external_error_code) {
        this.external_error_code = external_error_code;
    }


}
