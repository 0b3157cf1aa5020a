/*
 * Stand-in for EasyFloat (com.lzf.easyfloat 2.0.x, not served by any registry here): shows a layout
 * as a floating window through WindowManager, keyed by tag. Only the members the app calls; drag
 * by the library is not offered (the app drags through updateFloat).
 */
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {
    private static final Map<String, Shown> shown = new HashMap<>();

    private EasyFloat() {
    }

    private static final class Shown {
        final WindowManager windowManager;
        final View view;
        final OnFloatCallbacks callbacks;

        Shown(WindowManager windowManager, View view, OnFloatCallbacks callbacks) {
            this.windowManager = windowManager;
            this.view = view;
            this.callbacks = callbacks;
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow(String tag) {
        return shown.containsKey(tag);
    }

    public static void dismiss(String tag) {
        dismiss(tag, false);
    }

    /** force skips the exit animation in the library; this stand-in has none. */
    public static void dismiss(String tag, boolean force) {
        Shown window = shown.remove(tag);
        if (window == null) return;
        window.windowManager.removeView(window.view);
        if (window.callbacks != null) window.callbacks.dismiss();
    }

    /** Moves the window's top left corner to x, y on the screen. */
    public static void updateFloat(String tag, int x, int y) {
        Shown window = shown.get(tag);
        if (window == null) return;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.view.getLayoutParams();
        params.x = x;
        params.y = y;
        window.windowManager.updateViewLayout(window.view, params);
    }

    public static final class Builder {
        private final Context context;
        private int layoutId;
        private int gravity = Gravity.START | Gravity.TOP;
        private boolean hasEditText;
        private String tag;
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Only false is asked for: the window does not drag itself. */
        public Builder setDragEnable(boolean dragEnable) {
            return this;
        }

        /** Only ALL_TIME is offered: the window stays over every app until dismissed. */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        /** An EditText in the window needs the window to take focus, so the keyboard can open. */
        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            if (shown.containsKey(tag)) {
                created(false, "a floating window with tag " + tag + " is already shown", null);
                return;
            }
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | (hasEditText ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE),
                    PixelFormat.TRANSLUCENT);
            // x, y are the top left corner on the screen; the first place comes from the gravity
            params.gravity = Gravity.START | Gravity.TOP;
            DisplayMetrics screen = context.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
            Rect place = new Rect();
            Gravity.apply(gravity, view.getMeasuredWidth(), view.getMeasuredHeight(),
                    new Rect(0, 0, screen.widthPixels, screen.heightPixels), place);
            params.x = place.left;
            params.y = place.top;
            WindowManager windowManager =
                    (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            try {
                windowManager.addView(view, params);
            } catch (RuntimeException e) {
                // no overlay permission, or the system refused the window
                created(false, e.toString(), null);
                return;
            }
            shown.put(tag, new Shown(windowManager, view, callbacks));
            created(true, null, view);
        }

        private void created(boolean isCreated, String msg, View view) {
            if (callbacks != null) callbacks.createdResult(isCreated, msg, view);
        }
    }
}
