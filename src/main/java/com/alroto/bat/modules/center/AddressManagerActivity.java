/*
 * A screen for managing saved shipping addresses: listing, setting a default, editing, deleting
 * and adding them. Set-default and delete send POST requests whose RequestCallBack posts an
 * AddressEvent with a cloned bean and then calls onChange. OK results from the add or edit screens
 * also call onChange. onChange sets changeState and reloads the list. On leaving, onBackPressed
 * turns a true changeState into an OK result with EXTRA_STATE so the caller can reload.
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
import com.alroto.bat.modules.center.event.AddressEvent;
import com.alroto.bat.modules.registration.view.CustomedDialog;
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
public class AddressManagerActivity extends BaseAddressActivity implements AddressAdapter.OnAddressActionListener,
        TraceFieldInterface {

    /**
     * Set only by onChange and never cleared in this class, so one change marks the whole visit.
     */
    private boolean changeState;

    private NBSTraceUnit traceUnit;


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        super.afterBindView(savedInstanceState);
        tvTitleBarTitle.setText(R.string.title_address_manger);
        // The list loads as soon as the views are bound, and again with false on pull-to-refresh.
        requestList(true);
    }

    @Override
    protected AddressAdapter obtainAdapter() {
        AddressAdapter adapter = new AddressAdapter(this, 101);
        adapter.setOnAddressActionListener(this);
        return adapter;
    }

    @Override
    protected void onRefreshBegin(PtrFrameLayout frame) {
        requestList(false);
    }

    @Override
    public void onBackPressed() {
        // With no change, the default back runs and no result is set, so the caller receives
        // RESULT_CANCELED and skips its reload.
        if (changeState) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_STATE", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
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
        // Unlike delete, setting the default needs no confirmation.
        requestSetDefault(addressInfoBean);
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
        // Edit returns under 102, which onActivityResult accepts next to 101.
        AddressAddOrEditActivity.startActivityForResultByEdit(this, addressInfoBean, 102);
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

        // Only the positive button sends the delete; the negative button just closes the dialog.
        Dialog dialog = CustomedDialog.getSystemInstance(context, "", "确认要删除该地址吗?", "删除", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDel(addressInfoBean);
            }
        }, null);

        dialog.show();

    }

    private void requestDel(AddressInfoBean addressBean) {
        // Cancels whatever request is outstanding, so delete and set-default never run at the same
        // time.
        HttpUtil.cancel(requestCancelable);
        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/userAddresses/deleteUserAddress"));
        params.addBodyParameter("ID", addressBean.getId());
        params.setMethod(HttpMethod.POST);
        try {
            HttpUtil httpUtil = HttpUtil.get(this, new RequestCallBack(addressBean), 10001);
            // Exceptions are printed and swallowed, so a failed send leaves changeState and the
            // list untouched.
            requestCancelable = httpUtil.requestWlyy(httpUtil, context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void requestSetDefault(AddressInfoBean addressBean) {
        HttpUtil.cancel(requestCancelable);
        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/userAddresses/setDefaultAddress"));
        params.addBodyParameter("ID", addressBean.getId());
        params.setMethod(HttpMethod.POST);
        try {
            // Code 10002 selects the set-default branch in onCallBack.
            HttpUtil httpUtil = HttpUtil.get(this, new RequestCallBack(addressBean), 10002);
            requestCancelable = httpUtil.requestWlyy(httpUtil, context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class RequestCallBack extends DialogRequestCallback<String> {

        /**
         * Kept so that the success branch can post the address this request was about.
         */
        private AddressInfoBean infoBean;

        public RequestCallBack(AddressInfoBean infoBean) {
            super(AddressManagerActivity.this, true);
            this.infoBean = infoBean;
        }

        @Override
        public void onCallError(Throwable ex, int requestCode) {
        }

        @Override
        protected void onComplete() {
            super.onComplete();
            // The activity leaves its loading state after the base completion step.
            AddressManagerActivity.this.loadComplete();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Cancelling the progress dialog aborts the request held by the activity.
            HttpUtil.cancel(requestCancelable);
        }

        @Override
        public void onCallBack(ResponseBean<String> bean, int requestCode) {

            switch (requestCode) {
                case 10001:
                    // The deletion is posted with type 2 and a clone of the bean, not the bean
                    // itself.
                    EventBus.getDefault().post(new AddressEvent(2, infoBean.clone()));
                    onChange();
                    break;

                case 10002:
                    // The flag is set before cloning so the posted copy already shows the address
                    // as the default.
                    infoBean.setIsDefault(true);
                    EventBus.getDefault().post(new AddressEvent(3, infoBean.clone()));
                    onChange();
                    break;
            }
        }
    }

    @OnClick({R.id.ll_titleBar_left})
    @Override
    void onTitleBackClicked(View v) {
        // Goes through onBackPressed so that the title-bar back button also reports changes.
        onBackPressed();
    }

    @OnClick({R.id.btn_add_address})
    void onAddAddress(View v) {
        onAddAddressClicked(v);
    }

    private void onChange() {
        // The flag is set before the reload so it holds even if the reload fails.
        changeState = true;
        requestList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增或修改地址后刷新列表
        if ((101 == requestCode || 102 == requestCode) && RESULT_OK == resultCode) {
            onChange();
        }
    }

    /**
     * The caller must read EXTRA_STATE in its onActivityResult to learn whether anything changed.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressManagerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        this.traceUnit = traceUnit;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
