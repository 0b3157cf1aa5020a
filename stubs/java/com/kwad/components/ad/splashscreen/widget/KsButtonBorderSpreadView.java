/* Stand-in for the com.kwad SDK's button border spread (outside code): it grows and fades, over and over. */
package com.kwad.components.ad.splashscreen.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Each one-second pass scales the view up to 1.3 times while fading it out, repeating endlessly.
 */
public class KsButtonBorderSpreadView extends View {
    public KsButtonBorderSpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.3f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.3f), PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
