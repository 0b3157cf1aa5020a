/*
 * Stand-in for the com.kwad SDK's splash slide area (outside code): a touch that ends within the
 * touch slop of where it began is a tap, a longer one a slide. Its listener is met under each
 * name the presenters use: onSlideEnd or onSlide, onTap or onTouch.
 */
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class KsSplashSlidePathView extends View {
    public abstract static class OnSlideTouchListener {
        public void onSlideEnd(float downX, float downY, float upX, float upY) {
            onSlide(downX, downY, upX, upY);
        }

        public void onSlide(float startX, float startY, float endX, float endY) {
        }

        public void onTap(MotionEvent event) {
            onTouch(event);
        }

        public void onTouch(MotionEvent event) {
        }
    }

    private final int touchSlop;
    private OnSlideTouchListener listener;
    private float downX;
    private float downY;

    public KsSplashSlidePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideTouchListener(OnSlideTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            if (Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) {
                listener.onTap(event);
            } else {
                listener.onSlideEnd(downX, downY, event.getX(), event.getY());
            }
        }
        return true;
    }
}
