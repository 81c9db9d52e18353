/*
 * Builds a bottom-anchored dialog in code with a text field and a send button. Pressing send trims
 * the text and hands it to the listener only when something is left. The unsent draft lives in the
 * comment field: onDestroyView copies the field's text into it and onCreateDialog writes it back,
 * so a re-shown dialog still holds the draft until clearComment empties both. The hint follows the
 * same pattern and can be set before or after the view exists.
 */
package com.alroto.bat.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 底部评论/回复输入框：点“发送”把非空内容交给 OnSendClickListener
 */
public class InputDialog extends DialogFragment {

    public interface OnSendClickListener {
        void OnClick(String comment);
    }

    private OnSendClickListener onSendClickListener;
    private EditText editText;
    private String hint = "说点什么吧";
    /**
     * Draft text that outlives the view; it stays empty until onDestroyView first saves it.
     */
    private String comment = "";

    public void setOnSendClickListener(OnSendClickListener listener) {
        onSendClickListener = listener;
    }

    public void setEt_Hint(String hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /**
     * 清空已输入的内容（发送成功后调用）
     */
    public void clearComment() {
        comment = "";
        // The view exists only while the dialog is built, so only the stored draft is cleared when
        // it is absent.
        if (editText != null) {
            editText.setText("");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(getActivity());
        editText.setHint(hint);
        editText.setText(comment);
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to an empty string and is dropped, e.g. "  " sends
                // nothing; the dialog is not dismissed here in either case.
                String text = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && onSendClickListener != null) {
                    onSendClickListener.OnClick(text);
                }
            }
        });
        // Width 0 with weight 1 gives the field all the width the button leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(send);
        Dialog dialog = new Dialog(getActivity());
        // Must come before setContentView, because a window feature can't be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (editText != null) {
            comment = editText.getText().toString();
        }
        super.onDestroyView();
    }
}
