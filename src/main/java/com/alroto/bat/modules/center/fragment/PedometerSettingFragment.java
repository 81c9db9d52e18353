/*
 * Settings screen for the pedometer: a title bar with a back button, a personal-info row that
 * opens PersonCenterActivity, and a GPS switch whose state is kept in SharedPreferences under
 * "gps_isChecked", defaulting to true. afterBindView restores the switch before initListener
 * attaches its change listener, so restoring it shows no toast and writes nothing back.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.main.utils.SPUtils;
import com.alroto.bat.views.switchbutton.SwitchButton;

/**
 * <p>Description ：计步设置</p>
 *
 */
public class PedometerSettingFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.rl_setting_gps)
    RelativeLayout rl_gps;
    @Bind(R.id.rl_setting_personal_info)
    RelativeLayout rl_personal_info;
    @Bind(R.id.sb_gps)
    SwitchButton sb_gps;
    /**
     * Holds the value loaded in afterBindView; the listener's parameter of the same name shadows
     * it, so later toggles do not change this field.
     */
    private boolean isChecked = true;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pedometer_setting;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // 设置标题
        mTitleText.setText("设置");
        // 显示左侧返回键
        mLeftImage.setVisibility(View.VISIBLE);
        // 设置返回键点击监听事件
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back key is sent from a new thread because Instrumentation's synchronous key
                // injection cannot run on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        isChecked = SPUtils.getBoolean("gps_isChecked",true);
        sb_gps.setChecked(isChecked);
        initListener();
    }

    private void initListener() {
        rl_gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_personal_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                // Opens PersonCenterActivity with 1 under "fragment".
                intent.putExtra("fragment", 1);
                startActivity(intent);
            }
        });
        sb_gps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //开启
                if (isChecked){
                    Toast.makeText(getActivity(),"打开GPS",Toast.LENGTH_SHORT).show();
                }else {
                    //关闭
                    Toast.makeText(getActivity(),"关闭GPS",Toast.LENGTH_SHORT).show();
                }
                // Saving every change means the next afterBindView restores the last choice.
                SPUtils.putBoolean("gps_isChecked",isChecked);
            }
        });
    }
}
