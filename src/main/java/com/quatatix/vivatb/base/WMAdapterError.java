/*
 * Holds a code and message that never change after construction; toString renders them as
 * WMAdapterError{5, no ad}.
 */
package com.quatatix.vivatb.base;

/**
 * An error reported by a network adapter.
 */
public class WMAdapterError {

    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WMAdapterError{" + errorCode + ", " + message + "}";
    }
}
