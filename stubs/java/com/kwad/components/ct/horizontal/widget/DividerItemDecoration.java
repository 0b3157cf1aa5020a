/* Stand-in for the com.kwad SDK's list divider (outside code): the drawable between the items of a vertical list, and before the first or after the last if asked. */
package com.kwad.components.ct.horizontal.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean showFirst;
    private final boolean showLast;
    private Drawable drawable;

    public DividerItemDecoration(int orientation, boolean showFirst, boolean showLast) {
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (drawable == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.set(0, position > 0 || showFirst ? drawable.getIntrinsicHeight() : 0,
                0, showLast && position == state.getItemCount() - 1 ? drawable.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            drawable.setBounds(left, child.getTop() - offsets.top, right, child.getTop());
            drawable.draw(canvas);
            drawable.setBounds(left, child.getBottom(), right, child.getBottom() + offsets.bottom);
            drawable.draw(canvas);
        }
    }
}
