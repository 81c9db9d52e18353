/*
 * Shows a waiting dialog with no title bar and a transparent window background. Its message text
 * is the fragment's tag, meaning the string passed as the tag when the dialog is shown.
 */
package com.alroto.bat.modules.registration.view;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alroto.bat.R;

public class WaitingDialogFragment extends DialogFragment {

    //Dialog显示的信息内容
    private String mMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the content view is set, and onCreateView
        // runs before the dialog receives its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.fragment_wait_dialog, container, false);
        TextView tvMsg = (TextView) view.findViewById(R.id.message);
        // Because the tag doubles as the message, showing the dialog with a null or empty tag
        // hides the text view entirely.
        mMessage = getTag();
        if (TextUtils.isEmpty(mMessage)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(mMessage);
        }
        return view;
    }
}
