/* Stand-in for the com.kwad SDK's slide arrow (outside code): it blinks, after its delay, while its animation plays. */
package com.kwad.components.ad.splashscreen.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsSlideArrowView extends View {
    private final ObjectAnimator animator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.2f);

    public KsSlideArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void setAnimationDelayTime(int delay) {
        animator.setStartDelay(delay);
    }

    public void playAnimation() {
        animator.start();
    }

    public void startAnimation() {
        playAnimation();
    }

    public void stopAnimation() {
        animator.cancel();
        setAlpha(1f);
    }
}
