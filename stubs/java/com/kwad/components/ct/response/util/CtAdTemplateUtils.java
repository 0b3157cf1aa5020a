/* Stand-in: the com.kwad SDK's content template helper under a second package; com.kwad.components.ct.response.helper.CtAdTemplateUtils does the work. */
package com.kwad.components.ct.response.util;

public class CtAdTemplateUtils extends com.kwad.components.ct.response.helper.CtAdTemplateUtils {
}
