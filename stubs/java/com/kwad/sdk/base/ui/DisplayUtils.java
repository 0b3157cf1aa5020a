/* Stand-in: the com.kwad SDK's display helper under another package; com.kwad.sdk.common.ui.DisplayUtils does the work. */
package com.kwad.sdk.base.ui;

public class DisplayUtils extends com.kwad.sdk.common.ui.DisplayUtils {
}
