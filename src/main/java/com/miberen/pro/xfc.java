package com.miberen.pro;

import android.content.Context;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * WebView 控制器类，负责管理 WebView 的配置、事件监听和 JavaScript 对话框处理
 */
public class xfc implements CustomBrowser.BrowserListener {
    /**
     * Binds a WebView to CustomBrowser and shows page alerts, confirms and prompts in an in-layout
     * overlay instead of system dialogs.
     */
    private Context context; // 上下文对象
    private CustomBrowser customBrowser; // 自定义 WebView 组件
    private View rootView; // WebView 的根视图，用于显示 JavaScript 对话框

    /**
     * 构造函数，初始化并配置 WebView
     * 
     * @param webView 要控制的 WebView 实例
     * @param context 上下文对象，用于初始化和交互
     * @param rootView WebView 的根视图，用于 JavaScript 对话框
     */
    public xfc(WebView webView, Context context, View rootView) {
        this.rootView = rootView;
        this.context = context;
        
        // 初始化自定义 WebView
        customBrowser = new CustomBrowser(context, webView);
        customBrowser.setBrowserListener(this);
        // Links may open other apps when tapped.
        customBrowser.setAllowLaunchExternalApps(true);
        
        // 启动 WebView 并加载指定 URL
        customBrowser.loadUrl(main.appurl);
        
        // 配置 WebView 的 JavaScript 支持
        setwebviewJavascript(webView,context);
        
        // 配置 WebView 的基本属性
        WebSettings settings = webView.getSettings();
        // Zoom without on-screen buttons: pinch works, but no controls are drawn.
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 启用内置缩放
        settings.setDisplayZoomControls(false); // 隐藏缩放按钮
        settings.setUseWideViewPort(false); // 禁用宽视图
        settings.setJavaScriptEnabled(true); // 启用 JavaScript
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许 JavaScript 打开窗口
        settings.setDomStorageEnabled(true); // 启用 DOM 存储
    }

    /**
     * 配置 WebView 的 JavaScript 支持，包括处理各种对话框事件
     * 
     * @param webView 要配置的 WebView 实例
     * @param context 上下文对象
     */
    public void setwebviewJavascript(WebView webView, Context context){
        // Each handler returns true, so the page stays blocked until the overlay's confirm or
        // cancel calls the matching result.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                showJsDialog("提示", message, defaultValue, true, result, null);
                return true;

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alert passes showCancel false, so its only way out is confirm.
                showJsDialog("提示", message, null, false, null, result);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                showJsDialog("提示", message, null, true, null, result);
                return true;
            }
        });
    }

    /**
     * 显示自定义的 JavaScript 对话框
     * 
     * @param title 对话框标题
     * @param message 对话框消息内容
     * @param defaultValue 输入框默认值（可为空）
     * @param showCancel 是否显示取消按钮
     * @param promptResult JavaScript 提示结果回调（可为空）
     * @param jsResult JavaScript 提示结果回调（可为空）
     */
    private void showJsDialog(String title, String message, String defaultValue, boolean showCancel,
                              JsPromptResult promptResult, JsResult jsResult) {
        // With no root view, the page dialog is not handled here, yet the handlers have already
        // returned true, so the result is never settled.
        if (rootView == null) return;
        
        // 获取对话框相关的视图
        LinearLayout overlay = rootView.findViewById(R.id.js_dialog_overlay);
        TextView tvTitle = rootView.findViewById(R.id.js_dialog_title);
        TextView tvMessage = rootView.findViewById(R.id.js_dialog_message);
        EditText etInput = rootView.findViewById(R.id.js_dialog_input);
        Button btnCancel = rootView.findViewById(R.id.js_dialog_btn_cancel);
        Button btnConfirm = rootView.findViewById(R.id.js_dialog_btn_confirm);

        // 设置对话框内容
        tvTitle.setText(title);
        tvMessage.setText(message);

        // 处理输入框的显示和内容
        if (defaultValue != null) {
            etInput.setVisibility(View.VISIBLE);
            etInput.setText(defaultValue);
        } else {
            etInput.setVisibility(View.GONE);
        }

        // 显示或隐藏取消按钮
        if (showCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        // 设置确认按钮点击事件
        btnConfirm.setOnClickListener(v -> {
            overlay.setVisibility(View.GONE); // 隐藏对话框
            // promptResult takes priority; exactly one of the two results is non-null per dialog.
            if (promptResult != null) {
                String input = etInput.getText().toString(); // 获取输入内容
                promptResult.confirm(input); // 传递输入内容
            } else if (jsResult != null) {
                jsResult.confirm(); // 确认普通对话框
            }
        });

        // 设置取消按钮点击事件
        btnCancel.setOnClickListener(v -> {
            overlay.setVisibility(View.GONE); // 隐藏对话框
            if (promptResult != null) {
                promptResult.cancel(); // 取消输入对话框
            } else if (jsResult != null) {
                jsResult.cancel(); // 取消普通对话框
            }
        });

        // 设置遮罩层交互
        overlay.setClickable(true); // 拦截点击事件，防止穿透到 WebView
        overlay.setFocusable(true); // 聚焦遮罩层
        overlay.setVisibility(View.VISIBLE); // 显示对话框
    }

    // BrowserListener 接口实现

    @Override
    public void onPageStarted(String url) {
        // 页面开始加载时的处理，目前为空实现
    }

    @Override
    public void onPageFinished(String url) {
        // 页面加载完成时的处理，目前为空实现
    }

    @Override
    public void onPageError(String errorMsg) {
        // 页面加载错误时的处理，目前为空实现
    }

    /**
     * Downloads are passed to the system browser rather than fetched in the app.
     */
    @Override
    public void onDownloadTriggered(String fileUrl, String fileName, String contentDisposition, String mimeType, long contentLength) {
        // 下载文件时的处理，使用系统浏览器打开
        BrowserUtils.openInSystemBrowser(context, fileUrl);
    }
}
