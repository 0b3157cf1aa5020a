/* Stand-in for the com.kwad SDK's page-visibility listener base (outside code): each change ignored unless overridden. */
package com.kwad.components.core.listener;

public class SimplePageVisibleListener implements PageVisibleListener {
    @Override
    public void onPageVisible() {
    }

    @Override
    public void onPageInvisible() {
    }
}
