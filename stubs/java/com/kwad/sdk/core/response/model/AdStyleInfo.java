/* Stand-in for the com.kwad SDK's ad style info (outside code): how a patch ad shows over a playing video. */
package com.kwad.sdk.core.response.model;

import java.io.Serializable;

public class AdStyleInfo implements Serializable {
    public PlayDetailInfo playDetailInfo = new PlayDetailInfo();

    public static class PlayDetailInfo implements Serializable {
        public PatchAdInfo patchAdInfo = new PatchAdInfo();

        /** The weak style is the bar, the strong style the web card; times in ms. */
        public static class PatchAdInfo implements Serializable {
            public long weakStyleShowTime;
            public long strongStyleShowTime;
            public long weakStyleAppearTime;
            public long strongStyleAppearTime;
            public String weakStyleIcon;
            public String weakStyleTitle;
            public String weakStyleDownloadingTitle;
            public String weakStyleAdMark;
            public String strongStyleCardUrl;
            public boolean weakStyleEnableClose;
        }
    }
}
