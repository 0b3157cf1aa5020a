package com.velmetra.openads.domain;

/**
 * An error the facade reports: its own code ("9902" load, "9903" play) and the SDK's message.
 */
public class HJAdError {

    private final String code;
    private final String msg;

    public HJAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static HJAdError parseErr(String code, String msg) {
        return new HJAdError(code, msg);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "HJAdError{code=" + code + ", msg=" + msg + "}";
    }
}
