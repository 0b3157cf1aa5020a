/* Stand-in for the com.kwad SDK's network error codes (outside code). */
package com.kwad.sdk.core.network;

public enum NetworkErrorCode {
    PARSE_ERROR(40002, "parse error");

    public final int errorCode;
    public final String msg;

    NetworkErrorCode(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
