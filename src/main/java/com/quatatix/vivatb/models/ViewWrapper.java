package com.quatatix.vivatb.models;

import android.view.View;

/**
 * Gives a view's layout width a getter and setter, so an animator can change it.
 */
public class ViewWrapper {

    private final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public int getWidth() {
        return view.getLayoutParams().width;
    }

    public void setWidth(int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
    }
}
