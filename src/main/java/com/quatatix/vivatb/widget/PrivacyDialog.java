/*
 * Dialog that puts a CircleWebView across the full width and two thirds of the screen height on a
 * transparent window. It relays the dialog's show and dismiss events to one optional
 * DialogListener, which may be set after construction.
 */
package com.quatatix.vivatb.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Shows an ad's privacy page over the template; the template pauses its countdown meanwhile.
 */
public class PrivacyDialog extends Dialog {

    private DialogListener dialogListener;

    public interface DialogListener {
        void onDismiss();

        void onShow();
    }

    public PrivacyDialog(Context context, CircleWebView webView) {
        super(context);
        RelativeLayout layout = new RelativeLayout(context);
        // Integer division rounds down: a 2400 px tall screen gives a 1600 px page.
        int height = context.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        layout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setContentView(layout);
        // A transparent window background hides the dialog's default frame, so only the rounded
        // page shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The listener is read when the event fires, so setDialogListener only has to come
                // before show.
                if (dialogListener != null) {
                    dialogListener.onShow();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogListener != null) {
                    dialogListener.onDismiss();
                }
            }
        });
    }

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }
}
