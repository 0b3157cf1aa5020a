/* Stand-in for the com.kwad SDK's translation animators (outside code). */
package com.kwad.components.core.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class TranslationAnimators {
    public static ValueAnimator ofTranslationX(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "translationX", from, to).setDuration(300);
    }
}
