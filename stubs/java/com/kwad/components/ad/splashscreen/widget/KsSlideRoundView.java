/* Stand-in for the com.kwad SDK's round slide button (outside code): it pulses while its animation plays. */
package com.kwad.components.ad.splashscreen.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsSlideRoundView extends View {
    private final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.15f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.15f));

    public KsSlideRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void playAnimation() {
        animator.start();
    }

    public void stopAnimation() {
        animator.cancel();
        setScaleX(1f);
        setScaleY(1f);
    }
}
