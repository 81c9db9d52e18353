/*
 * Base screen for a pull-to-refresh list of addresses. Subclasses supply the adapter and decide
 * what a pull-down refresh does. This class sets up the list, fetches the address list over HTTP
 * and keeps the list in step with edit, delete and set-default events from EventBus. requestList
 * sends replies to AddressListRequestCallback, which fills the adapter and ends the refresh
 * indicator through loadComplete; callBack and callError do the same when this activity is the
 * NetWorkCallBack. onDestroy unregisters from EventBus and cancels any pending request.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.adapter.AddressAdapter;
import com.alroto.bat.modules.center.bean.AddressInfoBean;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.modules.center.event.AddressEvent;
import com.alroto.bat.utils.GsonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 地址列表界面的基类
 */
public abstract class BaseAddressActivity extends BaseActivity implements IAddressConstant, NetWorkCallBack {

    /**
     * 添加地址的请求码
     */
    protected static final int REQUEST_ADD_ADDRESS_CODE = 101;

    /**
     * 编辑地址的请求码
     */
    protected static final int REQUEST_ADD_ADDRESS_EDIT = 102;

    /**
     * 结束请求的标识
     */
    protected Callback.Cancelable requestCancelable;


    /**
     * 标题
     */
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_titleBar_right)
    LinearGradientTextView tvTitleBarRight;

    /**
     * 数据列表
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 刷新框架
     */
    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * 添加新地址的按钮
     */
    @Bind(R.id.btn_add_address)
    Button btn_add_address;

    /**
     * 列表适配器
     */
    protected AddressAdapter addressAdapter;

    /**
     * Every subclass shares this layout, so it must contain all the ids the view binder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_address_otc;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);

        //初始化RecyclerView
        addressAdapter = obtainAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list shows the RecyclerAdapterWithHF wrapper, but every data change in this class
        // goes through the unwrapped addressAdapter.
        recyclerView.setAdapter(new RecyclerAdapterWithHF(addressAdapter));
        //禁用加载更多
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        //设置刷新的监听
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down refresh is handed to the subclass's onRefreshBegin, which decides what
                // to fetch; requestList is the fetch this class provides.
                BaseAddressActivity.this.onRefreshBegin(frame);
            }
        });
    }

    /**
     * 获取列表适配器
     *
     * @return 获取Adapter
     */
    protected abstract AddressAdapter obtainAdapter();

    protected AddressAdapter getAddressAdapter() {
        return addressAdapter;
    }

    /**
     * 刷新列表的回调
     *
     * @param frame
     */
    protected abstract void onRefreshBegin(PtrFrameLayout frame);

    /**
     * 加载完成
     */
    protected void loadComplete() {
        // Ends whichever indicator is active: a load-more in progress is closed with
        // loadMoreComplete(true), otherwise the refresh header is closed. Any exception is
        // swallowed, so callers such as onDestroy carry on.
        try {
            if (ptrClassicFrameLayout.isLoadingMore()) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                ptrClassicFrameLayout.refreshComplete();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 请求数据的请求
     *
     * @param showDialog 是否显示dialog
     */
    protected void requestList(boolean showDialog) {
        //请求前先取消数据的请求
        HttpUtil.cancel(requestCancelable);
        // The earlier request is cancelled just above, so a new list request never runs alongside
        // a previous one from this screen.
        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/userAddresses/getUserAddressList"));
        try {
            HttpUtil http = HttpUtil.get(this, new AddressListRequestCallback(BaseAddressActivity.this, showDialog), 10000);
            // The handle is kept so the loading dialog's cancel, the next requestList and
            // onDestroy can each cancel this request.
            requestCancelable = http.requestWlyy(http, context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback for requestList: shows a loading dialog when asked, hands the returned list to the
     * adapter and ends the refresh indicator once the request completes.
     */
    private class AddressListRequestCallback extends DialogRequestCallback<List<AddressInfoBean>> {

        /**
         * @param context
         * @param showDialog 是否显示加载框
         */
        public AddressListRequestCallback(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected void onComplete() {
            // The base completion runs first, then loadComplete closes the pull-to-refresh
            // indicator.
            super.onComplete();
            //加载结束
            loadComplete();
        }

        @Override
        protected boolean filterToast() {
            return true;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Dismissing the loading dialog also cancels the network request through the shared
            // requestCancelable handle.
            super.onCancel(dialog);
            //中断请求
            HttpUtil.cancel(requestCancelable);
        }

        @Override
        public void onCallBack(ResponseBean<List<AddressInfoBean>> bean, int tag) {
            //通知刷新数据
            addressAdapter.setDataList(bean.getData());
        }

        @Override
        public void onCallError(Throwable e, int tag) {
            // 没有地址数据时提示添加地址
            if (getResources().getString(R.string.no_address_data).equals(e.getMessage())) {
                ToastUtil.show(BaseAddressActivity.this, getResources().getString(R.string.remind_for_add_address));
            } else {
                ToastUtil.show(getApplicationContext(), e.getMessage());
            }
        }
    }

    /**
     * Reply path used when this activity is itself the NetWorkCallBack. The JSON is parsed with a
     * TypeToken so Gson keeps the List<AddressInfoBean> element type. The list is then shown and
     * the indicator ended.
     */
    @Override
    public void callBack(String data, int tag) {
        ResponseBean<List<AddressInfoBean>> bean = (ResponseBean) GsonUtil.toBean(data,
                new TypeToken<ResponseBean<List<AddressInfoBean>>>() {
                }.getType());
        addressAdapter.setDataList(bean.getData());
        loadComplete();
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Errors also end the indicator, then the raw error message is shown.
        loadComplete();
        ToastUtil.show(getApplicationContext(), e.getMessage());
    }


    /**
     * 获取编辑地址、删除地址或设置默认地址的回调,用于刷新列表
     * @param event  地址的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // Runs on the main thread, so the adapter can be changed directly. Events with a null
        // bean, or with a type other than 1, 2 or 3, change nothing.
        AddressInfoBean bean = event.bean;
        if (bean != null) {
            switch (event.type) {
                case 1: //编辑
                    addressAdapter.updateItem(bean);
                    break;
                case 2: //删除
                    addressAdapter.removeItem(bean);
                    break;
                case 3: //设为默认
                    // Set-default clears every item first, then marks only items whose id equals
                    // the event's id. Example: items A, B (default) and C with an event for C
                    // leave A and B false and C true. An event with an empty id leaves all items
                    // false.
                    List<AddressInfoBean> dataList = addressAdapter.getDataList();
                    if (dataList == null || dataList.isEmpty()) {
                        return;
                    }
                    for (AddressInfoBean addressInfoBean : dataList) {
                        //将当前数据置为false
                        addressInfoBean.setIsDefault(false);
                        //如果id相同，将其置为true
                        if (!TextUtils.isEmpty(bean.getId()) && bean.getId().equals(addressInfoBean.getId())) {
                            addressInfoBean.setIsDefault(true);
                        }
                    }
                    // The flags were changed on the items in place, so the whole list is redrawn.
                    addressAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * 顶部点击返回的按钮
     *
     * @param view view
     */
    @OnClick(R.id.ll_titleBar_left)
    void onTitleBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 添加地址的按钮
     *
     * @param view
     */
    @OnClick(R.id.btn_add_address)
    void onAddAddressClicked(View view) {
        //地址项最多只能5个
        if (getAddressAdapter().getDataList().size() >= 5) {
            // The limit is five: the count comes from the adapter's current list, so it reflects
            // removals already applied from events.
            ToastUtil.show(getApplicationContext(), "地址最多添加5个!");
            return;
        }
        // Opens the add screen for a result; its reply comes back through onActivityResult under
        // REQUEST_ADD_ADDRESS_CODE (101).
        AddressAddOrEditActivity.startActivityForResultByAdd(BaseAddressActivity.this, REQUEST_ADD_ADDRESS_CODE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in afterBindView, so AddressEvents stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        //中断请求
        HttpUtil.cancel(requestCancelable);
        //加载完成
        loadComplete();
        // Unbinding comes last because it sets the bound views to null, including
        // ptrClassicFrameLayout, which loadComplete has just used.
        try
        {
            ButterKnife.unbind(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
