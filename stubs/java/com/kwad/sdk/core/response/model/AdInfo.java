/* Stand-in for the com.kwad SDK's ad info (outside code): the fields its helpers read. */
package com.kwad.sdk.core.response.model;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();
    public AdMatrixInfo adMatrixInfo = new AdMatrixInfo();
    public AdStyleInfo adStyleInfo = new AdStyleInfo();
    /** Download state of a download ad; 0 before any download. */
    public int status;

    public static class AdBaseInfo implements Serializable {
        public String adDescription;
        public String adActionDescription;
        /** 1: the ad downloads an app. */
        public int adOperationType;
    }
}
