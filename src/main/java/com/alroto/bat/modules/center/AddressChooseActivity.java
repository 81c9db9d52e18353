/*
 * A screen that shows the user's shipping addresses so one can be picked. Tapping a row posts a
 * SelectAddress event, returns the bean as the activity result and finishes. The list loads once
 * the views are bound and again on pull-to-refresh through the inherited requestList. The right
 * title-bar button opens the manager screen, and the manager's, add or edit results decide in
 * onActivityResult whether to reload. Deletion goes through a confirm dialog and then a POST whose
 * RequestCallBack reloads the list on success. The lifecycle overrides report each stage to the
 * tracing agent around the super calls.
 */
package com.alroto.bat.modules.center;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.adapter.AddressAdapter;
import com.alroto.bat.modules.center.bean.AddressInfoBean;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.modules.center.event.SelectAddress;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.views.BaseRecyclerViewAdapter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class AddressChooseActivity extends BaseAddressActivity implements AddressAdapter.OnAddressActionListener,
        TraceFieldInterface {

    /**
     * Used for the manager screen and also for editing (see onEdit), so both results arrive in the
     * first branch of onActivityResult.
     */
    private final static int REQUEST_ADDRESS_MANAGER_CODE = 102;

    /**
     * Stored by _nbs_setTrace; nothing else in this class reads it.
     */
    private NBSTraceUnit traceUnit;


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        super.afterBindView(savedInstanceState);

        tvTitleBarTitle.setText("选择收货地址");
        tvTitleBarRight.setVisibility(View.VISIBLE);
        tvTitleBarRight.setText("管理");
        // The manage button is shown only on this picker; the base layout carries it for both
        // screens.
        tvTitleBarRight.setChecked(true);


        // The add button is hidden here even though its click handler stays bound.
        btn_add_address.setVisibility(View.GONE);

        // The first load passes true, pull-to-refresh passes false, and every reload after a
        // change passes true again.
        requestList(true);
    }

    @Override
    protected void onRefreshBegin(PtrFrameLayout frame) {
        requestList(false);
    }


    @Override
    protected AddressAdapter obtainAdapter() {
        AddressAdapter adapter = new AddressAdapter(this, 100);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is both broadcast and returned, so event subscribers and the activity
                // that started this screen for a result each receive the choice.
                AddressInfoBean addressInfoBean = getAddressAdapter().getItem(position);
                EventBus.getDefault().post(new SelectAddress<>(addressInfoBean));
                Intent intent = new Intent();
                intent.putExtra("EXTRA_ADDRESS_BEAN", addressInfoBean);
                // Callers read the chosen address from the "EXTRA_ADDRESS_BEAN" extra when the
                // result is RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.setOnAddressActionListener(this);
        return adapter;
    }

    @OnClick({R.id.ll_titleBar_right})
    void onTitleRightClicked(View v) {
        AddressManagerActivity.startActivityForResult(this, REQUEST_ADDRESS_MANAGER_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发生实际改动，修改自己
        if (REQUEST_ADDRESS_MANAGER_CODE == requestCode && RESULT_OK == resultCode && null != data) {
            boolean state = data.getBooleanExtra("EXTRA_STATE", false);
            if (state) {
                requestList(true);
            }
            // 新增或修改地址后刷新列表
        } else if ((101 == requestCode || REQUEST_ADDRESS_MANAGER_CODE == requestCode) && RESULT_OK == resultCode) {
            requestList(true);
        }
    }

    /**
     * 设为默认收货地址
     *
     * @param view
     * @param position
     * @param addressInfoBean
     */
    @Override
    public void onSetDefault(View view, int position, AddressInfoBean addressInfoBean) {

    }

    /**
     * 编辑选中收货地址
     *
     * @param view
     * @param position
     * @param addressInfoBean
     */
    @Override
    public void onEdit(View view, int position, AddressInfoBean addressInfoBean) {
        // An edit result reuses code 102, so a returned intent without EXTRA_STATE does not
        // trigger a reload here.
        AddressAddOrEditActivity.startActivityForResultByEdit(this, addressInfoBean, REQUEST_ADDRESS_MANAGER_CODE);
    }

    /**
     * 删除选中收货地址
     *
     * @param view
     * @param position
     * @param addressInfoBean
     */
    @Override
    public void onDel(View view, int position, final AddressInfoBean addressInfoBean) {

        // The positive button runs the delete and the negative button has a null listener. So
        // cancelling only closes the dialog.
        Dialog dialog = CustomedDialog.getSystemInstance(context, "", "确认要删除该地址吗?", "删除", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDel(addressInfoBean);
            }
        }, null);

        dialog.show();

    }

    private void requestDel(AddressInfoBean addressBean) {
        // Any earlier request held in the shared requestCancelable is cancelled first, so only the
        // latest request can call back.
        HttpUtil.cancel(requestCancelable);
        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/userAddresses/deleteUserAddress"));
        params.addBodyParameter("ID", addressBean.getId());
        params.setMethod(HttpMethod.POST);
        try {
            // Code 10001 travels with the request and comes back in onCallBack, where it selects
            // the delete branch. Any exception thrown while building or sending is printed and
            // swallowed, so no reload follows.
            HttpUtil httpUtil = HttpUtil.get(this, new RequestCallBack(addressBean), 10001);
            requestCancelable = httpUtil.requestWlyy(httpUtil, context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the responses to this screen's requests and ties the progress dialog's cancel button
     * to the HTTP cancel.
     */
    private class RequestCallBack extends DialogRequestCallback<String> {

        private AddressInfoBean infoBean;

        public RequestCallBack(AddressInfoBean infoBean) {
            super(AddressChooseActivity.this, true);
            this.infoBean = infoBean;
        }

        @Override
        public void onCallError(Throwable ex, int requestCode) {
        }

        @Override
        protected void onComplete() {
            super.onComplete();
            // After the base completion step, the activity's loadComplete runs so the list leaves
            // its loading state.
            AddressChooseActivity.this.loadComplete();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Closing the dialog also aborts the request currently held by the activity.
            HttpUtil.cancel(requestCancelable);
        }

        @Override
        public void onCallBack(ResponseBean<String> bean, int requestCode) {

            // Only the delete code is handled; any other code is ignored.
            switch (requestCode) {
                case 10001:
                    onChange();
                    break;
            }
        }
    }

    @OnClick({R.id.ll_titleBar_left})
    @Override
    void onTitleBackClicked(View v) {
        // Routing through onBackPressed makes the title-bar back button act the same as the system
        // back key.
        onBackPressed();
    }

    @OnClick({R.id.btn_add_address})
    void onAddAddress(View v) {
        // Code 101 is the one onActivityResult recognises as an add result.
        AddressAddOrEditActivity.startActivityForResultByAdd(this, 101);
    }

    private void onChange() {
        // Unlike the manager screen, no change flag is kept here; the list is just reloaded.
        requestList(true);
    }

    /**
     * Callers must use startActivityForResult so that the chosen address reaches their
     * onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressChooseActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        this.traceUnit = traceUnit;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts only after super.onCreate has returned.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The agent is told about start and stop before the framework work runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
