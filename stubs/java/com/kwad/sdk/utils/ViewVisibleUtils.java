/* Stand-in: the com.kwad SDK's view visibility helper under a second name; ViewVisibilityUtils does the work. */
package com.kwad.sdk.utils;

public class ViewVisibleUtils extends ViewVisibilityUtils {
}
