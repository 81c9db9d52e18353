/*
 * Edits five lifestyle entries of a patient archive, each shown in a TextView and chosen from a
 * fixed three-option list. setDataEntity must be called before the view is bound, because
 * afterBindView runs initMsg, which dereferences the entity to fill the five fields. Tapping a row
 * opens a NumberPickerPop with that row's options. Picking an option overwrites the field's text
 * and calls postInfo on the parent EditMyRchiveFragment, which can read the values back through
 * the five getters.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.NumberPickerPop;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RchiveCustomFragment extends BaseFragment {
    /**
     * Each array lists one field's options in display order. The picker reports both the chosen
     * string and its position, but only the string is stored, so a field's value is the option
     * text itself.
     */
    private static final String[] exerciseOptions = {"从不", "偶尔" , "经常"};
    private static final String[] sleepOptions = {"失眠多梦", "正常", "困倦嗜睡"};
    private static final String[] dietaryOptions = {"食欲不振", "三餐正常" , "饮食不规律"};
    private static final String[] emotionalOptions = {"低落", "轻松", "烦躁"};
    private static final String[] workOptions = {"拖沓犹豫", "按部就班", "雷厉风行"};
    private MyPatientListBean.DataEntity dataEntity;
    @Bind(R.id.everyday_fitness)
    TextView everydayFitness;
    @Bind(R.id.sleep_quality)
    TextView sleepQuality;
    @Bind(R.id.dietary_habit)
    TextView dietaryHabit;
    @Bind(R.id.emotional)
    TextView emotional;
    @Bind(R.id.work_state)
    TextView workState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rchive_custom;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initMsg();
    }

    @OnClick({R.id.rl_everyday_fitness, R.id.rl_sleep_quality, R.id.rl_dietary_habit,
            R.id.rl_emotional, R.id.rl_work_state})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The case ids match the five ids in the @OnClick list, so default is reached only for an
        // id that has no case.
        switch (view.getId()) {
            case R.id.rl_everyday_fitness:
                set(everydayFitness, exerciseOptions);
                break;
            case R.id.rl_sleep_quality:
                set(sleepQuality, sleepOptions);
                break;
            case R.id.rl_dietary_habit:
                set(dietaryHabit, dietaryOptions);
                break;
            case R.id.rl_emotional:
                set(emotional, emotionalOptions);
                break;
            case R.id.rl_work_state:
                set(workState, workOptions);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The text shown before any pick comes straight from the entity, one getter per field.
     */
    public void initMsg() {
        everydayFitness.setText(dataEntity.getExercise());
        sleepQuality.setText(dataEntity.getSleep());
        dietaryHabit.setText(dataEntity.getDietary());
        emotional.setText(dataEntity.getMentality());
        workState.setText(dataEntity.getWorking());
    }

    // Shows a picker at the bottom; the chosen option is written to the view and posted by the parent
    private void set(final TextView textView, String[] arr) {
        NumberPickerPop numberPickerPop = new NumberPickerPop(getActivity(), arr);
        // The popup is anchored to the root view inside the fragment's layout, centred
        // horizontally at the bottom with zero offsets.
        numberPickerPop.showAtLocation((View) rootView.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        numberPickerPop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String text, int position) {
                // The text is set before postInfo runs, so the parent reads the new choice through
                // the getters. The cast requires the parent fragment to be an
                // EditMyRchiveFragment.
                textView.setText(text);
                ((EditMyRchiveFragment) RchiveCustomFragment.this.getParentFragment()).postInfo();
            }
        });
    }

    /**
     * Each getter returns the current on-screen text: the picked option after a selection, or the
     * value loaded by initMsg before one.
     */
    public String geteverydayFitness() {
        return this.everydayFitness.getText().toString();
    }

    public String getsleepQuality() {
        return this.sleepQuality.getText().toString();
    }

    public String getdietaryHabit() {
        return this.dietaryHabit.getText().toString();
    }

    public String getemotional() {
        return this.emotional.getText().toString();
    }

    public String getworkState() {
        return this.workState.getText().toString();
    }

    /**
     * Only stores the reference; the fields are filled from it once the view is bound.
     */
    public void setDataEntity(MyPatientListBean.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }
}
