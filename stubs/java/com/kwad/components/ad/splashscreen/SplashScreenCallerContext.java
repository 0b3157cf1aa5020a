/* Stand-in: the com.kwad SDK's splash host under the name the slide presenter uses; SplashAdHost does the work. */
package com.kwad.components.ad.splashscreen;

import android.content.Context;

import com.kwad.sdk.core.adlog.param.AdLogParamBuilder;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Gives SplashAdHost conversions the names the slide presenter calls. convertWithLog passes an
 * AdLogParamBuilder that the appender filled, and the first-conversion-only rule still applies.
 */
public class SplashScreenCallerContext extends SplashAdHost {
    public interface LogParamAppender {
        void appendParams(AdLogParamBuilder builder);
    }

    public long slideViewInitCost;

    public SplashScreenCallerContext(AdTemplate adTemplate) {
        super(adTemplate);
    }

    public static boolean canConvertOnSlideTouch(AdInfo adInfo) {
        return isSlideAreaClickable(adInfo);
    }

    public void convert(int type, Context context, int elementId, int area) {
        handleConvert(type, context, elementId, area);
    }

    public void convertWithLog(int type, Context context, int elementId, int area, LogParamAppender appender) {
        AdLogParamBuilder builder = new AdLogParamBuilder();
        appender.appendParams(builder);
        convert(elementId, area, builder);
    }
}
