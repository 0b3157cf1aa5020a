/* Stand-in for the com.kwad SDK's URL package (outside code): which page, and which instance of it, a request comes from. */
package com.kwad.sdk.core.scene;

import java.io.Serializable;

public class URLPackage implements Serializable {
    public final String identity;
    public final int page;

    public URLPackage(String identity, int page) {
        this.identity = identity;
        this.page = page;
    }
}
