package com.miberen.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class FloatDragHelperTest {

    @After
    public void dismiss() {
        EasyFloat.dismiss("xfc");
    }

    /** The floating window as main opens it: the handle drags it, a tap on the handle clicks. */
    @Test
    public void theHandleDragsTheWindowAndATapClicks() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View[] window = new View[1];
        EasyFloat.with(activity).setLayout(R.layout.xfc).setGravity(Gravity.CENTER).setDragEnable(false)
                .setShowPattern(ShowPattern.ALL_TIME).hasEditText(true).setTag("xfc")
                .registerCallbacks((OnFloatCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{OnFloatCallbacks.class}, (proxy, method, args) -> {
                            if (method.getName().equals("createdResult")) window[0] = (View) args[2];
                            return null;
                        }))
                .show();
        shadowOf(Looper.getMainLooper()).idle();
        View drag = window[0].findViewById(R.id.drag);
        FloatDragHelper helper = new FloatDragHelper("xfc", activity);
        int[] clicks = new int[1];
        helper.setOnFloatClickListener(v -> clicks[0]++);
        drag.setOnTouchListener(helper.getDragTouchListener());

        touch(drag, MotionEvent.ACTION_DOWN, 100, 100);
        touch(drag, MotionEvent.ACTION_MOVE, 300, 400);
        touch(drag, MotionEvent.ACTION_UP, 300, 400);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window[0].getLayoutParams();
        assertEquals(300 - drag.getWidth() / 2, params.x);
        assertEquals(400 - drag.getHeight() / 2, params.y);
        assertEquals(0, clicks[0]);

        touch(drag, MotionEvent.ACTION_DOWN, 50, 50);
        touch(drag, MotionEvent.ACTION_UP, 51, 50);
        assertEquals(1, clicks[0]);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
