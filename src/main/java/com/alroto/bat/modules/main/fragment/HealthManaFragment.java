/*
 * Health tab that adds DiseaseSymptomExamFragment into its container the first time the page is
 * both built and visible. setUserVisibleHint covers a page that becomes visible after its view
 * exists, and afterBindView covers a view built while the page is already visible.
 */
package com.alroto.bat.modules.main.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.diseaseManage.DiseaseSymptomExamFragment;

/**
 * 健康360（首页第3个标签，需登录后进入）：疾病管理（我的疾病、检查项目）挂在本页下
 */
public class HealthManaFragment extends BaseFragment {

    /**
     * Set once the add is tried, so later visibility changes do nothing.
     */
    private boolean diseaseShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_mana;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        ((TextView) rootView.findViewById(R.id.tv_titleBar_title)).setText(R.string.health_manager);
        // Covers a hint set to true before the view existed, when setUserVisibleHint skipped the
        // add.
        if (getUserVisibleHint()) {
            showDiseaseManage();
        }
    }

    /**
     * 页面预加载时不请求：本页第一次显示给已登录用户时才加入疾病管理
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            showDiseaseManage();
        }
    }

    private void showDiseaseManage() {
        if (!diseaseShown) {
            diseaseShown = true;
            // After recreation the FragmentManager restores the child, so this check avoids adding
            // a second copy.
            if (getChildFragmentManager().findFragmentById(R.id.fl_disease_manage) == null) {
                // Allowing state loss means the add does not throw when it runs after state was
                // saved, though the add may then be lost.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fl_disease_manage, new DiseaseSymptomExamFragment()).commitAllowingStateLoss();
            }
        }
    }
}
