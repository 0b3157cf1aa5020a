/* Stand-in: the com.kwad SDK's display helper under a second package; com.kwad.sdk.common.ui.DisplayUtils does the work. */
package com.kwad.sdk.common.view;

public class DisplayUtils extends com.kwad.sdk.common.ui.DisplayUtils {
}
