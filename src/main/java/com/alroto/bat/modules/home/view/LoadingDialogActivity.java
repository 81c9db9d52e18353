/*
 * Builds a centred vertical layout in code, with a spinner above one message line, and uses it as
 * the dialog's content.
 */
package com.alroto.bat.modules.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：圆形进度条加一行提示；dismiss() 可在子线程调用（Dialog 会转到主线程执行）
 */
public class LoadingDialogActivity extends Dialog {
    private final TextView tvMsg;

    public LoadingDialogActivity(Context context) {
        super(context);
        // The back key does not close it; only dismiss() does.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels, e.g. 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        layout.addView(tvMsg);
        setContentView(layout);
    }

    public void show(String msg) {
        // The text is set before showing, so the dialog does not appear with the previous message.
        tvMsg.setText(msg);
        show();
    }
}
