/*
 * Dialog built entirely in code, with four stacked text rows added through addItem. Each row first
 * dismisses the dialog and then calls its own listener, so the cancel row, which has a null
 * listener, only dismisses.
 */
package com.alroto.bat.modules.health3s.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 记饮食的方式选择：拍照、相册、手动输入、取消。选中后关闭对话框再回调
 */
public class ChoosePictureDialog extends Dialog {

    public ChoosePictureDialog(Context context, View.OnClickListener takePicListener,
                               View.OnClickListener pickPicListener, View.OnClickListener manualListener) {
        super(context);
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addItem(layout, "拍照", takePicListener);
        addItem(layout, "从相册选择", pickPicListener);
        addItem(layout, "手动输入", manualListener);
        addItem(layout, "取消", null);
        setContentView(layout);
        // After the content is set, the window is pinned to the bottom of the screen and stretched
        // to full width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addItem(LinearLayout layout, String text, final View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER);
        // 14dp converted to pixels, for example 42 px of padding at density 3.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even if the listener then throws or opens
                // another screen.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
