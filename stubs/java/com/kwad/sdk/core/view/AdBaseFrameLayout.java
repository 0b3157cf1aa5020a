/* Stand-in for the com.kwad SDK's ad root layout (outside code): it keeps where the last touch went down, for the click report. */
package com.kwad.sdk.core.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AdBaseFrameLayout extends FrameLayout {
    private final PointF touchCoords = new PointF();

    public AdBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchCoords.set(ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    public PointF getTouchCoords() {
        return touchCoords;
    }
}
