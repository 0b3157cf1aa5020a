/* Stand-in for the com.kwad SDK's slide hand (outside code): it moves up, over and over, to show the slide. */
package com.kwad.components.ad.splashscreen.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsSlideHandView extends View {
    public KsSlideHandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f, -60 * getResources().getDisplayMetrics().density);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
