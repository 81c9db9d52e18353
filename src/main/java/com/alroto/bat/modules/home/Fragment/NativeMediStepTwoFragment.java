/*
 * Collects one answer from each of five radio groups. On the next button, it serialises the
 * answers into a JSON array string, saves that under the "bodyState" preference and opens the
 * steps activity with step 4. Each group's change listener writes its selected label into a fixed
 * slot of itemValue, so the array holds the latest choice per group. goToNext calls getValue to
 * build the string from the slots before it stores it.
 */
package com.alroto.bat.modules.home.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.home.NativeMedicineStepsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地中医 填写身体情况
 */
public class NativeMediStepTwoFragment extends BaseFragment  {

    /**
     * RadioGroup reports -1 when its selection is cleared, so this case turns a cleared group back
     * into an empty answer.
     */
    private static final int NO_CHECKED = -1;
    @Bind(R.id.rl_jianshen)
    RadioGroup rg_jianshen;
    @Bind(R.id.rl_shuimian)
    RadioGroup rg_shuimian;
    @Bind(R.id.rl_yinshi)
    RadioGroup rg_yinshi;
    @Bind(R.id.rl_qingxu)
    RadioGroup rg_qingxu;
    @Bind(R.id.rl_gongzuo)
    RadioGroup rg_gongzuo;

    @Bind(R.id.btn_next_step)
    Button btn_next_step;
    /**
     * Current label per group. Each starts empty and is overwritten only by its own group's
     * listener.
     */
    private String jianshen ="";
    private String shuimian = "";
    private String yinshi = "";
    private String qingxu = "";
    private String gongzuo = "";
    /**
     * Slot i holds the answer of the i-th listener registered below, indexes 0 to 4. A slot stays
     * null until its group first changes, and getValue treats null the same as empty.
     */
    private String []itemValue = new String[5];
    private String mFinalValue = "";
    /**
     * getValue appends five entries on every call, so this list grows by five with each click of
     * the next button.
     */
    private List<String> mList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_museum_steptwo;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        // The group fields must already be bound here, or setting their listeners throws a
        // NullPointerException.
        getRadioButtonInfo();
    }

    private void getRadioButtonInfo() {
        //锻炼
        rg_jianshen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id that matches no case keeps the previous label, which is still copied into
                // the slot. The slot therefore only ever holds an empty string or one of the three
                // labels.
                switch (checkedId){
                    case NO_CHECKED:
                        jianshen= "";
                        break;
                    case R.id.rl_jianshen_rb1://从不
                        jianshen = "从不";
                        break;
                    case R.id.rl_jianshen_rb2://偶尔
                        jianshen = "偶尔";
                        break;
                    case R.id.rl_jianshen_rb3://经常
                        jianshen = "经常";
                        break;
                    default:
                        break;
                }
                itemValue[0] = jianshen;
            }
        });
        //睡眠
        rg_shuimian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case NO_CHECKED:
                        shuimian= "";
                        break;
                    case R.id.rl_shuimian_rb1://失眠多梦
                        shuimian = "失眠多梦";
                        break;
                    case R.id.rl_shuimian_rb2://正常
                        shuimian = "正常";
                        break;
                    case R.id.rl_shuimian_rb3://困倦嗜睡
                        shuimian = "困倦嗜睡";
                        break;
                    default:
                        break;
                }
                itemValue[1] = shuimian;
            }
        });
        //饮食
        rg_yinshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case NO_CHECKED:
                        yinshi= "";
                        break;
                    case R.id.rl_yinshi_rb1://食欲不振
                        yinshi = "食欲不振";
                        break;
                    case R.id.rl_yinshi_rb2://正常
                        yinshi = "三餐正常";
                        break;
                    case R.id.rl_yinshi_rb3://饮食不规律
                        yinshi = "饮食不规律";
                        break;
                    default:
                        break;
                }
                itemValue[2] = yinshi;
            }
        });
        //情绪
        rg_qingxu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                        case NO_CHECKED:
                            qingxu= "";
                            break;
                        case R.id.rl_qingxu_rb1://低落
                            qingxu = "低落";
                            break;
                        case R.id.rl_qingxu_rb2://轻松
                            qingxu = "轻松";
                            break;
                        case R.id.rl_qingxu_rb3://烦躁
                            qingxu = "烦躁";
                            break;
                    default:
                        break;
                }
                itemValue[3] = qingxu;
            }
        });
        //工作
        rg_gongzuo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case NO_CHECKED:
                        gongzuo= "";
                        break;
                    case R.id.rl_gongzuo_rb1://拖沓犹豫
                        gongzuo = "拖沓犹豫";
                        break;
                    case R.id.rl_gongzuo_rb2://按部就班
                        gongzuo = "按部就班";
                        break;
                    case R.id.rl_gongzuo_rb3://雷厉风行
                        gongzuo = "雷厉风行";
                        break;
                    default:
                        break;
                }
                itemValue[4] = gongzuo;
            }
        });
    }

    @OnClick(R.id.btn_next_step)
    void goToNext(){

        // This must run before the preference is written. Otherwise mFinalValue would still hold
        // the previous click's result or its initial empty string.
        getValue();
        Intent intent = new Intent(context,NativeMedicineStepsActivity.class);
        // Step index 4 is passed here, while the museum fragment passes 3 from its own button.
        intent.putExtra("fragment",4);
        SPUtils.putString("bodyState", mFinalValue);
        // Reads the preference back, so the log shows what was actually stored.
        LogUtil.i("NativeMedicine","存入值bodyState:" + SPUtils.getString("bodyState",""));
        // The cast that follows requires context to be an Activity. Finishing it after
        // startActivity removes this screen from the back stack.
        startActivity(intent);
        ((Activity)context).finish();
    }

    private void getValue() {
        try{
            String finalValue = "";
            // Each slot becomes an object with a 1-based id, and the result key is added only for
            // a non-empty answer. For example, if slot 0 holds "A", slot 2 holds "B" and the
            // others are empty, the output is
            // [{"id":"1","result":"A"},{"id":"2"},{"id":"3","result":"B"},{"id":"4"},{"id":"5"}].
            for (int i = 0; i < itemValue.length; i++) {
                String sValue;
                if (!TextUtils.isEmpty(itemValue[i])) {
                    // Labels are inserted without escaping, so they must contain no quotes or
                    // backslashes for the string to stay valid JSON.
                    sValue = "{\"id\":\"" + (i + 1) + "\",\"result\":\"" + itemValue[i] + "\"}";
                } else {
                    sValue = "{\"id\":\"" + (i + 1) + "\"}";
                }
                mList.add(sValue);
                // A comma follows every entry except the last, which gives a comma-separated list
                // of all five.
                if (i == itemValue.length - 1) {
                    finalValue = finalValue.concat(sValue);
                } else {
                    finalValue = finalValue.concat(sValue + ",");
                }
            }
            // finalValue starts empty on each call, so mFinalValue reflects only the current
            // slots.
            mFinalValue = "[" + finalValue + "]";
            LogUtil.i("NativeMediStep","finalValue:"+finalValue);
            LogUtil.i("NativeMediStep","mFinalValue:"+mFinalValue);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }
}
