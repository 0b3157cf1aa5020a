/*
 * Stand-in for the com.kwad SDK's bar layout (outside code; the real one lets one child, the
 * title, give way when the row is too wide): a LinearLayout; the title's max width, which the
 * presenters set, keeps the row on screen here.
 */
package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WrapChildLinearLayout extends LinearLayout {
    public WrapChildLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWrapChildView(TextView view) {
    }
}
