/*
 * Factory for AlertDialogs built through one private helper. The helper adds the title and each
 * button only when their text is non-empty, and it blocks dismissal by an outside tap. The
 * single-button variant is shown before it returns; the two-button variant is returned unshown.
 */
package com.alroto.bat.modules.registration.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 统一样式的提示对话框
 */
public class CustomedDialog extends AlertDialog {

    /**
     * Protected, so instances come from the static factories or from subclasses.
     */
    protected CustomedDialog(Context context) {
        super(context);
    }

    /**
     * 无标题、单按钮的提示，创建后即显示
     */
    public static CustomedDialog getNoTittleInstance(Context context, String msg, String btn,
                                                     DialogInterface.OnClickListener listener) {
        // A null negative label leaves only the positive button, and a null title leaves the
        // dialog without a title.
        CustomedDialog dialog = create(context, null, msg, btn, null, listener, null);
        dialog.show();
        return dialog;
    }

    /**
     * 确定/取消两个按钮的对话框，由调用者 show()
     */
    public static CustomedDialog getSystemInstance(Context context, String title, String msg,
                                                   String positive, String negative,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        return create(context, title, msg, positive, negative, positiveListener, negativeListener);
    }

    private static CustomedDialog create(Context context, String title, String msg, String positive,
                                         String negative, DialogInterface.OnClickListener l1,
                                         DialogInterface.OnClickListener l2) {
        CustomedDialog dialog = new CustomedDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        if (!TextUtils.isEmpty(positive)) {
            // An empty label skips the button even when a listener is given, so that listener
            // never runs.
            dialog.setButton(BUTTON_POSITIVE, positive, l1);
        }
        if (!TextUtils.isEmpty(negative)) {
            dialog.setButton(BUTTON_NEGATIVE, negative, l2);
        }
        // Outside taps no longer dismiss the dialog; the back key still can unless the caller also
        // calls setCancelable(false).
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
