/* Stand-in for the com.kwad SDK's list page caller context (outside code): what a list page's presenters are bound to; its subclass holds the page's own. */
package com.kwad.sdk.lib.page.context;

public class PageCallerContext<D, T> {
}
