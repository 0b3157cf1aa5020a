/* Stand-in for the com.kwad SDK's patch ad controller (outside code): the strong style of a patch ad, which PatchWebCard is. */
package com.kwad.components.ct.detail.photo.patch;

public abstract class PatchAdController {
    /** False when the card can't be shown. */
    public abstract boolean showWebCard();

    public void showCard() {
        showWebCard();
    }

    public abstract void release();
}
