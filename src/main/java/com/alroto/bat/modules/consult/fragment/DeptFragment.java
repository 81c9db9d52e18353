/*
 * Shows a pull-to-refresh list of departments loaded from the server, and opens a doctor list for
 * the tapped one. afterBindView sets up the title, refresh listener and adapter, and starts the
 * first load. getDeptList sends a GET whose result arrives through callBack or callError, tagged
 * HTTP_DEPARTMENT_LIST. callBack parses the JSON with Gson, replaces mDeptList and notifies
 * MyAdapter, which reads mDeptList directly.
 */
package com.alroto.bat.modules.consult.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetDeptList_Event;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 选择科室
 */
public class DeptFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Passed to HttpUtil and handed back to callBack and callError to identify which request
     * answered.
     */
    private static final int HTTP_DEPARTMENT_LIST = 1;

    @Bind(R.id.lv_list)
    ListView mListView;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.sf_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private HttpUtil httpUtil;
    private MyAdapter mAdapter;
    private Gson mGson;

    /**
     * Calling onRefresh from code does not show the indicator by itself, so it is switched on here
     * for both pulls and the initial load.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDeptList();
            mSwipeRefreshLayout.setRefreshing(true);
        }
    };

    /**
     * Starts empty, so the list has zero rows until the first successful response replaces it
     * wholesale.
     */
    private List<Http_GetDeptList_Event.DataEntity> mDeptList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dept_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mGson = new Gson();

        mTitleText.setText("科室列表");
        mLeftImage.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The first load goes through the same path as a user pull.
        mRefreshListener.onRefresh();


        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter counts, so it matches the tapped row.
                goToDocList(mDeptList.get(position).getCATNAME());
            }
        });
    }


    @OnClick(R.id.iv_titleBar_left)
    void back() {
        getActivity().finish();
    }

    private void goToDocList(String deptName) {
        // 进入下一页，onDestroy 时不再重置模块信息
        isNoClickNext = false;
        Intent i = new Intent(getContext(), ContainerActivity.class);
        i.putExtra("DATA_FRAGMENT", "医生列表");
        i.putExtra(DocListFragment.DATA_DEPTNAME, deptName);
        i.putExtra("startTime", baseStartTime);
        // For a department named X this yields "咨询-选择科室-更多-X".
        i.putExtra("moduleName", "咨询-选择科室-更多-" + deptName);
        i.putExtra("moduleId", 3);
        getContext().startActivity(i);
    }

    private void getDeptList() {
        // A new HttpUtil is made for each request, with this fragment as the callback and the
        // department tag.
        httpUtil = new HttpUtil(context, this, HTTP_DEPARTMENT_LIST);
        try {
            // Exceptions thrown while sending are only printed, not rethrown.
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetPubDepartmentList"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        // Only the department tag is handled; any other tag is ignored.
        switch (tag) {
            case HTTP_DEPARTMENT_LIST:
                try {
                    // The spinner is stopped before parsing, so it also clears when parsing
                    // throws.
                    mSwipeRefreshLayout.setRefreshing(false);
                    Http_GetDeptList_Event deptList = mGson.fromJson(data, Http_GetDeptList_Event.class);
                    // A null parse, as Gson gives for an empty body, or a missing data array
                    // counts as a network error and keeps the previous list.
                    if (deptList != null && deptList.getData() != null) {
                        mDeptList = deptList.getData();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context, R.string.net_error);
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here with the same toast.
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // The toast is shown for every tag, but the spinner is reset only for the department
        // request.
        ToastUtil.show(context, R.string.net_error);
        switch (tag) {
            case HTTP_DEPARTMENT_LIST:
                mSwipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the fragment resumes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onDestroy() {
        // true unless goToDocList cleared it. The module fields are assigned before
        // super.onDestroy(), so the base class sees them there.
        if(isNoClickNext) {
            baseModuleName = "咨询-选择科室-更多";
            baseModuleId = 3;
        }
        super.onDestroy();
    }

    /**
     * Reads the mDeptList field on every call, so reassigning it in callBack and then calling
     * notifyDataSetChanged is enough to refresh.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDeptList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDeptList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row already carries its ViewHolder in the tag, which saves the
            // findViewById lookup.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_fragment_dept_list, null);
                vh.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.tv.setText(mDeptList.get(position).getCATNAME());
            return convertView;
        }
    }

    /**
     * Holds the single text view of a row.
     */
    class ViewHolder {
        TextView tv;
    }
}
