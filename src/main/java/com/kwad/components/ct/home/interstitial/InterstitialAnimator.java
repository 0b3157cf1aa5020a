/*
 * Plays a scale-and-fade entrance or exit on a view and forwards start and end events to an
 * optional listener. show makes the view visible when its animation starts, and hide sets it GONE
 * when its animation ends. The latest show and hide sets are kept in fields so cancel can stop
 * them. A null view makes show or hide do nothing, listener included.
 */
package com.kwad.components.ct.home.interstitial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class InterstitialAnimator {

    private AnimatorSet showAnimatorSet = null;
    private AnimatorSet hideAnimatorSet = null;

    public final void show(final View view, final Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // Replaces the previous reference without cancelling it, so cancel reaches only the latest
        // show set.
        this.showAnimatorSet = new AnimatorSet();
        // Scale runs 700 ms from 80% to full while alpha reaches 1 after 500 ms, so the fade
        // finishes 200 ms before the growth.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f);
        scaleX.setDuration(700);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f);
        scaleY.setDuration(700);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alpha.setDuration(500);
        this.showAnimatorSet.playTogether(scaleX, scaleY, alpha);
        this.showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Made visible at start so a view left GONE by hide reappears before it fades in.
                view.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onAnimationStart(animator);
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (listener != null) {
                    listener.onAnimationEnd(animator);
                }
            }
        });
        this.showAnimatorSet.start();
    }

    public final void hide(final View view, final Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        this.hideAnimatorSet = new AnimatorSet();
        // Scale takes 400 ms; alpha starts after 200 ms and lasts 200 ms, so the fade fills the
        // second half and both end together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f);
        scaleX.setDuration(400);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f);
        scaleY.setDuration(400);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        alpha.setDuration(200);
        alpha.setStartDelay(200);
        this.hideAnimatorSet.playTogether(scaleX, scaleY, alpha);
        this.hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                if (listener != null) {
                    listener.onAnimationStart(animator);
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Android's AnimatorSet.cancel also fires onAnimationEnd, so cancelling a hide
                // still sets the view GONE and notifies the listener.
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animator);
                }
            }
        });
        this.hideAnimatorSet.start();
    }

    /**
     * Stops whichever of the two latest sets exist; each cancelled set still delivers its end
     * callback.
     */
    public final void cancel() {
        if (this.showAnimatorSet != null) {
            this.showAnimatorSet.cancel();
        }
        if (this.hideAnimatorSet != null) {
            this.hideAnimatorSet.cancel();
        }
    }
}
