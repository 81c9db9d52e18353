/*
 * Shows a paged list of evaluations fetched from the server for the id held in courseId, which is
 * sent as doctorID. init wires the adapter, pull-to-refresh and load-more, then initList makes the
 * first request. initList, refreshList and getList send the same query under different tags, and
 * callBack or callError branch on that tag to update the empty view, the adapter and the pull
 * layout. pageIndex and MAX_DATASIZE are state shared between the request methods and the
 * callbacks: pageIndex picks the page sent, and MAX_DATASIZE, the server's total record count,
 * decides whether load-more stays enabled.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.docoffice.bean.OfficeReplyBean;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 评价列表 Fragment
 */

public class DocOfficeReplyListFragment extends BaseFragment implements NetWorkCallBack {

    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.empty_view)
    com.alroto.bat.views.HHEmptyView mEmptyView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;

    private ReplyListAdapter mAdapter;
    private ThumbnailImageLoader circularImageLoader;
    /**
     * Zero-based page number sent with each request; load-more bumps it before sending, and the
     * callbacks step it back when that page fails, so the next try asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * Sent as the doctorID query value; stays null if the fragment has no arguments, or empty if
     * the key is absent.
     */
    private String courseId;
    /**
     * Total record count from the first or refresh response; compared with the page size of 10 and
     * with the adapter's row count to decide whether more pages exist.
     */
    private int MAX_DATASIZE;

    /**
     * Request tags handed to HttpUtil and returned in callBack and callError, so one callback pair
     * can tell the first load, a pull refresh and a load-more apart.
     */
    private static final int FIRST_REQUEST = 1001;
    private static final int REFRESH = 1002;
    private static final int LOADMORE = 1003;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doc_office_reply_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        mTitle.setText("评价");
        if(getArguments() != null){
            courseId = getArguments().getString("courseId", "");
        }

        circularImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic,-1);
        mAdapter = new ReplyListAdapter(getActivity(),  new ArrayList<OfficeReplyBean.DataBean>());
        mListView.setAdapter(mAdapter);

        // The empty view's button retries the first load, using whatever pageIndex currently
        // holds.
        mEmptyView.setOnBtnClickListener(new com.alroto.bat.views.HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                initList();
            }
        });

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                refreshList();
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request so getList sends the next page; the callbacks
                // undo this when the page fails.
                pageIndex++;
                getList();
            }
        });

        initList();
    }

    private void initList() {
        mEmptyView.loading();
        HttpUtil httpUtil = new HttpUtil(context, this, FIRST_REQUEST);
        // All three request methods build this same query and differ only in tag and in what they
        // reset; pageSize 10 must match the threshold of 10 used in callBack.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/OrderEvaluate/GetEvaluateList");
        params.addQueryStringParameter("doctorID", courseId);
        params.addQueryStringParameter("pageIndex", "" + pageIndex);
        params.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getList() {
        HttpUtil httpUtil = new HttpUtil(context, this, LOADMORE);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/OrderEvaluate/GetEvaluateList");
        params.addQueryStringParameter("doctorID", courseId);
        params.addQueryStringParameter("pageIndex", "" + pageIndex);
        params.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets pageIndex itself before sending page zero with the REFRESH tag, whether reached from
     * the pull handler or called from outside.
     */
    public void refreshList() {
        pageIndex = 0;
        HttpUtil httpUtil = new HttpUtil(context, this, REFRESH);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/OrderEvaluate/GetEvaluateList");
        params.addQueryStringParameter("doctorID", courseId);
        params.addQueryStringParameter("pageIndex", "" + pageIndex);
        params.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }

    @Override
    public void callBack(String data, int tag) {
        Gson gson = new Gson();
        switch (tag) {
            case FIRST_REQUEST:
                try {
                    OfficeReplyBean sp = gson.fromJson(data, OfficeReplyBean.class);
                    // A non-zero result code shows the empty state; the returned list is still
                    // added below, and MAX_DATASIZE keeps its previous value.
                    if (sp.getResultCode() == 0) {
                        MAX_DATASIZE = sp.getRecordsCount();
                        if (MAX_DATASIZE == 0) {
                            mEmptyView.nullData(getResources().getDrawable(R.mipmap.ic_noneorder_record), "暂无评价");
                        } else {
                            mEmptyView.success();
                        }
                    } else {
                        mEmptyView.empty();
                    }
                    mAdapter.addAll(sp.getData());
                    // With a page size of 10, a total of at most 10 fits in this first page: 7
                    // records turn load-more off, while 25 leave it on.
                    if (MAX_DATASIZE <= 10) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                    mEmptyView.empty();
                    mPtrClassicFrameLayout.refreshComplete();
                }
                break;
            case REFRESH:
                try {
                    OfficeReplyBean sp = gson.fromJson(data, OfficeReplyBean.class);
                    // Rows are cleared only on a successful result, so a failed refresh keeps the
                    // old list on screen.
                    if (sp.getResultCode() == 0) {
                        mAdapter.clean();
                        mAdapter.addAll(sp.getData());
                        MAX_DATASIZE = sp.getRecordsCount();
                    }
                    // Runs on success and on a bad result alike so the pull header always closes.
                    mPtrClassicFrameLayout.refreshComplete();
                    // After a bad result the earlier MAX_DATASIZE still decides this.
                    if (MAX_DATASIZE <= 10) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    } else {
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                    mPtrClassicFrameLayout.refreshComplete();
                }
                break;
            case LOADMORE:
                try {
                    OfficeReplyBean sp = gson.fromJson(data, OfficeReplyBean.class);
                    if (sp.getResultCode() == 0) {
                        mAdapter.addAll(sp.getData());
                    } else {
                        // Stepping pageIndex back makes the next load-more request the same page
                        // again.
                        pageIndex--;
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                    pageIndex--;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }

                // Runs after either branch. With a total of 25, the page at index 1 brings the
                // list to 20 rows and keeps load-more on, and the page at index 2 brings it to 25
                // and turns it off. An empty list also turns it off.
                if (mAdapter.getDatas() != null) {
                    if (mAdapter.getDatas().size() != 0 && mAdapter.getDatas().size() < MAX_DATASIZE) {
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    } else {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Network failures mirror parse failures: the first load falls back to the empty view,
        // whose button retries, and a failed load-more rolls pageIndex back.
        switch (tag) {
            case FIRST_REQUEST:
                mEmptyView.empty();
                break;
            case REFRESH:
                ToastUtil.show(context, R.string.net_error);
                mPtrClassicFrameLayout.refreshComplete();
                break;
            case LOADMORE:
                ToastUtil.show(context, R.string.net_error);
                pageIndex--;
                mPtrClassicFrameLayout.loadMoreComplete(true);
                break;
        }
    }

    /**
     * Keeps the list it is given and changes it in place; addAll and clean notify the ListView
     * after each change.
     */
    private class ReplyListAdapter extends BaseAdapter {
        private List<OfficeReplyBean.DataBean> datas;
        private LayoutInflater inflater;

        public ReplyListAdapter(Context context, List<OfficeReplyBean.DataBean> datas) {
            this.datas = datas;
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id refers to a different row after a refresh reorders
            // the data.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then recycled, with their child views cached in a
            // ViewHolder stored as the row's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_reply_list, null);
                holder = new ViewHolder();
                holder.head = (ImageView) convertView.findViewById(R.id.iv_reply_head);
                holder.name = (TextView) convertView.findViewById(R.id.tv_reply_name);
                holder.content = (TextView) convertView.findViewById(R.id.tv_reply_content);
                holder.time = (TextView) convertView.findViewById(R.id.tv_reply_time);
                holder.tv_tous = (TextView) convertView.findViewById(R.id.tv_tous);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            circularImageLoader.displayImage(datas.get(position).getPhotoPath(),holder.head);
            holder.name.setText(datas.get(position).getUserName());
            holder.content.setText(datas.get(position).getComment());
            holder.time.setText(XMLViewControl.computeTimeDiff(datas.get(position).getEvaluateTime()));
            // Visibility is set in both branches because a recycled row may still show the
            // previous item's state; INVISIBLE keeps the label's space in the layout.
            if (datas.get(position).getIsComplaint()){
                holder.tv_tous.setVisibility(View.VISIBLE);
            }else {
                holder.tv_tous.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Takes a raw List; a null list makes ArrayList.addAll throw, which the callers' catch
         * blocks turn into the data error toast.
         */
        public void addAll(List data) {
            datas.addAll(data);
            notifyDataSetChanged();
        }

        public List getDatas() {
            return datas;
        }

        public void clean() {
            datas.clear();
            notifyDataSetChanged();
        }

        class ViewHolder {
            ImageView head;
            TextView name;
            TextView time;
            TextView content;
            TextView tv_tous;
        }
    }
}
