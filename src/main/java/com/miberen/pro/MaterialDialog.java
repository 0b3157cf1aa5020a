/*
 * A Dialog that builds its layout in code: a message and three buttons on a rounded,
 * surface-coloured card, centred in a full-screen transparent window with a dim behind it. The
 * setters store text and listeners in fields and return this for chaining. onCreate reads those
 * fields once to build the views, so setter calls made after the dialog is first created do not
 * change what is shown. Colours come from the context's theme attributes, and sizes from dp values
 * multiplied by the display density. The dialog cannot be cancelled by back or an outside touch.
 */
package com.miberen.pro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private String message;
    /**
     * Each of the three buttons is always added, and a null text gives a button with no label.
     */
    private String button1Text, button2Text, button3Text;
    private View.OnClickListener button1Listener, button2Listener, button3Listener;

    public MaterialDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = createDialogLayout();
        setContentView(dialogView);
        // The window is made full-screen after the content is set, so the root FrameLayout covers
        // the screen and the container's margins and centre gravity place the card.
        setupWindow();
    }

    private View createDialogLayout() {
        Context context = getContext();

        // 尺寸配置
        final int dialogMargin = dpToPx(24);
        // Card padding equals the screen margin of 24 dp, for example 48 px at density 2.0.
        final int dialogPadding = dialogMargin;
        final int dialogCornerRadius = dpToPx(16); // 圆角参数

        // 动态获取颜色
        final int backgroundColor = resolveColor(android.R.attr.colorBackground);
        final int surfaceColor = resolveColor(com.google.android.material.R.attr.colorSurface);
        final int primaryColor = resolveColor(com.google.android.material.R.attr.colorPrimary);
        final int textColor = resolveColor(com.google.android.material.R.attr.colorOnSurface);

        // 创建根布局
        FrameLayout rootLayout = new FrameLayout(context);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rootLayout.setLayoutParams(rootParams);

        // 创建对话框容器
        FrameLayout dialogContainer = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The card spans the screen width minus 24 dp on each side and is centred vertically.
        containerParams.setMargins(dialogMargin, dialogMargin, dialogMargin, dialogMargin);
        containerParams.gravity = Gravity.CENTER;
        dialogContainer.setLayoutParams(containerParams);

        // 内部布局参数
        LinearLayout dialogLayout = new LinearLayout(context);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setPadding(
                dialogPadding,  // left
                dialogPadding,  // top
                dialogPadding,  // right
                dialogPadding   // bottom
        );

        // 设置独立的背景绘制
        GradientDrawable background = new GradientDrawable();
        background.setColor(surfaceColor);
        background.setCornerRadius(dialogCornerRadius);
        dialogLayout.setBackground(background);

        // 添加消息文本
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 基础字号
        messageView.setTextColor(textColor);
        // Bottom padding puts a 24 dp gap between the message and the button row.
        messageView.setPadding(0, 0, 0, dialogMargin);
        dialogLayout.addView(messageView);

        // 创建按钮布局
        LinearLayout buttonContainer = new LinearLayout(context);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setGravity(Gravity.END); // 设置容器内部右对齐
        LinearLayout.LayoutParams containerButtonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonContainer.setLayoutParams(containerButtonParams);

        // 按钮样式生成器
        Button btn1 = createButton(context, button1Text, button1Listener, primaryColor);
        Button btn2 = createButton(context, button2Text, button2Listener, primaryColor);
        Button btn3 = createButton(context, button3Text, button3Listener, primaryColor);

        // 动态计算边距（适配多分辨率）
        final int marginPx = (int) (16 * getContext().getResources().getDisplayMetrics().density);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // Only a left margin is set, so it acts as a gap between buttons, and btn1 gets its own
        // params without it.
        btnParams.setMargins(marginPx, 0, 0, 0);

        // 添加按钮到布局（第一个按钮无边距）
        buttonContainer.addView(btn1, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // btn2 and btn3 share this one params object, so a later change to it affects both.
        buttonContainer.addView(btn2, btnParams);
        buttonContainer.addView(btn3, btnParams);

        dialogLayout.addView(buttonContainer);
        dialogContainer.addView(dialogLayout);    // 添加内容布局
        rootLayout.addView(dialogContainer);      // 容器添加到根布局
        return rootLayout;
    }


    /**
     * The listener is wrapped so that a null one yields a button that does nothing. A click never
     * dismisses the dialog by itself, so callers close it through closeDialog.
     */
    private Button createButton(Context context, String text,
                                View.OnClickListener listener, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        // The transparent background drops the platform button frame, leaving only the
        // primary-coloured text.
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        // 设置按钮内边距
        final int btnPaddingHorizontal = dpToPx(12);
        final int btnPaddingVertical = dpToPx(8);

        button.setPadding(
                btnPaddingHorizontal,  // left
                btnPaddingVertical,    // top
                btnPaddingHorizontal,  // right
                btnPaddingVertical     // bottom
        );
        return button;
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // A transparent window background hides the default dialog frame, so only the rounded
            // card is drawn over the dimmed screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.3f); // 设置背景变暗程度（0.0-1.0）
        }
        // With cancellation off, back and outside touches do not close the dialog, and only
        // dismiss does.
        setCancelable(false);
    }

    // Builder模式方法
    public MaterialDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MaterialDialog setButton1(String text, View.OnClickListener listener) {
        button1Text = text;
        button1Listener = listener;
        return this;
    }

    public MaterialDialog setButton2(String text, View.OnClickListener listener) {
        button2Text = text;
        button2Listener = listener;
        return this;
    }

    public MaterialDialog setButton3(String text, View.OnClickListener listener) {
        button3Text = text;
        button3Listener = listener;
        return this;
    }

    /**
     * Dismisses only when the dialog is showing, so repeated calls are harmless.
     */
    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    private int dpToPx(int dp) {
        // The cast truncates, for example 12 dp at density 1.5 gives 18 px and 16 dp at 2.625
        // gives 42 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    private int resolveColor(int attrResId) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, references are followed, so for a colour attribute data
        // holds the final ARGB value.
        getContext().getTheme().resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }

}
