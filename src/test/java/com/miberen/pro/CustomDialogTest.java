package com.miberen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /** The startup notice of api.json's dlags: its text, two link buttons, and close. */
    @Test
    public void theNoticeButtonsOpenTheirLinks() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomDialog.show(activity, "公告", "官网", "http://127.0.0.1:8686/a", "帮助", "http://127.0.0.1:8686/b");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("公告", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        Button help = dialog.findViewById(R.id.button2);
        assertEquals("帮助", help.getText().toString());

        help.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1:8686/b", started.getDataString());

        dialog.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
