/* Stand-in for the com.kwad SDK's page-visibility listener (outside code): the detail page comes into or goes out of view. */
package com.kwad.components.core.listener;

public interface PageVisibleListener {
    void onPageVisible();

    void onPageInvisible();
}
