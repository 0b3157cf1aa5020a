// Stand-in for the template renderer's provider base (com.adsdk, the renderer that loads
// AdTemplateStore): the renderer asks a provider for a layout by index. Only what the store uses.
package com.adsdk.provider;

import com.adsdk.render.RenderContext;

public abstract class BaseTemplateProvider {
    public abstract String resolveTemplate(RenderContext renderContext, int type, int index);
}
