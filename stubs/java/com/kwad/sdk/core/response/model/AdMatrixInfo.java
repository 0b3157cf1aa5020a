/* Stand-in for the com.kwad SDK's ad matrix info (outside code): the splash interaction settings of an ad. */
package com.kwad.sdk.core.response.model;

import java.io.Serializable;

public class AdMatrixInfo implements Serializable {
    public AdDataV2 adDataV2 = new AdDataV2();

    public static class AdDataV2 implements Serializable {
        public SplashInfo splashInfo = new SplashInfo();
    }

    public static class SplashInfo implements Serializable {
        public InteractionInfo interactionInfo = new InteractionInfo();
        /** A tap anywhere on the slide area converts, not only on the round button. */
        public boolean fullScreenClickable;
    }

    public static class InteractionInfo implements Serializable {
        public SplashSlideInfo slideInfo = new SplashSlideInfo();
        public RotateInfo rotateInfo = new RotateInfo();
        public ShakeInfo shakeInfo = new ShakeInfo();
    }

    public static class SplashSlideInfo implements Serializable {
        /** In dip. */
        public double convertDistance;
        public int style;
        public String subTitle;
    }

    public static class RotateInfo implements Serializable {
        public String title;
        /** Turn in degrees, about any axis, that converts. */
        public int rotateDegree;
    }

    public static class ShakeInfo implements Serializable {
        public String title;
        /** Acceleration beyond gravity, in m/s², that counts as a shake. */
        public float acceleration;
        public boolean reverse;
        public boolean swayEnabled;
    }
}
