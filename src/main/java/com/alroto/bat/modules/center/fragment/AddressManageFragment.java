/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list, loaded from the server. A
 * row can be swiped to delete it or tapped to edit it, and the title-bar button opens an empty
 * form to add one. Requests go through `HttpUtil`, and replies come back to `callBack` or
 * `callError` with the integer tag given when the request was made; the tag decides whether the
 * reply is handled as a list load or a delete result. `mListData` is the shared state: loads
 * replace it, the adapter draws it, and row taps and swipe deletes index into it by position. The
 * fragment registers for EventBus address events in `afterBindView` and unregisters in
 * `onDestroy`.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.bean.ServerResultBean;
import com.alroto.bat.modules.center.event.AddressOfMineEvent;
import com.alroto.bat.modules.center.view.MySwipeRefreshLayout;
import com.alroto.bat.modules.center.view.SwipeMenu;
import com.alroto.bat.modules.center.view.SwipeMenuCreator;
import com.alroto.bat.modules.center.view.SwipeMenuItem;
import com.alroto.bat.modules.center.view.SwipeMenuListView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class AddressManageFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Tags handed to HttpUtil and echoed back to callBack, so callBack can tell which request a
     * reply belongs to.
     */
    private static final int LOAD_SUCCESS = 1001;
    private static final int DELE_SUCCESS = 1002;
    private static final int DEFAULT_SUCCESS = 1003;
    private static final int FAILURE = 1004;
    /**
     * Request code for the edit screen opened by tapping a row.
     */
    private static final int EditReqCode = 10001;

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.refreshlistview)
    SwipeMenuListView mListView;
    @Bind(R.id.srefreh_address)
    MySwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_titleBar_right)
    ImageView mIv_Right;
    @Bind(R.id.tv_default_dataresult_address)
    TextView mTv_Default;
    private HttpUtil httpUtil;
    private Gson mGson;
    /**
     * Addresses currently shown. Each successful load replaces the whole list, so it can become
     * null when a reply has no Data; getCount tolerates that.
     */
    private List<ServerResultBean.AddDetail> mListData;
    private Context mContext;
    private boolean isSelect;
    /**
     * Shown while a delete is in flight; callBack and callError both dismiss it.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_addressmanage;
    }

    /**
     * Runs on the main thread. A true flag reloads the list, and the flag is then kept in
     * isSelect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressOfMineEvent event) {
        if (event.getFlag()) {
            getAddrList(false);
        }
        isSelect = event.getFlag();
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Events reach this fragment only between this call and the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        mContext = getContext();
        mIv_Right.setImageResource(R.mipmap.ic_add);
        mTitleText.setText("地址管理");
        mLeftImage.setVisibility(View.VISIBLE);
        // Starts empty before the first request, so clickRighy and the adapter read a non-null
        // list until a reply replaces it.
        mListData = new ArrayList<>();
        // The first load and every pull-to-refresh both go through getAddrList, which turns the
        // spinner on itself.
        getAddrList(true);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R
                .color.holo_red_light, android.R.color.holo_orange_light, android.R.color
                .holo_green_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddrList(false);
            }
        });
        initSwipeListView();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same "fragment" extra as clickRighy, plus the tapped address under
                // "data".
                Intent intent = new Intent(context, PersonCenterActivity.class);
                intent.putExtra("fragment", 17);
                intent.putExtra("data", (Serializable) mListData.get(i));
                startActivityForResult(intent, EditReqCode);
            }
        });
    }

    @OnClick(R.id.iv_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.iv_titleBar_right)
    void clickRighy() {

        // Adding is refused only when the list holds more than 21 addresses, that is 22 or more;
        // with 21 shown, a new one can still be added.
        if (mListData.size() > 21){
            Toast.makeText(getContext(), R.string.modify_address_adding_dress_cg, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra("fragment", 17);
        startActivity(intent);
    }

    /**
     * Draws each row from mListData by position. getItem and getItemId return placeholders, so
     * other code reads mListData directly.
     */
    private BaseAdapter mListAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return mListData == null ? 0 : mListData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Row views are recycled. A new row is inflated and its text views cached in a
            // ViewHolder tag only when no view is passed in; otherwise the cached holder is
            // reused.
            if (view == null) {
                view = View.inflate(mContext, R.layout.item_addr, null);
                viewHolder = new ViewHolder();
                viewHolder.mTitleText = (TextView) view.findViewById(R.id.tv_title);
                viewHolder.mTimeText = (TextView) view.findViewById(R.id.tv_time);
                viewHolder.mContentText = (TextView) view.findViewById(R.id.tv_content);
                viewHolder.mDefaultText = (TextView) view.findViewById(R.id.tv_default_address);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final ServerResultBean.AddDetail item = mListData.get(i);
            viewHolder.mTitleText.setText(item.Consignee);
            viewHolder.mTimeText.setText(item.ContactPhone);
            // The full address is the province, city and area names and the street address joined
            // with no separator.
            viewHolder.mContentText.setText(item.ProvinceName + item.CityName + item.AreaName +
                    item.Address);
            if (item.IsDefaultContact) {
                viewHolder.mDefaultText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not the
                // default marker shows.
                viewHolder.mDefaultText.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind, so a recycled row opens the address now at this
            // position. It opens the same screen as a row tap but through startActivity, so no
            // result comes back.
            viewHolder.mContentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, PersonCenterActivity.class);
                    intent.putExtra("fragment", 17);
                    intent.putExtra("data", item);
                    startActivity(intent);

                }
            });
            return view;
        }
    };

    private void initSwipeListView() {
        mListView.setAdapter(mListAdapter);
        // Every row gets exactly one delete item, which is why onMenuItemClick ignores the menu
        // index.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(60));
                // set a icon
                deleteItem.setIcon(R.mipmap.icon_rabish_remove);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(
                new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                        // The address is captured when the menu is tapped, so confirming deletes
                        // that entry even if mListData is replaced while the dialog is open.
                        final ServerResultBean.AddDetail item = mListData.get(position);
                        new AlertDialog.Builder(mContext).setTitle("系统提示").setMessage("确定要删除该地址？").setNegativeButton
                                ("取消", null).setPositiveButton("确定", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface DialogInterface, int i) {
                                deleteAddr(item);
                            }
                        }).create().show();
                    }
                });
    }

    /**
     * Converts density-independent pixels to pixels for this screen. At density 2.0, 60 dp gives
     * 120.0, and the int cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    private void getAddrList(boolean showProgress) {
        // The spinner turns on for every load whatever showProgress is; callBack and callError
        // turn it off.
        mRefreshLayout.setRefreshing(true);
        // A new HttpUtil is created for each request so that its tag matches the kind of request.
        httpUtil = new HttpUtil(mContext, this, LOAD_SUCCESS);
        RequestParams params;
        try {
            params = new RequestParams(BaseConstants.SERVER_URL + "/api/ReceiptAddress/GetReceiptAddress");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteAddr(ServerResultBean.AddDetail addr) {
        // Shown before the request is sent and dismissed in callBack or callError.
        mLoadingDialog = ProgressDialog.show(mContext, null, "正在删除...");
        httpUtil = new HttpUtil(mContext, this, DELE_SUCCESS);
        RequestParams params;
        try {
            params = new RequestParams(BaseConstants.SERVER_URL + "/api/ReceiptAddress/DeleteAddress"
                    + "?id=" + addr.ID);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case LOAD_SUCCESS:
                try {
                    mRefreshLayout.setRefreshing(false);
                    ServerResultBean loadResultBean = mGson.fromJson(data, ServerResultBean.class);
                    // A ResultCode of -2 shows the server's message and leaves the current list as
                    // it was.
                    if (loadResultBean.ResultCode == -2) {
                        ToastUtil.show(getContext(), loadResultBean.ResultMessage, Toast.LENGTH_SHORT);
                        return;
                    }
                    // If Data is null or empty, the empty-state text is shown in place of rows.
                    mListData = loadResultBean.Data;

                    if (mListData != null && mListData.size() != 0) {
                        mTv_Default.setVisibility(View.GONE);
                        mListAdapter.notifyDataSetChanged();
                    } else {
                        mTv_Default.setVisibility(View.VISIBLE);
                        mListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // 服务器数据异常
                }
                break;
            // Only ResultCode 0 counts as a successful delete. The list is emptied and redrawn at
            // once, then reloaded from the server instead of removing the one row locally.
            case DELE_SUCCESS:
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                try {
                    ServerResultBean deleBean = mGson.fromJson(data, ServerResultBean.class);
                    if (deleBean.ResultCode == 0) {
                        mListData.clear();
                        mListAdapter.notifyDataSetChanged();
                        ToastUtil.show(mContext, "删除成功", Toast.LENGTH_SHORT);
                        getAddrList(true);
                    } else {
                        ToastUtil.show(mContext, "删除失败", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // 服务器数据异常
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Both request kinds share this path, so it stops the spinner and closes the delete dialog
        // whichever request failed.
        mRefreshLayout.setRefreshing(false);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ToastUtil.show(mContext, R.string.net_error);
    }

    /**
     * Caches a row's four text views so that getView does not call findViewById again on recycled
     * rows.
     */
    private class ViewHolder {

        public TextView mTitleText;
        public TextView mTimeText;
        public TextView mContentText;
        public TextView mDefaultText;

    }
}
