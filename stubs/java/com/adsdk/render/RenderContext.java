// Stand-in for the template renderer's render context (com.adsdk): a type the renderer hands to
// its providers; AdTemplateStore reads nothing from it.
package com.adsdk.render;

public class RenderContext {
}
