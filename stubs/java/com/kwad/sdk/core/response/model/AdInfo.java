/* Stand-in for the com.kwad SDK's ad info (outside code): the fields its helpers read. */
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();
    public AdMatrixInfo adMatrixInfo = new AdMatrixInfo();

    public static class AdBaseInfo {
        public String adActionDescription;
        /** 1: the ad downloads an app. */
        public int adOperationType;
    }
}
