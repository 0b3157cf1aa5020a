/* Stand-in for the com.kwad SDK's slide pop-up (outside code): it rises and fades in once. */
package com.kwad.components.ad.splashscreen.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsSlidePopUpView extends View {
    public KsSlidePopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(TRANSLATION_Y, getHeight(), 0f)).setDuration(400).start();
    }
}
