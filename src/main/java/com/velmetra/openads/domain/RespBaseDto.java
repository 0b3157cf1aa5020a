package com.velmetra.openads.domain;

/**
 * The envelope of the config server's answers.
 */
public class RespBaseDto {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
