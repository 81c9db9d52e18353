/*
 * Shows one category's paged list of training courses, keyed by the code given to newInstance.
 * afterBindView reads the code, builds the adapter and then wires pull-to-refresh and load-more.
 * Both refresh and load-more go through getListData and share pageIndex, and autoRefresh starts
 * the first load. getListData remembers which page it asked for, ignores stale answers, replaces
 * or appends rows, and tells the frame whether more pages remain. Tapping a row opens a detail
 * screen chosen by course type and raises that row's read count locally.
 */
package com.alroto.bat.modules.trainoffice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.trainoffice.bean.TrainBean;
import com.alroto.bat.views.HHEmptyView;

import org.xutils.http.RequestParams;

public class TrainViewPagerItemFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.item_train_viewpager_fragment;
    }

    /**
     * Argument key for the category code. The code is sent as "category" and must parse as an int,
     * because every row calls parseInt on it.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private String mCode;
    private final int pageSize = 50;
    /**
     * One-based page of the latest request. Refresh sets it to 1, load-more adds one, and a failed
     * load-more takes one back.
     */
    private int pageIndex = 1;

    public static TrainViewPagerItemFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, code);
        TrainViewPagerItemFragment fragment = new TrainViewPagerItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Bind(R.id.empty_view)
    HHEmptyView emptyView;

    private QuickAdapter<TrainBean.Data> mAdapter;

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mCode = getArguments().getString(ARG_PAGE);
        initData();
        initView();
    }

    private void initData() {
        mAdapter = new QuickAdapter<TrainBean.Data>(getActivity(), R.layout.item_train) {
            @Override
            protected void convert(BaseAdapterHelper helper, TrainBean.Data item) {
                helper.setImageUrl(R.id.img, item.getPoster());
                helper.setText(R.id.title, item.getCourseTitle());
                helper.setText(R.id.desc, item.getCourseDesc());
                helper.setText(R.id.gradient_text, item.getCourseCategoryAlias());
                helper.setText(R.id.read_nums, item.getReadingNum() + "");
                // Types above 13 show the play icon, the same threshold that sends taps to the
                // video detail screen.
                if (item.getCourseType() > 13) {
                    helper.setVisible(R.id.video_play, true);
                } else {
                    helper.setVisible(R.id.video_play, false);
                }
                // Only the list for code -1 shows the category tag on its rows.
                if (Integer.parseInt(mCode) == -1) {
                    helper.setVisible(R.id.gradient_layout, true);
                } else {
                    helper.setVisible(R.id.gradient_layout, false);
                }
            }
        };
        listView.setAdapter(mAdapter);
    }

    private void initView() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh turns load-more back on, since it may have been switched off when the
                // last page arrived.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 1;
                getListData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                getListData();
            }
        });

        // autoRefresh triggers onRefreshBegin, so page 1 loads without the user pulling.
        ptrClassicFrameLayout.autoRefresh();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TrainBean.Data bean = mAdapter.getItem(position);
                // Type 13 opens the image-text course. Types below 13 open nothing but still get
                // their count raised.
                if (bean.getCourseType() > 13) {
                    VideoCourseDetailActivity.jumpThisPage(context, bean.getId(), false);
                } else if (bean.getCourseType() == 13) {
                    ImageTextCourseFragment.jumpThisPage(context, bean.getId(), bean.getCourseTitle());
                } else if (bean.getCourseType() < 13) {

                }
                // Raises the read count on the adapter's own item so the row shows it at once.
                // Nothing is sent to the server here.
                mAdapter.getItem(position).setReadingNum((bean.getReadingNum() + 1));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getListData() {
        final int requestIndex = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String body, int flag) {
                // Example: load-more raises pageIndex to 3 while page 2 is still pending. Page 2's
                // answer sees 2 != 3 and is dropped. A refresh that resets pageIndex to 1 discards
                // pending pages in the same way.
                if (requestIndex != pageIndex) {
                    return;
                }
                Gson gson = new Gson();
                TrainBean bean = gson.fromJson(body, TrainBean.class);
                // Page 1 replaces the list and later pages append to it.
                if (pageIndex == 1) {
                    mAdapter.clear();
                }
                if (bean.getData() != null) {
                    mAdapter.addAll(bean.getData());
                }
                ptrClassicFrameLayout.refreshComplete();
                // Load-more stays on while the row count differs from recordsCount. With 120
                // records, after page 3 the list holds 120 rows and load-more stops.
                ptrClassicFrameLayout.loadMoreComplete(mAdapter.getCount() == bean.getRecordsCount() ? false : true);
                // The empty view appears only when the list has no rows at all, not when a later
                // page comes back empty.
                if (mAdapter.getCount() == 0) {
                    emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                }
            }

            @Override
            public void callError(Throwable e, int flag) {
                if (requestIndex != pageIndex) {
                    return;
                }
                ToastUtil.show(context, e.getMessage());
                if (pageIndex == 1) {
                    ptrClassicFrameLayout.refreshComplete();
                } else {
                    // Stepping back makes the next load-more ask for the same page again, and true
                    // keeps load-more available.
                    pageIndex--;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });
        RequestParams params = new RequestParams(BaseConstants.YHS_SERVER_URL + "api/Course/BatGetAll");
        // Sends the page number, the fixed page size of 50 and the category code as query
        // parameters.
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", pageSize + "");
        params.addQueryStringParameter("category", mCode);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
