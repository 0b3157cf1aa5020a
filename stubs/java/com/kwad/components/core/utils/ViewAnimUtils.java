/* Stand-in: the com.kwad SDK's translation animators under a second name; TranslationAnimators does the work. */
package com.kwad.components.core.utils;

import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimUtils extends TranslationAnimators {
    public static ValueAnimator translationXAnimator(View view, int from, int to) {
        return ofTranslationX(view, from, to);
    }
}
