/* Stand-in: the com.kwad SDK's logger under a second name; LogUtil does the work. */
package com.kwad.sdk.core.log;

public class Logger extends LogUtil {
}
