/*
 * Lists the notices of one group in a RecyclerView with pull-to-refresh, and opens a detail screen
 * when a notice's text is tapped. initTopBar registers the fragment on EventBus, reads groupId
 * from the arguments, sets up the top bar and list, and triggers the first load through the
 * refresh listener. getNoticeList sends a GET request through HttpUtil. The reply arrives in
 * callBack, which parses it with Gson into mNotice, the list the adapter reads, and shows or hides
 * the empty hint. callError stops the spinner and shows a toast. A RefreshNoticeEvent reloads the
 * list, and onDestroy unregisters from EventBus.
 */
package com.alroto.bat.modules.study.page;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.bean.NoticeListBean;
import com.alroto.bat.modules.study.event.RefreshNoticeEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class NoticeFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * The tag passed to HttpUtil and checked in callBack, so replies to this request can be told
     * apart from replies with other tags.
     */
    private static final int GETNOTICELIST = 1001;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;
    @Bind(R.id.recyclerView)
    RecyclerView mListView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    /**
     * Stays 0 when the arguments are missing or lack groupId; it is sent as the GroupId query
     * parameter and handed on to InputNoticeFragment.
     */
    private int groupId = 0;
    private Gson mGson;
    private HttpUtil httpUtil;
    /**
     * The backing list for the adapter; only callBack changes it, replacing its contents in place
     * so the adapter keeps reading the same list object.
     */
    private List<NoticeListBean.DataEntity> mNotice = new ArrayList<>();
    /**
     * Used both for the user's pull gesture and for the first load in initTopBar;
     * setRefreshing(true) makes the spinner show when the load is started from code.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getNoticeList();
            swipeRefreshLayout.setRefreshing(true);
        }
    };
    RecyclerView.Adapter MyListAdapter = new RecyclerView.Adapter() {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.tv_content.setText(mNotice.get(position).getNoticeContent());
            viewHolder.tv_time.setText(mNotice.get(position).getCreatedTime());
            viewHolder.tv_author.setText(mNotice.get(position).getCreater());
            // Only the content text is clickable. The listener passes the notice at the bound
            // position as a Serializable under the key notice, which NoticeDetailFragment reads
            // back, then swaps the detail fragment into the container.
            viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeDetailFragment fragment = new NoticeDetailFragment();
                    Bundle bundle = new Bundle();
                    // The cast succeeds only if DataEntity implements Serializable.
                    bundle.putSerializable("notice", (Serializable) mNotice.get(position));
                    fragment.setArguments(bundle);
                    jumpToFragment(R.id.container, fragment);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNotice.size();
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTopBar();
    }

    private void initTopBar() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this must run only once per instance.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        try {
            groupId = getArguments().getInt("groupId");
        } catch (Exception e) {

        }
        tv_top_title.setText(R.string.notice);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        // The add icon is shown only to users whose isMaster flag is set, so only they can reach
        // goWriteNotice.
        if (BATApplication.getInstance().getUserInfo().isMaster) {
            iv_top_right.setImageResource(R.mipmap.ic_add);
            iv_top_right.setVisibility(View.VISIBLE);
        }
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(MyListAdapter);
        swipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        // Calling the listener directly starts the first load with the spinner showing, along the
        // same path that a pull takes.
        mRefreshListener.onRefresh();
    }

    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    @OnClick(R.id.iv_top_right)
    void goWriteNotice() {
        InputNoticeFragment fragment = new InputNoticeFragment();
        Bundle bundle = new Bundle();
        // Passes on to the input screen the group id that this list was loaded for.
        bundle.putInt("groupId", groupId);
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    private void getNoticeList() {
        try {
            // A new HttpUtil is made for each request, with this fragment as the callback and
            // GETNOTICELIST as the tag.
            httpUtil = new HttpUtil(context, this, GETNOTICELIST);
            // Example: with groupId 12 the URL is SERVER_URL followed by
            // api/Group/GetNoticeList?GroupId=12.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Group/GetNoticeList?GroupId=" + groupId);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GETNOTICELIST:
                // The spinner stops before parsing, so it is cleared even when the list comes back
                // empty.
                swipeRefreshLayout.setRefreshing(false);
                NoticeListBean noticeListBean = mGson.fromJson(data, NoticeListBean.class);
                // A reply whose data is null keeps the previous notices; otherwise the old entries
                // are replaced by the new ones, in the order received.
                if (noticeListBean.getData() != null) {
                    mNotice.clear();
                    mNotice.addAll(noticeListBean.getData());
                }
                MyListAdapter.notifyDataSetChanged();
                // Example: an empty data array clears mNotice, its size is then 0, and the hint
                // becomes visible over the empty list.
                if (mNotice.size() == 0) {
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        swipeRefreshLayout.setRefreshing(false);
        // Shows the exception's own message when it has text, and otherwise the generic network
        // error string.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(context, e.getMessage());
        } else {
            ToastUtil.show(context, R.string.net_error);
        }
        LogUtil.i("devlog", e.getMessage());
    }

    /**
     * Delivered on the main thread because it touches the refresh view; it reloads the list along
     * the same path as a pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNoticeEvent event) {
        getNoticeList();
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Holds the three text views of one item_notice row, looked up once when the holder is
     * created, so that binding does not search the row again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;
        TextView tv_time;
        TextView tv_author;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_item_notice_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_item_notice_time);
            tv_author = (TextView) itemView.findViewById(R.id.tv_item_notice_author);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initTopBar, so that no more events reach this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
