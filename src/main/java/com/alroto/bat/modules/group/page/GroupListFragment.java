/*
 * Shows a paged, pull-to-refresh list of groups, either recommended groups or the user's own
 * groups, chosen by the fragment argument read in afterBindView. afterBindView picks the mode,
 * sets the top bar, configures the list view and adapter, and starts the first load. Pull and
 * load-more gestures then go through getNetData, which picks the endpoint by groupType. Item taps
 * come back through the GroupDetailItemListener callbacks to join a group or open its detail page.
 * A successful join posts a GroupRefreshEvent, and every registered instance, this one included,
 * reloads in onEvent.
 */
package com.alroto.bat.modules.group.page;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;
import com.alroto.bat.modules.group.BaseNetFragment;
import com.alroto.bat.modules.group.adapter.GroupListAdapter;
import com.alroto.bat.modules.group.event.GroupRefreshEvent;
import com.alroto.bat.modules.group.listener_interface.GroupDetailItemListener;
import com.alroto.bat.modules.group.model.GroupDetailBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.net.RxJavaNetTransformer;
import com.alroto.bat.utils.ToastUtil;
import com.alroto.bat.views.LoadingDialogFragment;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 群聊列表页面
 */

public class GroupListFragment extends BaseNetFragment implements GroupDetailItemListener {

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;
    @Bind(R.id.refreshLoadMoreView)
    RefreshLoadMoreView refreshLoadMoreView;

    /**
     * Mode values for groupType. RECOMMEND_GROUP_LIST is 0, which is also what Bundle.getInt
     * returns for an absent key.
     */
    public static final int RECOMMEND_GROUP_LIST = 0, MY_GROUP_LIST = 1;

    private final int FIRST_PAGE_INDEX = 0;
    private final int PAGE_SIZE = 20;

    private GroupListAdapter adapter;
    /**
     * Handed to GroupListAdapter in afterBindView; this class never reads it directly.
     */
    private List<Object> dataList = new ArrayList<>();
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * Defaults to recommended groups and is overwritten from the "other" int argument in
     * afterBindView.
     */
    private int groupType = RECOMMEND_GROUP_LIST;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_load_more_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // With no arguments, getArguments() returns null, so the NullPointerException lands in the
        // catch and the mode falls back to recommended. A bundle without "other" yields 0, which
        // is also recommended.
        try {
            groupType = getArguments().getInt("other");
        } catch (Exception e) {
            groupType = RECOMMEND_GROUP_LIST;
        }
        // Subscribes onEvent to GroupRefreshEvent; the matching unregister is in onDestroy, so a
        // destroyed fragment stops receiving events.
        EventBus.getDefault().register(this);
        loadingDialogFragment = new LoadingDialogFragment();
        initTopBar();
        // Page size and first index are set before refresh, because getNetData reads the page
        // index and size back from this view for every request.
        refreshLoadMoreView.setHasFixedSize(true);
        refreshLoadMoreView.setPageSize(PAGE_SIZE);
        refreshLoadMoreView.setFirstPageIndex(FIRST_PAGE_INDEX);
        adapter = new GroupListAdapter(context, refreshLoadMoreView, dataList, this);
        refreshLoadMoreView.setAdapter(adapter);
        initListener();
        refresh();
    }

    /**
     * 初始化顶部栏
     */
    private void initTopBar() {
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        // Only own-groups mode shows the add icon. In recommended mode it is INVISIBLE, which
        // keeps its layout space, and jumpRecommendGroupListFragment ignores clicks there too.
        if (groupType == MY_GROUP_LIST) {
            tv_top_title.setText(R.string.my_group);
            iv_top_right.setImageResource(R.mipmap.ic_add);
            iv_top_right.setVisibility(View.VISIBLE);
        } else {
            tv_top_title.setText(R.string.hot_group_recommend);
            iv_top_right.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // Pull-to-refresh and scroll-to-end both go to getNetData; the flag decides whether
        // results and failures reach the view's refresh handlers or its load-more handlers.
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

    /**
     * 刷新数据
     */
    private void refresh() {
        // The null check covers calls from onEvent after unbind has cleared the field. post runs
        // the start from the view's message queue rather than inside the caller.
        if (refreshLoadMoreView != null) {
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
     * 获取网络数据
     */
    private void getNetData(boolean isRefresh) {
        // The callbacks capture isRefresh, so one request path can report to either the refresh or
        // the load-more handlers.
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isRefresh) {
                    refreshLoadMoreView.setRefreshFail();
                } else {
                    refreshLoadMoreView.setLoadMoreFail();

                }
                // A ReLoginException still marks the request as failed above, and it also triggers
                // reLogin.
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(Object data) {
                // Results that are not a List are ignored, so neither success handler is called.
                if (data instanceof List) {
                    if (isRefresh) {
                        refreshLoadMoreView.setRefreshSuccess((List<Object>) data);
                    } else {
                        refreshLoadMoreView.setLoadMoreSuccess((List<Object>) data);
                    }
                }

            }
        };
        // Tracked in compositeSubscription so the request can be cancelled together with the
        // fragment's other requests.
        compositeSubscription.add(subscriber);
        // Both endpoints take the same page index and size, read from the view at the moment of
        // the call.
        if (groupType == MY_GROUP_LIST) {
            netApiInterface.getMyGroup((refreshLoadMoreView.getCurrentPageIndex())
                    , refreshLoadMoreView.getPageSize()).compose(RxJavaNetTransformer.<List<Object>>apiResponseFilter())
                    .subscribe(subscriber);
        } else {
            netApiInterface.getRecommendGroups((refreshLoadMoreView.getCurrentPageIndex())
                    , refreshLoadMoreView.getPageSize()).compose(RxJavaNetTransformer.<List<Object>>apiResponseFilter())
                    .subscribe(subscriber);
        }
    }

    /**
     * 返回上一页面
     */
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    /**
     * 跳转到推荐群聊列表页面
     */
    @OnClick(R.id.iv_top_right)
    void jumpRecommendGroupListFragment() {
        // Acts only in own-groups mode, where the icon is visible. The new fragment's bundle has
        // no "other" key, so it reads 0 and shows recommended groups.
        if (groupType == MY_GROUP_LIST) {
            GroupListFragment groupListFragment = new GroupListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("other1", false);
            groupListFragment.setArguments(bundle);
            jumpToFragment(R.id.container, groupListFragment);
        }
    }

    /**
     * 加入群组
     */
    @Override
    public void joinGroup(View view) {
        try {
            // The tapped view's tag must hold the GroupDetailBean. Any other tag or a null view
            // throws, and the tap is silently ignored.
            GroupDetailBean detailBean = (GroupDetailBean) view.getTag();
            joinGroup(detailBean);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转群聊详情页
     */
    @Override
    public void jumpGroupDetailFragment(View view) {
        try {
            // The tag's text must parse as an int group id; for example, a tag of 42 sends 42
            // under "other". A missing or non-numeric tag throws, and nothing opens.
            int groupId = Integer.parseInt(view.getTag().toString());
            GroupDetailFragment groupDetailFragment = new GroupDetailFragment();
            Bundle groupDetailBundle = new Bundle();
            groupDetailBundle.putInt("other", groupId);
            groupDetailFragment.setArguments(groupDetailBundle);
            jumpToFragment(R.id.container, groupDetailFragment);
        } catch (Exception e) {
        }
    }

    /**
     * 加入群组
     */
    private void joinGroup(final GroupDetailBean detailBean) {
        // Success is handled in onCompleted; onNext ignores the response body.
        Subscriber<Object> doGroupSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                // Flips the bean's joined flag in place. The event posted below then makes every
                // registered list, this one included, refresh.
                boolean joined = !detailBean.isJoined();
                detailBean.setJoined(joined);
                Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();
                //发送信息通知列表刷新
                EventBus.getDefault().post(new GroupRefreshEvent(detailBean.id));
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    ToastUtil.show(context, "加入失败，请稍后尝试");
                }
            }

            @Override
            public void onNext(Object object) {

            }
        };
        // The dialog is shown before subscribing and dismissed in both onCompleted and onError, so
        // it closes whichever way the request ends.
        loadingDialogFragment.show(fragmentManager, GroupDetailFragment.class.getName(), "请求中...");
        compositeSubscription.add(doGroupSubscriber);
        netApiInterface.joinGroup(detailBean.id)
                .compose(RxJavaNetTransformer.apiResponseFilter())
                .subscribe(doGroupSubscriber);
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupRefreshEvent event) {
        // Runs on the main thread, so refresh may touch views. The group id carried by the event
        // is not used, and the whole list reloads.
        refresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so that no event reaches a fragment being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
