/*
 * Shows a short timed step: it displays the signed-in user's name when one is known, then after
 * 1500 ms opens the steps activity at fragment 5 and finishes the current activity. Back presses
 * are swallowed while it waits, and the handler's pending jump is cancelled on destroy.
 */
package com.alroto.bat.modules.home.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.home.NativeMedicineStepsActivity;

public class NativeMediStepThirdFragment extends BaseFragment {

    @Bind(R.id.tv_name)
    TextView tv_name;
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_museum_stepthird;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Checks both the user info and its name, so a missing or empty name leaves the layout's
        // default text in place.
        if (BATApplication.getInstance().getUserInfo()!=null&&!TextUtils.isEmpty(BATApplication.getInstance().getUserInfo().getUserName())){
            tv_name.setText(""+BATApplication.getInstance().getUserInfo().getUserName());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, NativeMedicineStepsActivity.class);
                // The steps activity reads this extra to pick which step to show next.
                intent.putExtra("fragment", 5);
                startActivity(intent);
                getActivity().finish();
            }
        }, 1500);
    }

    @Override
    protected boolean onBackPressed() {
        // Returning true consumes every back press, so the user cannot leave before the timed
        // jump.
        return true;
    }

    @Override
    public void onDestroy() {
        //界面销毁（如旋转）时取消未执行的跳转，重建后的界面会重新计时
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
