/* Stand-in for EasyFloat's OnFloatCallbacks (com.lzf.easyfloat 2.0.x, not served by any registry here). */
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    /** view is the window's root when isCreated, else null and msg says why */
    void createdResult(boolean isCreated, String msg, View view);

    void show(View view);

    void hide(View view);

    void dismiss();

    void touchEvent(View view, MotionEvent event);

    void drag(View view, MotionEvent event);

    void dragEnd(View view);
}
