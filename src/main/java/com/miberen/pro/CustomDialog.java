/*
 * Inflates the two-button notice layout, fills in the message and both button labels, and wires
 * each link button to open its URL through BrowserUtils. Only the close button dismisses the
 * dialog, so it stays open after a link is opened.
 */
package com.miberen.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** The startup notice: a text and two buttons that open their links, plus one that closes it. */
public class CustomDialog {
    public static void show(Context context, String text, String btnAName, String btnALink,
                            String btnBName, String btnBLink) {
        // Inflated with no parent; the dialog takes the view through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_horizontal_buttons, null);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(text);
        Button button1 = view.findViewById(R.id.button1);
        Button button2 = view.findViewById(R.id.button2);
        button1.setText(btnAName);
        button2.setText(btnBName);
        button1.setOnClickListener(v -> BrowserUtils.openInSystemBrowser(context, btnALink));
        button2.setOnClickListener(v -> BrowserUtils.openInSystemBrowser(context, btnBLink));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(view).create();
        // Wired after create() because the listener needs the dialog it dismisses.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
