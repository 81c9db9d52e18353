/*
 * Lets the user pick a height and a weight on two ruler views and mirrors each value into a label.
 * On the result button, it stores both values as strings in preferences and opens the steps
 * activity with step 3. The ruler listeners keep mHeight and mWeight current for
 * onChooseResultClick. Before any scroll, these fields hold the defaults 170 and 60.
 */
package com.alroto.bat.modules.home.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.home.NativeMedicineStepsActivity;
import com.alroto.bat.modules.home.view.ruleview.ScaleRulerView;

/**
 * 本地中医 博物馆 填写身高、体重
 */
public class NativeMedicineMuseumFragment extends BaseFragment {
    //默认身高
    private float mHeight = 170;
    //身高尺寸最大值
    private float mMaxHeight = 250;
    //身高尺寸最小值
    private float mMinHeight = 0;
    //默认体重
    private float mWeight = 60;
    //体重尺寸最大值
    private float mMaxWeight = 250;
    //体重尺寸最小值
    private float mMinWeight = 0;

    @Bind(R.id.scaleWheelView_height)
    ScaleRulerView mHeightWheelView;
    @Bind(R.id.tv_user_height_value)
    TextView mHeightValue;
    @Bind(R.id.scaleWheelView_weight)
    ScaleRulerView mWeightWheelView;
    @Bind(R.id.tv_user_weight_value)
    TextView mWeightValue;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_native_medicine_museum;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        init();
    }

    /**
     * The labels are filled from the defaults before the rulers are set up, so they show values
     * even if no change event ever arrives.
     */
    private void init() {
        // Height is shown truncated to an integer, so 170.6 displays as 170. Weight keeps its
        // decimal, so the default shows 60.0.
        mHeightValue.setText(""+(int)mHeight);
        mWeightValue.setText(""+mWeight);
        mHeightWheelView.initViewParam(mHeight, mMaxHeight, mMinHeight);
        //监听身高尺值改变
        mHeightWheelView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mHeightValue.setText(""+(int)value);
                mHeight = value;
            }
        });
        mWeightWheelView.initViewParam(mWeight, mMaxWeight, mMinWeight);
        //监听体重尺值改变
        mWeightWheelView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mWeightValue.setText(""+value);
                mWeight = value;
            }
        });
    }

    @OnClick(R.id.iv_back)
    void goBack(){
        getActivity().finish();
    }

    @OnClick(R.id.btn_choose_result)
    void onChooseResultClick(){
        Intent intent = new Intent(context,NativeMedicineStepsActivity.class);
        intent.putExtra("fragment",3);
        // The raw floats are saved, so an untouched height is stored as "170.0" rather than the
        // "170" shown.
        SPUtils.putString("mHeight",""+mHeight);
        SPUtils.putString("mWeight",""+mWeight);
        // The cast that follows requires context to be an Activity. Finishing it removes this
        // screen from the back stack.
        startActivity(intent);
        ((Activity)context).finish();
    }
}
