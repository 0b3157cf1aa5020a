/*
 * Wraps a Material-styled AlertDialog that shows one message, cannot be closed by the user, and
 * can have its text changed while open. show and dismiss may be called from any thread: they run
 * at once on the main looper or are posted there. The message TextView is only looked up when the
 * dialog shows, so updateMessage does nothing before the first show.
 */
package com.miberen.pro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MD3AlertDialog {
    private final AlertDialog dialog;
    private final MaterialAlertDialogBuilder builder;
    private TextView messageView;

    public MD3AlertDialog(@NonNull Context context, @NonNull String message) {
        builder = new MaterialAlertDialogBuilder(context); // 直接创建
        builder.setMessage(message);
        builder.setCancelable(false);
        // Returning true consumes every key, back included, so only dismiss closes the dialog.
        builder.setOnKeyListener((dialog, keyCode, event) -> true);
        dialog = builder.create();

        // The android.R.id.message view exists only once the dialog content is built, so it is
        // fetched and styled on show: 16 sp text, 1.2× line spacing.
        dialog.setOnShowListener(d -> {
            messageView = dialog.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setTextSize(16);
                messageView.setLineSpacing(0, 1.2f);
            }
        });
    }

    public MD3AlertDialog(@NonNull Context context, int messageResId) {
        this(context, context.getString(messageResId));
    }

    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dialog.show();
        } else {
            new Handler(Looper.getMainLooper()).post(dialog::show);
        }
    }

    public void updateMessage(@NonNull String message) {
        // Before the first show messageView is null and the new text is dropped, not kept for
        // later.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void updateMessage(int messageResId) {
        if (messageView != null && dialog.getContext() != null) {
            messageView.setText(dialog.getContext().getString(messageResId));
        }
    }

    public void dismiss() {
        // From another thread the dismiss is always posted, so it runs after a show still queued
        // on the main thread.
        if (dialog.isShowing() || Looper.myLooper() != Looper.getMainLooper()) {
            // On the main thread a dialog that is not showing is left alone.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dialog.dismiss();
            } else {
                new Handler(Looper.getMainLooper()).post(dialog::dismiss);
            }
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
