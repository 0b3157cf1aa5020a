/*
 * Moves an EasyFloat floating window, picked by its tag, as the user drags a view, and reports a
 * tap when the finger lifts close to where it went down. The listener from getDragTouchListener
 * uses the helper's fields as its gesture state. ACTION_DOWN records the screen point and the
 * offset inside the view. Each ACTION_MOVE places the window so the touched point stays under the
 * finger. ACTION_UP compares the total travel with the system touch slop to decide on a click.
 * Every listener returned shares these fields, so gestures on two views at once would mix.
 */
package com.miberen.pro;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lzf.easyfloat.EasyFloat;

public class FloatDragHelper {
    /**
     * Last raw screen position seen, refreshed on each move.
     */
    private float startX, startY;
    /**
     * Raw screen point at ACTION_DOWN, kept for the whole gesture so ACTION_UP can measure total
     * travel.
     */
    private float downX, downY;
    /**
     * Position of the finger inside the view at ACTION_DOWN, since getX and getY are
     * view-relative.
     */
    private float touchOffsetX, touchOffsetY;
    /**
     * Tap tolerance in pixels, already scaled for screen density by ViewConfiguration.
     */
    private int touchSlop;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and only then do move events
     * reposition the window.
     */
    private boolean isDragging = false;
    private String floatTag;

    // 点击监听器
    private OnFloatClickListener clickListener;

    /**
     * The context is only read for the touch slop, and the click listener stays null until
     * setOnFloatClickListener is called.
     */
    public FloatDragHelper(String floatTag, Context context) {
        this.floatTag = floatTag;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        this.clickListener = listener;
    }

    public View.OnTouchListener getDragTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction keeps pointer-index bits, so secondary-finger events match no case
                // here and fall through to return false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getRawX();
                        startY = event.getRawY();
                        isDragging = true;
                        downX = event.getRawX();
                        downY = event.getRawY();
                        touchOffsetX = event.getX();
                        touchOffsetY = event.getY();
                        // Returning true on down claims the gesture, which makes the later move
                        // and up events come to this listener.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        if (isDragging) {
                            // Example: touched at offset (20,30) in the view, finger now at raw
                            // (500,800), so the window is placed at (480,770).
                            float currentX = event.getRawX();
                            float currentY = event.getRawY();
                            // These deltas are worked out but never used; the window is placed
                            // from the finger position minus the offset where it was touched.
                            int dx = (int) (currentX - startX);
                            int dy = (int) (currentY - startY);
                            startX = currentX;
                            startY = currentY;

                            // 直接更新浮动窗口位置（拖动逻辑）
                            EasyFloat.updateFloat(floatTag,
                                    (int) (currentX - touchOffsetX),
                                    (int) (currentY - touchOffsetY));
                        }
                        return true;

                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture never counts as a click.
                        isDragging = false;
                        return true;

                    case MotionEvent.ACTION_UP:
                        isDragging = false;
                        // Each axis is checked on its own. With a slop of 24, down at (100,100)
                        // and up at (110,130) gives 10 and 30, so there is no click.
                        float moveDistanceX = Math.abs(event.getRawX() - downX);
                        float moveDistanceY = Math.abs(event.getRawY() - downY);
                        // 判断为点击
                        if (moveDistanceX <= touchSlop && moveDistanceY <= touchSlop
                                && clickListener != null) {
                            // Only the start and end points count, so a drag that returns to
                            // within the slop of its start still fires a click.
                            clickListener.onFloatClick(v);
                        }
                        return true;
                }
                // Any other action is left unconsumed.
                return false;
            }
        };
    }

    // 定义点击回调接口
    public interface OnFloatClickListener {
        /**
         * Called on ACTION_UP with the view that was touched.
         */
        void onFloatClick(View view);
    }
}
