/*
 * Shows the signed-in account's registration records as a paged pull-to-refresh list and lets the
 * user cancel one. The first load starts when the views are bound. A pull down resets to page 0
 * and replaces the rows, and a pull up fetches the next page of ten and appends it. List and
 * cancel requests both answer through callBack or callError, told apart by their integer tag. The
 * fields isRefresh, currPage and currIndex carry state from the action that sent a request to the
 * handling of its answer.
 */
package com.alroto.bat.modules.registration.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.registration.adapter.RegistrationListAdapter;
import com.alroto.bat.modules.registration.base.BaseFragment;
import com.alroto.bat.modules.registration.bean.RegisterBean;
import com.alroto.bat.modules.registration.bean.Registration;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.modules.registration.view.pullToRefreshView.RefreshConfig;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class FragmentMyRegister extends BaseFragment implements View.OnClickListener, NetWorkCallBack {

    /**
     * Tag handed to HttpUtil so the shared callbacks can tell a list answer (1) from a cancel
     * answer (2).
     */
    private static final int HTTP_GET_LIST_DATA_TAG = 0x01;

    private Gson gson;
    private LinearLayout ll_titleBar_left;
    private TextView tv_titleBar_title;
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    private String mUserID;
    private RegistrationListAdapter listAdapter;
    /**
     * Zero-based page last requested: pull down sets it to 0, pull up raises it, and a failed pull
     * up lowers it again.
     */
    private int currPage = 0;
    /**
     * Rows handed to the adapter; they are changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<Registration.DataEntity> regList = new ArrayList<Registration.DataEntity>();
    private HttpUtil httpUtil;
    /**
     * The list request still out. A newer one cancels it, so a late load-more answer cannot replace
     * the refreshed list.
     */
    private Callback.Cancelable listRequest;
    // Cancelled in onDestroy, so a late answer cannot show its dialog over a closed screen.
    private Callback.Cancelable cancelRequest;
    /**
     * True when the next list answer should replace the rows, false when it appends; it starts
     * true so the first load replaces.
     */
    private boolean isRefresh = true;
    private Dialog mLoadingDialog;
    /**
     * Row index chosen in onClick and read when the cancel answer arrives.
     */
    private int currIndex = -1;
    private static final int HTTP_GET_CANCEL_DATA_TAG = 0x02;

    private View rootView;
    private HHEmptyView hh_empty_view;
    private boolean notShowEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from the container are applied.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.registration_list, null);
        // Must follow the assignment of rootView, because findViewByID looks up the list view
        // through that field.
        findViewByID(rootView);
        gson = new Gson();
        // Concatenating with an empty string turns the account id into text.
        mUserID = BaseApplication.getInstance().getAccountId() + "";
        return rootView;
    }

    protected void findViewByID(View view) {
        tv_titleBar_title = (TextView) view.findViewById(R.id.tv_titleBar_title);
        tv_titleBar_title.setText("挂号记录");
        hh_empty_view = (HHEmptyView) view.findViewById(R.id.hh_empty_view);
        ll_titleBar_left = (LinearLayout) view.findViewById(R.id.ll_titleBar_left);
        ll_titleBar_left.setVisibility(View.VISIBLE);
        ll_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_item);
        mRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mRefreshListView.setPullLoadEnabled(true);
        // Both directions are on: pull down reloads page 0 and pull up loads the next page.
        mRefreshListView.setPullRefreshEnabled(true);

        mListView = mRefreshListView.getRefreshableView();

        listAdapter = new RegistrationListAdapter(getActivity().getApplicationContext(), regList, this);
        mListView.setAdapter(listAdapter);

        RefreshConfig.setLastUpdateTime(mRefreshListView);

        // Refresh the list when another screen reports a registration change
        IntentFilter mFilter = new IntentFilter("com.kmt.action.plusnum.refresh");
        // Registered on the activity, so onDestroy must unregister it from that same activity;
        // Android throws IllegalArgumentException when unregistering a receiver that was never
        // registered.
        getActivity().registerReceiver(mReceiver, mFilter);

        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Retries with currPage as it stands, which a failed pull up has already stepped
                // back.
                hh_empty_view.loading();
                getRemoteData(mUserID, currPage);
            }
        });
        // The empty view shows its loading state until callBack or callError replaces it.
        hh_empty_view.loading();
        getRemoteData(mUserID, currPage);

    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mReceiver);
        HttpUtil.cancel(cancelRequest);
        super.onDestroy();
    }

    private void getRemoteData(String userID, int currPage) {
        // Page number goes in the query string with a fixed page_size of 10, e.g. currPage 2 asks
        // for page=2&page_size=10.
        String path = "api/AppointmentDoctor/GetAllOrderList?page=" + currPage + "&page_size=10";
        // A new HttpUtil for each request, tagged so its answer reaches the list branch of the
        // callbacks.
        httpUtil = new HttpUtil(context, this, HTTP_GET_LIST_DATA_TAG);
        try {
            HttpUtil.cancel(listRequest);
            listRequest = httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + path));
        } catch (Exception e) {
            // This catch only prints the exception; it does not call callError.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold an Integer row index; the cast fails if the tag is null
        // or of another type.
        final int position = (int) v.getTag();
        // Kept for callBack, which marks this row once the server accepts the cancel.
        currIndex = position;
        new AlertDialog.Builder(context).setTitle("温馨提示").setMessage("确定要取消当前挂号？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the record's YUYUE_ID together with the current account id.
                cancelRegistration(regList.get(position).getYUYUE_ID() + "", BaseApplication.getInstance().getAccountId()+"");
            }
        }).setNegativeButton("取消", null).create().show();

    }

    private void cancelRegistration(String YUYUE_ID, String TRUENAME) {
        String url = "api/AppointmentDoctor/CancelRegister";
        httpUtil = new HttpUtil(context, this, HTTP_GET_CANCEL_DATA_TAG);
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + url);
        // Form body holds the record id, the second argument as upd_user, and empty clinic_no and
        // cardPassword.
        requestParams.addBodyParameter("yuyueid", YUYUE_ID);
        requestParams.addBodyParameter("upd_user", TRUENAME);
        requestParams.addBodyParameter("clinic_no", "");
        requestParams.addBodyParameter("cardPassword", "");
        // Created before the post; the cancel branches of both callBack and callError close it.
        mLoadingDialog = DialogUtils.createLoadingDialog(context);
        try {
            cancelRequest = httpUtil.post(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_LIST_DATA_TAG:
                // Both spinners are stopped, since the answer does not record which pull started
                // it.
                mRefreshListView.onPullDownRefreshComplete();
                mRefreshListView.onPullUpRefreshComplete();
                try {
                    Registration registration = gson.fromJson(data, Registration.class);
                    if (null != registration) {
                        // A pull down and the first load replace the rows, while a pull up
                        // appends: page 1's ten rows join page 0's ten for twenty.
                        if (isRefresh) {
                            regList.clear();
                        }
                        // A null data list makes addAll throw, which lands in the catch below and
                        // then in callError.
                        regList.addAll(registration.getData());
                        listAdapter.notifyDataSetChanged();
                        RefreshConfig.setLastUpdateTime(mRefreshListView);
                        // Emptiness is judged on the whole list, so an empty extra page after
                        // loaded rows still counts as success.
                        if (regList.size() == 0) {
                            hh_empty_view.nullData(getResources().getString(R.string.no_registation));
                        }
                        else {
                            hh_empty_view.success();
                        }
                    } else {
                        // Gson returns null for empty input, which is sent down the same error
                        // path.
                        callError(null, tag);
                    }
                } catch (Exception e) {
                    // Notifies first, because the list may already have been cleared before the
                    // failure.
                    listAdapter.notifyDataSetChanged();
                    callError(e, tag);
                }
                break;
            case HTTP_GET_CANCEL_DATA_TAG:
                try {
                    DialogUtils.closeDialog(mLoadingDialog);
                    RegisterBean result = gson.fromJson(data, RegisterBean.class);
                    // Outer ResultCode 0 leads to the inner check, where a Data.ResultCode of 1 or
                    // more marks the row cancelled.
                    if (result.ResultCode == 0) {
                        if (result.Data.ResultCode >= 1) {
                            // Marks the row with state -1 at once, before the refresh that follows
                            // reloads it.
                            regList.get(currIndex).setYUYUE_STATE(-1);
                            listAdapter.notifyDataSetChanged();
                            CustomedDialog.getNoTittleInstance(context,result.Data.ResultMessage,"确定",null);
                            // Starts a pull refresh of the list view.
                            mRefreshListView.doPullRefreshing(true, 100);
                            RefreshConfig.setLastUpdateTime(mRefreshListView);
                        }else {
                            CustomedDialog.getNoTittleInstance(context,result.Data.ResultMessage,"确定",null);
                            mRefreshListView.doPullRefreshing(true, 100);
                            RefreshConfig.setLastUpdateTime(mRefreshListView);
                        }
                    }else {
                        // An outer failure shows the server's message and does not refresh.
                        CustomedDialog.getNoTittleInstance(context,result.ResultMessage,"确定",null);
                    }
                } catch (Exception e) {
                    // Also reached when result or result.Data is null, since reading their fields
                    // then throws NullPointerException.
                    ToastUtil.show(context, "请求失败，请稍后重试");
                    mRefreshListView.doPullRefreshing(true, 100);
                }
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        switch (tag) {
            case HTTP_GET_LIST_DATA_TAG:
                mRefreshListView.onPullDownRefreshComplete();
                mRefreshListView.onPullUpRefreshComplete();
                // Only a failed pull up steps the page back, and never below 0.
                if (!isRefresh && currPage > 0) {
                    currPage--;
                }
                // This stays false until the user first pulls the list. A failed initial load, or a
                // failure while the list is empty, shows the empty view with its retry button. A
                // failed pull hides that view when rows are loaded, leaving them visible.
                if (notShowEmpty && !regList.isEmpty()) {
                    hh_empty_view.setVisibility(View.GONE);
                } else {
                    hh_empty_view.empty();
                }
                break;
            case HTTP_GET_CANCEL_DATA_TAG:
                // Closes the loading dialog and nothing else: no message appears and the rows stay
                // as they are.
                DialogUtils.closeDialog(mLoadingDialog);
                break;
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.kmt.action.plusnum.refresh")) {
                // Reloads through the same pull refresh that a user's pull starts.
                mRefreshListView.doPullRefreshing(true, 100);
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            isRefresh = true;
            notShowEmpty = true;
            // Page 0 with isRefresh true makes callBack replace the whole list.
            currPage = 0;
            getRemoteData(mUserID, currPage);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // False makes callBack append the next page to the rows already shown.
            isRefresh = false;
            notShowEmpty = true;
            // Incremented before the request. callError steps it back, so after a failure the
            // next pull-up asks for this page again.
            currPage++;
            getRemoteData(mUserID, currPage);
        }
    };

}
