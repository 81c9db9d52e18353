/*
 * Lets the user pick a chart time range and toggle a switch, then saves both and announces them.
 * afterBindView seeds the selection from the fragment arguments, and the row handlers move the
 * single visible check mark through setTimeSign. clickSave stores timeSign and the switch state in
 * shared preferences, posts a ChartSettingEvent on the default EventBus and closes the fragment by
 * popping the back stack. Views must already be bound when afterBindView runs, since setTimeSign
 * touches every check mark.
 */
package com.alroto.bat.modules.diseaseManage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.group.event.ChartSettingEvent;
import com.alroto.bat.views.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class ChartSettingFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.iv_oneMonth)
    ImageView iv_oneMonth;
    @Bind(R.id.iv_threeMonth)
    ImageView iv_threeMonth;
    @Bind(R.id.iv_sixMonth)
    ImageView iv_sixMonth;
    @Bind(R.id.iv_oneYear)
    ImageView iv_oneYear;
    @Bind(R.id.iv_twoYear)
    ImageView iv_twoYear;
    @Bind(R.id.iv_all)
    ImageView iv_all;
    @Bind(R.id.sb_md)
    SwitchButton sb_md;

    /**
     * Range code: 1, 3, 6, 12 or 24 for that many months, 0 for all; stays 3 until the arguments
     * set it.
     */
    private int timeSign = 3;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_setting;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        try {
            Bundle bundle = getArguments();
            // A missing "other" key reads as 0 and so selects all, and a missing "other1" reads as
            // false; a null Bundle throws here and falls to the catch.
            setTimeSign(bundle.getInt("other"));
            if(bundle.getBoolean("other1")){
                sb_md.setChecked(true);
            }else {
                sb_md.setChecked(false);
            }
        }catch (Exception e){
            // Any failure while reading the arguments resets to three months with the switch on.
            setTimeSign(3);
            sb_md.setChecked(true);
        }
        initTitleBar();
    }
    private void initTitleBar() {
        iv_titleBar_left.setVisibility(View.VISIBLE);
        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        iv_titleBar_right.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("显示设置");
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_titleBar_right)
    void clickSave() {

        // commit writes synchronously, so both values are stored before the event is posted and
        // the fragment closes.
        SharedPreferences sp = context.getSharedPreferences("oc",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("mcec",sb_md.isChecked());
        editor.putInt("mctc",timeSign);
        editor.commit();
        // Subscribers receive the same two values just written to the preferences.
        EventBus.getDefault().post(new ChartSettingEvent(timeSign,sb_md.isChecked()));
        fragmentManager.popBackStack();
    }

    @OnClick(R.id.iv_titleBar_left)
    void clickCancel() {
        // Leaves without writing or posting anything, so the stored settings keep the previous
        // choice.
        fragmentManager.popBackStack();
    }

    @OnClick(R.id.rl_oneMonth)
    void clickOneMonth() {
        // Clicking the row that is already ticked does nothing, which skips hiding and reshowing
        // the same mark.
        if (iv_oneMonth.getVisibility() != View.VISIBLE)
            setTimeSign(1);
    }

    @OnClick(R.id.rl_threeMonth)
    void clickThreeMonth() {
        if (iv_threeMonth.getVisibility() != View.VISIBLE)
            setTimeSign(3);
    }

    @OnClick(R.id.rl_sixMonth)
    void clickSixMonth() {
        if (iv_sixMonth.getVisibility() != View.VISIBLE)
            setTimeSign(6);
    }

    @OnClick(R.id.rl_oneYear)
    void clickOneYear() {
        if (iv_oneYear.getVisibility() != View.VISIBLE)
            setTimeSign(12);
    }

    @OnClick(R.id.rl_twoYear)
    void clickTwoYear() {
        if (iv_twoYear.getVisibility() != View.VISIBLE)
            setTimeSign(24);
    }

    @OnClick(R.id.rl_all)
    void clickAll() {
        if (iv_all.getVisibility() != View.VISIBLE)
            setTimeSign(0);
    }

    /**
     * Hides all six marks first so at most one is shown afterwards; for example 12 leaves only the
     * one-year mark visible. A code outside the six cases is still stored but leaves every mark
     * hidden.
     */
    private void setTimeSign(int timeSign) {
        this.timeSign = timeSign;
        iv_oneMonth.setVisibility(View.INVISIBLE);
        iv_threeMonth.setVisibility(View.INVISIBLE);
        iv_sixMonth.setVisibility(View.INVISIBLE);
        iv_oneYear.setVisibility(View.INVISIBLE);
        iv_twoYear.setVisibility(View.INVISIBLE);
        iv_all.setVisibility(View.INVISIBLE);
        switch (timeSign) {
            case 1:
                iv_oneMonth.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_threeMonth.setVisibility(View.VISIBLE);
                break;
            case 6:
                iv_sixMonth.setVisibility(View.VISIBLE);
                break;
            case 12:
                iv_oneYear.setVisibility(View.VISIBLE);
                break;
            case 24:
                iv_twoYear.setVisibility(View.VISIBLE);
                break;
            case 0:
                iv_all.setVisibility(View.VISIBLE);
                break;
        }
    }
}
