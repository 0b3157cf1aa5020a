/* Stand-in for the com.kwad SDK's splash rotate icon (outside code): it swings while its animation plays. */
package com.kwad.components.ad.splashscreen.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsRotateView extends View {
    private final ObjectAnimator animator = ObjectAnimator.ofFloat(this, ROTATION, -30f, 30f);

    public KsRotateView(Context context, AttributeSet attrs) {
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
        setRotation(0);
    }
}
