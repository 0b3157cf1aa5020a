/*
 * Stand-in for the com.kwad SDK's shake icon (outside code): it rocks gently while its animation
 * plays, and shakes hard once for a shake that was felt.
 */
package com.kwad.components.ad.splashscreen.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsShakeView extends View {
    private final ObjectAnimator idle = ObjectAnimator.ofFloat(this, ROTATION, -10f, 10f);

    public KsShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        idle.setDuration(500);
        idle.setRepeatCount(ValueAnimator.INFINITE);
        idle.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void startAnimation() {
        idle.start();
    }

    public void stopAnimation() {
        idle.cancel();
        setRotation(0);
    }

    public void playShakeAnimation(Animator.AnimatorListener listener) {
        stopAnimation();
        ObjectAnimator shake = ObjectAnimator.ofFloat(this, ROTATION, 0f, -30f, 30f, -30f, 30f, 0f);
        shake.setDuration(600);
        shake.addListener(listener);
        shake.start();
    }
}
