/* Stand-in: the com.kwad SDK's ad matrix helper under a second name; AdMatrixHelper does the work. */
package com.kwad.sdk.core.response.helper;

public class AdMatrixInfoHelper extends AdMatrixHelper {
}
