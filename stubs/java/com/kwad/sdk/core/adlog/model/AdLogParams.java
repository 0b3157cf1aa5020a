/* Stand-in: the com.kwad SDK's ad-log parameters under a second package; com.kwad.sdk.core.adlog.params.AdLogParams holds them. */
package com.kwad.sdk.core.adlog.model;

public class AdLogParams extends com.kwad.sdk.core.adlog.params.AdLogParams {
}
