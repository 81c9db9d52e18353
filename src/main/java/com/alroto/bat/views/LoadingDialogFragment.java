/*
 * Shows an untitled loading dialog with a message label that neither Back nor an outside touch can
 * close. Each show overload first stores the text, as empty, a given string, or a resource looked
 * up through the application context, and then asks the fragment manager to show. onViewCreated
 * later copies that text into tv_loading and installs a key listener that swallows Back.
 */
package com.alroto.bat.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.ui.BaseDialogFragment;

public class LoadingDialogFragment extends BaseDialogFragment {

    @Bind(R.id.tv_loading)
    TextView tv_loading;

    private String text;

    @Override
    public void bindLayout(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)//拦截返回键,不让对话框消失
                {
                    // Returning true consumes both the down and up events of Back, so the dialog's
                    // default cancel never runs; all other keys fall through.
                    return true;
                }
                return false;
            }
        });
        // The text must be stored before this runs, which every show overload does ahead of
        // super.show.
        tv_loading.setText(text);
    }


    private void setCanceled(boolean cancell) {
        getDialog().setCanceledOnTouchOutside(cancell);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Resetting to empty stops text from an earlier show on the same instance from appearing
        // again.
        this.text="";
        super.show(manager, tag);
    }

    /**
     * 显示自己的文字
     */
    public void show(FragmentManager manager, String tag, String text) {
        this.text = text;
        super.show(manager, tag);
    }

    /**
     * 显示自己的文字
     */
    public void show(FragmentManager manager, String tag, int strId) {
        // getString throws Resources.NotFoundException for an id that is not a string resource,
        // before anything is shown.
        this.text =  BaseApplication.getAppContext().getString(strId);
        super.show(manager, tag);
    }
}
