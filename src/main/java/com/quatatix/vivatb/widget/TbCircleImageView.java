/*
 * ImageView that clips its drawing to an outline picked by shapeType: an oval for 0, which is a
 * circle when the view is square, and a rectangle with 8 dp corners for any other value.
 */
package com.quatatix.vivatb.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image clipped to a circle (shape 0) or to a square with round corners (shape 1).
 */
public class TbCircleImageView extends ImageView {

    private int shapeType;

    public TbCircleImageView(Context context) {
        this(context, null);
    }

    public TbCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, fixed at construction: density 2 gives 16 px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (shapeType == 0) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            }
        });
        setClipToOutline(true);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        // The outline is cached, so it has to be invalidated for the new shape to take effect.
        invalidateOutline();
    }
}
