/*
 * Shows the training studio screen. After BaseFragment binds the views, it opens a loading dialog
 * and requests the course categories from the server. When the reply arrives, it builds one pager
 * page per category behind a leading "All" page and links the tabs to the pager. The left
 * title-bar area finishes the host activity, the right area opens an external web page through a
 * VIEW intent, and the search view swaps in the search hint fragment. The loading dialog field is
 * shared by the request setup and both network callbacks, and each of them closes it.
 */
package com.alroto.bat.modules.trainoffice;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.trainoffice.adapter.TrainViewPagerAdapter;
import com.alroto.bat.modules.trainoffice.bean.CourseCategoryBean;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class TrainMainFragment extends BaseFragment {
    private Dialog loading;
    private static final String YHS_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.alroto.maintenanceengineer";

    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_main;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // initData runs first so the loading dialog exists before the request starts; initView
        // only sets the title text.
        initData();
        initView();
    }

    private void initData() {
        // The dialog must be created before getCourseCategory, because the success callback, the
        // error callback and the synchronous failure path all close it.
        loading = DialogUtils.createLoadingDialog(getActivity());
        getCourseCategory();
    }

    private void initView() {
        mTitle.setText("培训工作室");
    }

    @OnClick({R.id.ll_titleBar_left, R.id.ll_titleBar_right, R.id.search})
    public void onClick(View view) {
        // The trace enter and exit calls bracket the handler, and every case breaks rather than
        // returns, so the exit call is always reached.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                getActivity().finish();
                break;
            case R.id.ll_titleBar_right:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(YHS_URL);
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.search:
                TrainSearchHintFragment fragment = new TrainSearchHintFragment();
                // Hands the hint fragment to BaseFragment.jumpToFragment, which places it in
                // R.id.container.
                jumpToFragment(R.id.container, fragment);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    private void getCourseCategory() {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String o, int method) {
                // The dialog is closed before parsing, so it is dismissed even if the JSON parsing
                // or the adapter setup below throws.
                DialogUtils.closeDialog(loading);
                Gson gson = new Gson();
                CourseCategoryBean bean = gson.fromJson(o, CourseCategoryBean.class);
                // A synthetic category with code "-1" is inserted at index 0 so the first tab
                // means "All"; if the server returns 3 categories, the pager gets 4 pages.
                CourseCategoryBean.Data tData = new CourseCategoryBean.Data();
                tData.setCode("-1");
                tData.setName("All");
                tData.setText("全部");
                bean.getData().add(0, tData);
                // The child fragment manager keeps the page fragments owned by this fragment, and
                // setupWithViewPager comes after setAdapter so the tabs take their titles from the
                // adapter.
                mViewPager.setAdapter(new TrainViewPagerAdapter(getChildFragmentManager(), bean.getData()));
                mTabLayout.setupWithViewPager(mViewPager);
            }

            @Override
            public void callError(Throwable o, int method) {
                DialogUtils.closeDialog(loading);
            }
        });
        // Requests the enum list filtered by category=CourseCategory; the reply is parsed above as
        // a CourseCategoryBean.
        RequestParams params = new RequestParams(BaseConstants.YHS_SERVER_URL + "api/Teacher/GetEnums");
        params.addQueryStringParameter("category", "CourseCategory");
        // If get throws here, no callback will run, so the dialog is closed in the catch instead.
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            DialogUtils.closeDialog(loading);
            e.printStackTrace();
        }
    }

}
