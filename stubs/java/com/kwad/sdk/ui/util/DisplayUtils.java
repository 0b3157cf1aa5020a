/* Stand-in: the com.kwad SDK's display helper under another package; com.kwad.sdk.common.ui.DisplayUtils does the work. */
package com.kwad.sdk.ui.util;

public class DisplayUtils extends com.kwad.sdk.common.ui.DisplayUtils {
}
