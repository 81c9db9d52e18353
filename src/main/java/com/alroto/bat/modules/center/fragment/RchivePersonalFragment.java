/*
 * Edits height and weight on the record screen. The parent must call setDataEntity before the view
 * is bound for stored values to appear. A tap on either row opens a NumberPickerPop, and each pick
 * updates the label and asks the parent EditMyRchiveFragment to post. The parent reads the current
 * values back through getHeight and getWeight.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.NumberPickerPop;
import com.alroto.bat.modules.center.bean.MyPatientListBean;

/**
 * 个人资料 tab of the record editor: height (cm) and weight (kg), each picked from a number list;
 * a pick is written to the view and posted by the parent EditMyRchiveFragment.
 */
public class RchivePersonalFragment extends BaseFragment implements View.OnClickListener {

    private MyPatientListBean.DataEntity dataEntity;
    private TextView height;
    private TextView weight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rchive_personal;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        height = (TextView) rootView.findViewById(R.id.height);
        weight = (TextView) rootView.findViewById(R.id.weight);
        rootView.findViewById(R.id.rl_height).setOnClickListener(this);
        rootView.findViewById(R.id.rl_weight).setOnClickListener(this);
        if (dataEntity != null) {
            // The int cast drops any fraction without rounding, so 172.6 shows as 172.
            height.setText((int) dataEntity.getHeight() + "");
            weight.setText((int) dataEntity.getWeight() + "");
        }
    }

    @Override
    public void onClick(View view) {
        // Every click that is not the height row is treated as the weight row, because only those
        // two rows get this listener.
        if (view.getId() == R.id.rl_height) {
            set(height, 250, 1, 170);
        } else {
            set(weight, 150, 1, 50);
        }
    }

    /**
     * Arguments are max, min and default: height runs from 1 to 250 with 170 preselected, and
     * weight from 1 to 150 with 50 preselected.
     */
    private void set(final TextView textView, int max, int min, int def) {
        NumberPickerPop pop = new NumberPickerPop(getActivity(), max, min, def);
        pop.showAtLocation((View) rootView.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String text, int position) {
                // getParentFragment() is cast to EditMyRchiveFragment, so this fragment must be
                // nested inside one or the cast throws ClassCastException.
                textView.setText(text);
                ((EditMyRchiveFragment) getParentFragment()).postInfo();
            }
        });
    }

    /**
     * Returns the label text as shown; before afterBindView runs, height is null and this call
     * throws NullPointerException.
     */
    public String getHeight() {
        return height.getText().toString();
    }

    public String getWeight() {
        return weight.getText().toString();
    }

    public void setDataEntity(MyPatientListBean.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }
}
