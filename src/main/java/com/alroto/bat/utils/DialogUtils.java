/*
 * Builds loading dialogs in code, without a layout file, plus a few one-button info dialogs. The
 * three public createLoadingDialog overloads fill in a default message or cancelability and call
 * the private builder. The builder shows the dialog before returning it, so the caller keeps that
 * dialog and later hands it to closeDialog.
 */
package com.alroto.bat.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * 加载框与提示框
 */
public class DialogUtils {

    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, "加载中...", true);
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        return createLoadingDialog(context, msg, true);
    }

    public static Dialog createLoadingDialog(Context context, boolean cancelable) {
        return createLoadingDialog(context, "加载中...", cancelable);
    }

    /**
     * 创建并显示一个带进度圈和文字的加载框
     */
    private static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels: at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // Back can cancel when cancelable is true, but a touch outside never does.
        dialog.setCanceledOnTouchOutside(false);
        // show can fail once the context's window is gone, for example an activity that is
        // finishing. The dialog is still returned so that closeDialog can be called on it.
        try {
            dialog.show();
        } catch (Exception e) {
            // 界面已关闭
        }
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Skips null or hidden dialogs, so a second call, or a call for a dialog whose show
        // failed, does nothing.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // 界面已关闭
            }
        }
    }

    /**
     * 标题 + 依次排列的若干视图
     */
    public static Dialog showRecordDialog(Context context, String title, List<View> views) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each view must not have a parent yet; adding one that is already attached elsewhere
        // throws.
        for (View view : views) {
            layout.addView(view);
        }
        // A ScrollView takes a single child, hence the wrapping LinearLayout; long content scrolls
        // inside the dialog.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        // Returns the dialog already shown; OK only dismisses it.
        return new AlertDialog.Builder(context).setTitle(title).setView(scrollView)
                .setPositiveButton("确定", null).show();
    }

    /**
     * 标题 + 文字
     */
    public static Dialog ShowTextDialog(Context context, String title, String content) {
        // Same dialog as showRecordDialog, but with a text message instead of views.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton("确定", null).show();
    }
}
