/*
 * Shows a small untitled dialog with one delete action, sized in onStart to 70% of the screen
 * width and 60dp tall, and centered. Callers open it with the four-argument show, which stores the
 * triggering view in the public field v and gives a short vibration, and register an
 * OnDeleteClickListener. A tap on the delete view, wired by the ButterKnife binder, calls that
 * listener if one is set. A touch outside the dialog cancels it.
 */
package com.alroto.bat.views;

import android.app.Service;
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
import com.alroto.bat.base.ui.BaseDialogFragment;
import com.alroto.bat.modules.study.groupUtil.Utils;

public class DeleteOptionDialogFragment extends BaseDialogFragment {

    private OnDeleteClickListener onDeleteClickListener;


    @Override
    public void bindLayout(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.dialog_delete_option, container, false);
        // The instance is not retained, so onDeleteClickListener and v never outlive the
        // activity that set them across configuration changes.
        setRetainInstance(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An outside touch dismisses the dialog without calling the delete listener.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * 显示对话框,并记录触发的视图
     */
    public void show(FragmentManager manager, Context context, String tag, View anchorView) {
        super.show(manager, tag);
        // The anchor is kept on the fragment so the listener's owner can read v when delete is
        // tapped.
        this.v = anchorView;
        //短暂震动提示
        try {
            // Any failure to get or use the vibrator, such as a missing service or a missing
            // vibrate permission, is swallowed so the dialog still shows.
            Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        } catch (Exception e) {

        }
    }

    public View v;


    @Override
    public void onStart() {
        super.onStart();
        //设置显示宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Example: a 1080-pixel-wide screen gives a 756-pixel dialog. The height stays fixed at
        // 60dp converted to pixels whatever the content.
        params.width = (int) (dm.widthPixels * 0.7);
        params.height = Utils.dip2px(getActivity(), 60);
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    @OnClick(R.id.delete)
    void clickDelete() {
        // With no listener set, a tap does nothing and the dialog stays open, because this method
        // never dismisses it.
        if (onDeleteClickListener != null) {
            onDeleteClickListener.OnClick();
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void OnClick();
    }


}
