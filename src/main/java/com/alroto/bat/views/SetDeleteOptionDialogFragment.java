/*
 * Shows a small centered dialog with delete and edit actions. Clicks are forwarded to whichever
 * listeners the caller set; clicks without a listener do nothing. onStart sizes the window to 70
 * percent of the screen width and 100 dp high. The extra show overload also vibrates briefly.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseDialogFragment;
import com.alroto.bat.modules.group.groupUtil.Utils;

public class SetDeleteOptionDialogFragment extends BaseDialogFragment {

    private OnDeleteClickListener onDeleteClickListener;
    private OnSetClickListener onSetClickListener;

    @Override
    public void bindLayout(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_edit_delete_option, container, false);
        // The instance is not retained, so the listeners set on it never outlive the activity
        // that set them across configuration changes.
        setRetainInstance(false);
    }

    /**
     * This runs before DialogFragment attaches the view to the dialog, which is when a window
     * feature can still be requested.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 去掉dialog的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //点外面取消掉Dialog
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * The fragment transaction is committed first. Any exception from the 50 ms vibration, such as
     * a missing service or permission, is swallowed so the dialog is still shown.
     */
    public void show(FragmentManager manager, Context context, String tag) {
        super.show(manager, tag);
        try {
            Vibrator vib = (Vibrator) context.getSystemService(Context
                    .VIBRATOR_SERVICE);
            vib.vibrate(50);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onStart() {
        // The size is applied after super.onStart, once the dialog's window exists, so it
        // overrides the layout's own dimensions.
        super.onStart();
        //获取屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // For example, a screen 1080 pixels wide gives a dialog 756 pixels wide, truncated to an
        // int.
        lp.width = (int) (dm.widthPixels * 0.7);
        lp.height = Utils.dip2px(getActivity(), 100);
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * The dialog is not dismissed here, so it stays open unless the listener dismisses it.
     */
    @OnClick(R.id.delete)
    void clickDelete() {
        if (onDeleteClickListener != null) {
            onDeleteClickListener.OnClick();
        }
    }

    @OnClick(R.id.set)
    void clickEdit() {
        if (onSetClickListener != null) {
            onSetClickListener.OnClick();
        }
    }

    public interface OnDeleteClickListener {
        void OnClick();
    }

    public interface OnSetClickListener {
        void OnClick();
    }

    /**
     * The listeners are not saved, so after the fragment is recreated they are null and taps are
     * ignored until they are set again.
     */
    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnSetClickListener(OnSetClickListener onSetClickListener) {
        this.onSetClickListener = onSetClickListener;
    }

}
