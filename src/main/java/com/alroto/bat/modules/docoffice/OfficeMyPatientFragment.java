/*
 * Shows a doctor's patients, grouped and kept expanded, with pull-to-refresh and load-more paging.
 * afterBindView builds the adapter and listeners, then request() issues a GET for the page in
 * pageIndex with a page size of 10. callBack parses the JSON, stops the indicators and clears the
 * adapter on page 0. It then appends the groups and decides between the empty view and
 * no-more-data. pageIndex and isOnLoadmore are shared by the listeners, request and both
 * callbacks. Child rows swipe to reveal a delete action, and the adapter remembers the last opened
 * row so that a tap closes it instead of opening details.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.docoffice.bean.OfficeMyPatientBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 我的患者列表页
 */
@NBSInstrumented
public class OfficeMyPatientFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * These four views are assigned by the generated binder's bind() and set back to null by
     * unbind(), so they are usable only between those two calls.
     */
    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;
    @Bind(R.id.list_my_patient)
    ExpandableListView mListView;
    @Bind(R.id.ptrclassicframelayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.empty_view)
    LinearLayout mEmptyView;
    /**
     * Created once in initView; its backing list is cleared and appended in place rather than
     * replaced.
     */
    private MyPatientAdapter mAdapter;
    /**
     * Read from the arguments key "DoctorID", defaulting to an empty string, and concatenated
     * as-is into the request URL.
     */
    private String doctorID;
    /**
     * Passed to HttpUtil and matched in callBack's switch; a response with any other tag is
     * ignored.
     */
    private static final int REQUEST_MY_PATIENT_TAG = 0x3e9;
    /**
     * Zero-based page number sent to the server; page 0 replaces the shown data and higher pages
     * append. After two successful load-mores it is 2.
     */
    private int pageIndex = 0;
    private boolean isOnrefresh = false;
    /**
     * Set by loadMore and cleared by callBack or callError; it tells those callbacks to stop the
     * load-more indicator and lets callError undo the page increment.
     */
    private boolean isOnLoadmore = false;
    private PhotoImageLoader photoImageLoader;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_officepatient;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // initView must run first, because request reads doctorID and callBack uses mAdapter.
        initView();
        request();
    }

    private void initView() {
        mTitle.setText("我的患者");
        photoImageLoader  = new PhotoImageLoader(context);
        // The fragment must be created with an arguments Bundle; getArguments() is dereferenced
        // directly.
        doctorID = getArguments().getString("DoctorID","");
        // The adapter keeps this list object and mutates it through clean and addAll.
        mAdapter = new MyPatientAdapter(getActivity(), new ArrayList<OfficeMyPatientBean.DataBean>());
        mListView.setAdapter(mAdapter);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down resets to page 0, so callBack clears the adapter and shows only the
                // fresh first page.
                pageIndex = 0;
                request();
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request is sent; callError steps it back if the
                // request fails.
                pageIndex++;
                isOnLoadmore = true;
                request();
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // While a row's swipe is open, a tap only closes that row and does not navigate.
                if(mAdapter.swipeLayoutIsOpen()){
                    mAdapter.getSwipeLayout().close(true);
                }else {
                    OfficeMyPatientBean.DataBean.PatientList child = (OfficeMyPatientBean.DataBean.PatientList) mAdapter.getChild(groupPosition,childPosition);
                    OfficePatientDetailFragment fragment = new OfficePatientDetailFragment();
                    Bundle bundle = new Bundle();
                    // The tapped patient is passed as a Parcelable under the key "data", and the
                    // detail fragment is shown in R.id.container.
                    bundle.putParcelable("data",child);
                    fragment.setArguments(bundle);
                    jumpToFragment(R.id.container,fragment);
                }
                // Returns false, so the list treats the click as not handled.
                return false;
            }
        });
    }

    @OnClick(R.id.ll_titleBar_left)
    public void back() {
        backStack();
    }

    private void request() {
        // A new HttpUtil is made for each request, with this fragment as the callback and
        // REQUEST_MY_PATIENT_TAG as the tag; results arrive in callBack or callError.
        HttpUtil httpUtil = new HttpUtil(context,OfficeMyPatientFragment.this,REQUEST_MY_PATIENT_TAG);
        // For example, doctorID "7" and pageIndex 2 produce
        // "api/Doctor/GetPatients?doctorID=7&pageIndex=2&pageSize=10". The page size of 10 is also
        // the divisor callBack uses to detect the last page.
        RequestParams params = new RequestParams((BaseConstants.SERVER_URL+
        "api/Doctor/GetPatients?doctorID="+doctorID+"&pageIndex="+pageIndex+"&pageSize=10"));
        try {
            // Exceptions thrown synchronously by get are only printed.
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag){
            case REQUEST_MY_PATIENT_TAG:
                Gson gson = new Gson();
                // The Gson parse goes through the NBS instrumentation wrapper; the result can be
                // null, which the check below handles.
                OfficeMyPatientBean myPatientBean = NBSGsonInstrumentation.fromJson(gson, data, OfficeMyPatientBean.class);
                // The refresh indicator is stopped for every page-0 response, including the first
                // load at startup when no pull was in progress.
                if(isOnrefresh || pageIndex == 0){
                    isOnrefresh = false;
                    mPtrClassicFrameLayout.refreshComplete();
                }
                // The load-more indicator is stopped only when this response answers a load-more.
                if(isOnLoadmore){
                    isOnLoadmore = false;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                // first page replaces whatever was shown before
                if(pageIndex == 0){
                    mAdapter.clean();
                }
                // A null response or empty data list shows the empty view when nothing is loaded.
                if(myPatientBean == null || myPatientBean.getData().size() <= 0){
                    // The empty view appears only if the adapter holds no groups, so an empty
                    // later page keeps the existing rows visible.
                    mEmptyView.setVisibility(mAdapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
                    // On pages after the first, an empty result marks the end of the data.
                    if(pageIndex > 0)
                    mPtrClassicFrameLayout.setNoMoreData();
                }else{
                    mEmptyView.setVisibility(View.GONE);
                    mAdapter.addAll(myPatientBean.getData());
                    // A page whose group count is not a multiple of 10 is treated as the last. For
                    // example, 7 groups give 7 % 10 = 7, so no more data; exactly 10 keeps
                    // load-more enabled, and a following empty page then sets no-more-data.
                    if(myPatientBean.getData().size()%10!=0)
                    mPtrClassicFrameLayout.setNoMoreData();
                }
                // Every response re-expands all groups, including those just appended.
                initExpandableListView(mAdapter.getDatas());
                break;

        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Both indicators are stopped whichever kind of request failed.
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
        // This rolls back loadMore's increment, so the next load-more asks for the same page
        // again; for example, a failed page 3 returns pageIndex to 2.
        if(isOnLoadmore){
            isOnLoadmore = false;
            pageIndex--;
        }
    }
    /**
     * Each group is a DataBean shown by its group name, and each child is an entry of that group's
     * patient list.
     */
    private class MyPatientAdapter extends BaseExpandableListAdapter{
        private List<OfficeMyPatientBean.DataBean> datas;
        private LayoutInflater mChildInflater;
        private LayoutInflater mGroupInflater;
        /**
         * The most recently opened swipe row. It is set in onOpen and read to close that row when
         * another row starts opening or when a child is tapped.
         */
        private SwipeLayout mSwipeLayout;

        public MyPatientAdapter(Context context, List<OfficeMyPatientBean.DataBean> datas) {
            this.datas = datas;
            mChildInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mGroupInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            return datas.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Expects every group's patient list to be non-null.
            return datas.get(groupPosition).getPatientList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return datas.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return  datas.get(groupPosition).getPatientList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Children share their group's position as their id, and hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ExpandableGroupHolder holder = null;
            // Recycled views keep their holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = mGroupInflater.inflate(R.layout.item_my_patient_group,null);
                holder = new ExpandableGroupHolder();
                holder.title = (TextView) convertView.findViewById(R.id.group_title);
                convertView.setTag(holder);
            }else{
                holder = (ExpandableGroupHolder) convertView.getTag();
            }
            String title = datas.get(groupPosition).getGroupName();
            holder.title.setText(title);
            return convertView;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ExpandableChildHolder holder = null;

            if (convertView == null) {
                convertView = mChildInflater.inflate(R.layout.item_my_patient_child,null);
                holder = new ExpandableChildHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.gender = (TextView) convertView.findViewById(R.id.gender);
                holder.age = (TextView) convertView.findViewById(R.id.age);
                holder.head = (ImageView) convertView.findViewById(R.id.head);
                holder.familyServer = (ImageView) convertView.findViewById(R.id.family_server);
                holder.familyServerFalse = (ImageView) convertView.findViewById(R.id.family_server_false);
                holder.delete = (TextView) convertView.findViewById(R.id.delete);
                holder.swipeLayout  = (SwipeLayout) convertView.findViewById(R.id.swipe);
                // Configured once per inflated row: pull-out mode, with the view tagged "Delete"
                // revealed by dragging from the right edge.
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right,holder.swipeLayout.findViewWithTag("Delete"));
                convertView.setTag(holder);
            }else{
                holder = (ExpandableChildHolder) convertView.getTag();
            }
            holder.name.setText(datas.get(groupPosition).getPatientList().get(childPosition).getTrueName());
            holder.gender.setText(datas.get(groupPosition).getPatientList().get(childPosition).getGender());
            // The age is shown with a unit suffix appended.
            holder.age.setText(datas.get(groupPosition).getPatientList().get(childPosition).getAge()+"岁");
            photoImageLoader.displayImage(datas.get(groupPosition).getPatientList().get(childPosition).getPhotoPath(),holder.head);
            // Exactly one of the two service icons is shown, depending on isExpire().
            if(datas.get(groupPosition).getPatientList().get(childPosition).isExpire()){
                holder.familyServer.setVisibility(View.VISIBLE);
                holder.familyServerFalse.setVisibility(View.GONE);
            }else{
                holder.familyServer.setVisibility(View.GONE);
                holder.familyServerFalse.setVisibility(View.VISIBLE);
            }
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handling is wrapped in the NBS trace engine's enter and exit
                    // calls.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    new AlertDialog.Builder(getActivity()).setMessage("是否删除该条记录").setPositiveButton("是",null).setNegativeButton("否",null).show();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The listener from this view's previous bind is removed before a new one is added, so
            // a recycled row carries only one listener.
            holder.swipeLayout.removeSwipeListener(holder.swipeListener);
            holder.swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // When a different row starts opening, the row opened before it is closed.
                    if( mSwipeLayout != null) {
                        if( mSwipeLayout != layout)
                            mSwipeLayout.close(true);
                    }
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                     // This reference is not cleared on close, which is why swipeLayoutIsOpen also
                     // checks the row's status.
                     mSwipeLayout = layout;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onClose(SwipeLayout layout) {
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            };
            holder.swipeLayout.addSwipeListener(holder.swipeListener);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public void add(OfficeMyPatientBean.DataBean data){
            datas.add(data);
            notifyDataSetChanged();
        }
        /**
         * The parameter shadows the field; the items are appended to this.datas.
         */
        public void addAll(List<OfficeMyPatientBean.DataBean> datas){
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        /**
         * Returns the adapter's live list, not a copy.
         */
        public List<OfficeMyPatientBean.DataBean> getDatas() {
            return datas;
        }

        class ExpandableGroupHolder {
            TextView title;
        }
        class ExpandableChildHolder {
            TextView name;
            TextView gender;
            TextView age;
            ImageView head;
            ImageView familyServer;
            ImageView familyServerFalse;
            TextView  delete;
            SwipeLayout swipeLayout;
            SwipeLayout.SwipeListener swipeListener;
        }

        /**
         * The list is cleared in place, so it stays the same object that was passed to the
         * constructor.
         */
        public void clean(){
            datas.clear();
            notifyDataSetChanged();
        }

        /**
         * True only when a row has been remembered and that row's status is currently Open.
         */
        public boolean swipeLayoutIsOpen(){
            return mSwipeLayout != null && mSwipeLayout.getOpenStatus() == SwipeLayout.Status.Open;
        }
        public SwipeLayout getSwipeLayout(){
            return mSwipeLayout;
        }
    }

    private void initExpandableListView(List<OfficeMyPatientBean.DataBean> datas) {
        // Removes the default expand and collapse arrow.
        mListView.setGroupIndicator(null);
        for (int i = 0; i < datas.size(); i++) {
            mListView.expandGroup(i);
        }
        // The listener is set again on every call; returning true consumes each group click, so
        // groups cannot be collapsed.
        mListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                        return true;
                    }
                });
    }

}
