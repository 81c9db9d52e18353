/*
 * Shows a service-record menu. After binding, it sets the title and makes the back control
 * visible. Each of three entries starts PersonCenterActivity with a fragment code that selects the
 * screen to open. Every launch passes moduleId 4 and the inherited start time, and builds the
 * module name by appending a record label to the inherited base name.
 */
package com.alroto.bat.modules.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.center.PersonCenterActivity;

public class ServerNotesFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_servernotes;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("服务记录");
        mLeftImage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Finishing the host activity closes this screen together with the rest of that activity.
        getActivity().finish();
    }

    @OnClick(R.id.civ_register_notes)
    void clickCivFeedbacl() {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        // Codes 5, 6 and 15 are read by PersonCenterActivity to choose the fragment it shows.
        intent.putExtra("fragment", 5);
        intent.putExtra("moduleName", baseModuleName + "-挂号记录");
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }

    @OnClick(R.id.civ_light)
    void clickCivLight() {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra("fragment", 6);
        intent.putExtra("moduleName", baseModuleName + "-轻问诊记录");
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }

    @OnClick(R.id.civ_healthtest)
    void clickHealthTest() {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra("fragment", 15);
        intent.putExtra("moduleName", baseModuleName + "-健康评测记录");
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }
}
