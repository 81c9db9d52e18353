/*
 * Shows the members who checked in for one template as a paged list, ten per request, inside a
 * pull-to-refresh frame. The template id and title come from the hosting activity's intent, which
 * jumpThisPage fills. Pull-to-refresh resets pageIndex to 0 and reloads, while load-more requests
 * the next page. Each response is parsed with Gson and either replaces the shared clockDatas list
 * behind the adapter (page 0) or extends it.
 */
package com.alroto.bat.modules.study.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.adapter.ClockItemAdapter;
import com.alroto.bat.modules.study.bean.ClockInListBean;
import com.alroto.bat.modules.study.event.StudyHttpEvent;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

/**打卡项目签到成员列表共用
 */
public class ClockInListFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.rl_no_result)
    HHEmptyView rlNoResult;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private int pageSize = 10;
    private int pageIndex = 0;
    private List<ClockInListBean.DataBean> clockDatas;
    private ClockItemAdapter clockItemAdapter;
    /**
     * Read from the intent, -1 when absent, and sent with every list request.
     */
    private int templateID;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_refresh_load_more2;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText(getActivity().getIntent().getStringExtra("title"));
        templateID = getActivity().getIntent().getIntExtra("templateID", -1);
        initView();
        clockDatas = new ArrayList<ClockInListBean.DataBean>();
        clockItemAdapter = new ClockItemAdapter(context, clockDatas);
        listView.setAdapter(clockItemAdapter);
    }


    private void initView() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex=0;
                getListDatas();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The index advances before the request and steps back if it fails, so the next
                // load-more asks for the same page again.
                pageIndex++;
                getListDatas();
            }
        });
        // Starts the first load as soon as both handlers are set.
        ptrClassicFrameLayout.autoRefresh();
    }

    private void getListDatas() {
        // The page this request asks for, kept so that a late reply can be matched against the
        // current page.
        final int requestPage = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                // Replies for a page that is no longer current are dropped; for example, page 2
                // returning after a pull-to-refresh has reset pageIndex to 0.
                if (requestPage != pageIndex) {
                    return;
                }
                ClockInListBean clockList = new Gson().fromJson(data, ClockInListBean.class);
                if (pageIndex == 0)
                    clockDatas.clear();
                clockDatas.addAll(clockList.getData());
                clockItemAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Load-more stays enabled while fewer rows are held than the server's total. With
                // 25 records, pages of 10, 10 and 5 bring the size to 25 and switch it off.
                ptrClassicFrameLayout.loadMoreComplete(clockDatas.size() != clockList.getRecordsCount());
                if (clockDatas.size()==0) {
                    rlNoResult.nullData(context.getResources().getString(R.string.temporarily_no_data));
                }
            }
            @Override
            public void callError(Throwable e, int tag) {
                ToastUtil.show(context, e.getMessage());
                ptrClassicFrameLayout.refreshComplete();
                // Only a failed load-more page is rolled back, and only if no newer request has
                // moved pageIndex since; page 0 is never decremented.
                if (requestPage > 0 && requestPage == pageIndex) {
                    pageIndex--;
                }
                // Load-more is left enabled after a failure so the same page can be requested
                // again.
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        });
        StudyHttpEvent.getClockInList(httpUtil, templateID, pageIndex, pageSize);
    }

    @OnClick(R.id.ll_titleBar_left)
    public void OnClick() {
        getActivity().finish();
    }
    public static void jumpThisPage(Context context,int templateID,String title){
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("templateID", templateID);
        intent.putExtra("title", title);
        // The "ptk" value is passed as 25 for the container activity to read.
        intent.putExtra("ptk", 25);
        context.startActivity(intent);

    }
}
