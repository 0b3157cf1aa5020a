/* Stand-in: the com.kwad SDK's ad-log parameters under a third name; com.kwad.sdk.core.adlog.params.AdLogParams holds them. */
package com.kwad.sdk.core.adlog.param;

import com.kwad.sdk.core.adlog.params.AdLogParams;

public class AdLogParamBuilder extends AdLogParams {
}
