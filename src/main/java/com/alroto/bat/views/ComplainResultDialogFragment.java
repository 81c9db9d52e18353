/*
 * Shows a fixed confirmation message with one button and calls the registered listener when that
 * button is pressed.
 */
package com.alroto.bat.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * 投诉提交成功的提示，按“确定”后回调 OnClickListener
 */
public class ComplainResultDialogFragment extends DialogFragment {

    public interface OnClickListener {
        void OnClick();
    }

    private OnClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnClickListener listener) {
        onDeleteClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside touches cannot close the dialog, so the confirm button is the
        // only way out. The AlertDialog button dismisses it, and the listener, if set, runs as
        // well.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity()).setMessage("投诉已提交，我们会尽快处理")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.OnClick();
                        }
                    }
                }).create();
    }
}
