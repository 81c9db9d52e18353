/*
 * Shows a paged list of the user's doctors. After binding, it sets up the refresh and load-more
 * list with pages of 20 from index 0, attaches an adapter over dataList, and starts a first
 * refresh. Pull-to-refresh and scroll-to-end both go through getNetData. getNetData asks the API
 * for the list view's current page index and size, then reports the result back to that view as a
 * refresh or load-more success or failure. Follow taps from list items come in through
 * changeFollow and are passed to a shared helper.
 */
package com.alroto.bat.modules.group.page;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;
import com.alroto.bat.modules.group.BaseNetFragment;
import com.alroto.bat.modules.group.adapter.MyDoctorListAdapter;
import com.alroto.bat.modules.group.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.group.listener_interface.UserItemListener;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.net.RxJavaNetTransformer;
import com.alroto.bat.views.LoadingDialogFragment;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MyDoctorListFragment extends BaseNetFragment implements UserItemListener {
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.refreshLoadMoreView)
    RefreshLoadMoreView refreshLoadMoreView;
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * Given to the list view as its first page index, so page numbering starts at zero.
     */
    private final int FIRST_PAGE_INDEX = 0;
    private final int PAGE_SIZE = 20;
    private MyDoctorListAdapter adapter;
    /**
     * Handed to the adapter. This class never writes to the list directly.
     */
    private List<Object> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_load_more_list;
    }


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        loadingDialogFragment = new LoadingDialogFragment();
        initTopBar();

        refreshLoadMoreView.setHasFixedSize(true);
        // These must be set before any request, because getNetData reads the page size and index
        // back from the view rather than from these fields.
        refreshLoadMoreView.setPageSize(PAGE_SIZE);
        refreshLoadMoreView.setFirstPageIndex(FIRST_PAGE_INDEX);
        adapter = new MyDoctorListAdapter(context, refreshLoadMoreView, dataList, this);
        refreshLoadMoreView.setAdapter(adapter);
        // Listeners are attached before the first refresh so that later pulls and scrolls reach
        // getNetData.
        initListener();
        refresh();
    }

    private void initTopBar() {
        tv_top_title.setText(getString(R.string.my_doctor));
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        refreshLoadMoreView.setRefreshLoadMoreViewOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData(true);
            }
        });
        refreshLoadMoreView.setRefreshLoadMoreViewOnLoadMoreListener(new RefreshLoadMoreViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNetData(false);
            }
        });
    }


    private void refresh() {
        // The field is null once the binder's unbind has run.
        if (refreshLoadMoreView != null) {
            // post runs the runnable later on the UI thread, after afterBindView returns, so the
            // refresh indicator starts on a view that is already in place.
            refreshLoadMoreView.post(new Runnable() {
                @Override
                public void run() {
                    refreshLoadMoreView.beginRefresh();
                    getNetData(true);
                }
            });
        }
    }

    /**
     * isRefresh decides which of the view's success or failure calls gets the outcome: refresh for
     * the first page, load-more for later ones.
     */
    private void getNetData(final boolean isRefresh) {
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Telling the view which action failed lets it end that refresh or load-more
                // state.
                if (isRefresh)
                    refreshLoadMoreView.setRefreshFail();
                else
                    refreshLoadMoreView.setLoadMoreFail();
                // A ReLoginException also sends the user through the base class's reLogin, after
                // the view has been told of the failure.
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(Object o) {
                // Only a List is handed on. Any other value leaves the view's refresh or load-more
                // state unchanged.
                if (o instanceof List) {
                    if (isRefresh)
                        refreshLoadMoreView.setRefreshSuccess((List) o);
                    else
                        refreshLoadMoreView.setLoadMoreSuccess((List) o);
                }
            }
        };
        // Registered with the base class's compositeSubscription so it is tracked along with the
        // fragment's other requests.
        compositeSubscription.add(subscriber);
        // Page index and size are read at call time; with PAGE_SIZE 20, every request asks for 20
        // items at the view's current index.
        netApiInterface.getMyDoctorList(refreshLoadMoreView.getCurrentPageIndex(), refreshLoadMoreView.getPageSize()).compose(RxJavaNetTransformer.<List<Object>>apiResponseFilter()).subscribe(subscriber);
    }

    /**
     * The host activity must be a BaseFragmentActivity, otherwise the cast throws.
     */
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    @Override
    public void jumpUserInfo(View view) {

    }

    @Override
    public void changeFollow(View view) {
        // A tag that is not a UserBean throws ClassCastException, which the catch logs, so the
        // tap has no other effect.
        try {
            //网络处理
            UserBean userBean = (UserBean) view.getTag();
            // An item with no tag is ignored. Otherwise the helper receives the dialog, this
            // fragment and the shared subscription, so it can show progress and track its request.
            if (userBean != null)
                GroupCommonMethod.follow(userBean, loadingDialogFragment, this, fragmentManager, netApiInterface, compositeSubscription);
        } catch (Exception e) {
            Log.e("MyDoctorListFragment", "changeFollow failed", e);
        }
    }
}
