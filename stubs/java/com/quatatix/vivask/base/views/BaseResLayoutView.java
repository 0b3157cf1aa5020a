// Stand-in for the vivasg SDK's layout view base (com.quatatix.vivask): inflates the layout resource
// named by getResName() into itself.
package com.quatatix.vivask.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseResLayoutView extends FrameLayout {

    public BaseResLayoutView(Context context) {
        this(context, null);
    }

    public BaseResLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseResLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layout = context.getResources().getIdentifier(getResName(), "layout", context.getPackageName());
        LayoutInflater.from(context).inflate(layout, this, true);
    }

    public abstract String getResName();
}
