/*
 * Shows a paged, pull-to-refresh feed of moments from the user's groups and handles the item
 * actions that the adapter reports through MomentItemListener. afterBindView sets the title,
 * configures the list view and adapter, wires the gestures and starts the first load.
 * getRefreshData and getLoadMoreData call the same endpoint with the view's current page index and
 * size. Each parses image data on the returned MomentBean items before handing the list to the
 * matching success handler. Replies, likes and images are delegated to GroupCommonMethod; deleting
 * a comment calls the API, removes it from dataList and redraws the list.
 */
package com.alroto.bat.modules.group.page;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;
import com.alroto.bat.modules.group.BaseNetFragment;
import com.alroto.bat.modules.group.adapter.MomentListAdapter;
import com.alroto.bat.modules.group.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.group.listener_interface.MomentItemListener;
import com.alroto.bat.modules.group.model.MomentBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.net.RxJavaNetTransformer;
import com.alroto.bat.views.InputDialog;
import com.alroto.bat.views.LoadingDialogFragment;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MomentListFragment extends BaseNetFragment implements MomentItemListener {

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.refreshLoadMoreView)
    RefreshLoadMoreView refreshLoadMoreView;

    private final int FIRST_PAGE_INDEX = 0;
    private final int PAGE_SIZE = 20;

    private MomentListAdapter adapter;
    /**
     * Backing list shared with MomentListAdapter; deleteComment edits it in place before notifying
     * the adapter.
     */
    private List<Object> dataList = new ArrayList<>();
    private LoadingDialogFragment loadingDialogFragment;

    // 输入框
    private InputDialog inputDialog = new InputDialog();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_load_more_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        loadingDialogFragment = new LoadingDialogFragment();
        // Order matters: the list view needs its page size, first index and adapter before refresh
        // reads them to build the first request.
        initTopBar();
        initRefreshLoadMoreView();
        initListener();
        refresh();
    }

    /**
     * 初始化顶部栏
     */
    private void initTopBar() {
        tv_top_title.setText(R.string.health_group);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLoadMoreView() {
        refreshLoadMoreView.setHasFixedSize(true);
        refreshLoadMoreView.setPageSize(PAGE_SIZE);
        refreshLoadMoreView.setFirstPageIndex(FIRST_PAGE_INDEX);
        // The adapter also receives fragmentManager and this fragment, which acts as the
        // MomentItemListener for its item callbacks.
        adapter = new MomentListAdapter(context, refreshLoadMoreView, dataList, fragmentManager, this);
        refreshLoadMoreView.setAdapter(adapter);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        refreshLoadMoreView.setRefreshLoadMoreViewOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRefreshData();
            }
        });
        refreshLoadMoreView.setRefreshLoadMoreViewOnLoadMoreListener(new RefreshLoadMoreViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getLoadMoreData();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // The null check guards against a cleared view field. post runs the start from the view's
        // message queue rather than inside afterBindView.
        if (refreshLoadMoreView != null) {
            refreshLoadMoreView.post(new Runnable() {
                @Override
                public void run() {
                    refreshLoadMoreView.beginRefresh();
                    getRefreshData();
                }
            });

        }
    }

    /**
     * 刷新数据
     */
    private void getRefreshData() {
        Subscriber<Object> refreshSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                refreshLoadMoreView.setRefreshFail();
                // A ReLoginException still marks the refresh as failed above, and it also triggers
                // reLogin.
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(Object data) {
                // Non-list results are ignored. Lists first have their moment images parsed by
                // GroupCommonMethod and then go to the refresh success handler.
                if (data instanceof List) {
                    GroupCommonMethod.parseMomentImages((List<MomentBean>) data);
                    refreshLoadMoreView.setRefreshSuccess((List<Object>) data);
                }
            }
        };
        compositeSubscription.add(refreshSubscriber);
        netApiInterface.getMyGroupMoments((refreshLoadMoreView.getCurrentPageIndex())
                , refreshLoadMoreView.getPageSize()).compose(RxJavaNetTransformer.<List<Object>>apiResponseFilter())
                .subscribe(refreshSubscriber);
    }

    /**
     * 加载更多数据
     */
    private void getLoadMoreData() {
        // Mirrors getRefreshData but reports to the load-more success and failure handlers.
        Subscriber<Object> refreshSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                refreshLoadMoreView.setLoadMoreFail();
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(Object momentList) {
                GroupCommonMethod.parseMomentImages((List<MomentBean>) momentList);
                refreshLoadMoreView.setLoadMoreSuccess((List<Object>) momentList);
            }
        };
        // Uses the same endpoint and page arguments as the refresh; the page fetched depends on
        // the index the view holds at this moment.
        netApiInterface.getMyGroupMoments((refreshLoadMoreView.getCurrentPageIndex())
                , refreshLoadMoreView.getPageSize()).compose(RxJavaNetTransformer.<List<Object>>apiResponseFilter())
                .subscribe(refreshSubscriber);
        compositeSubscription.add(refreshSubscriber);
    }

    /**
     * 返回上一页面
     */
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    /**
     * 跳转到用户信息页面
     */
    @Override
    public void jumpUserInfo(View view) {
        // Only a MomentBean tag whose accountType is 1 opens a profile. For example, accountId 7
        // with type 1 opens UserInfoFragment with "other" set to 7; every other case is ignored.
        Object bean = view.getTag();
        if (bean instanceof MomentBean) {
            int accountId = ((MomentBean) bean).accountId;
            if (((MomentBean) bean).accountType == 1) {
                UserInfoFragment userInfoFragment = new UserInfoFragment();
                Bundle userInfoBundle = new Bundle();
                userInfoBundle.putInt("other", accountId);
                userInfoFragment.setArguments(userInfoBundle);
                jumpToFragment(R.id.container, userInfoFragment);

            }
        }
    }

    /**
     * 回复点击事件
     */
    @Override
    public void commentBtnOnClick(View view) {
        try {
            // The dialog, adapter, API, fragment manager and subscription set all go to
            // GroupCommonMethod.showInputDialog. Any exception is swallowed, so a failing reply
            // tap does nothing visible.
            GroupCommonMethod.showInputDialog(loadingDialogFragment, inputDialog, adapter, this, context, netApiInterface, fragmentManager, compositeSubscription, view);
        } catch (Exception e) {
        }
    }

    /**
     * 点赞
     */
    @Override
    public void changeLike(View view) {
        try {
            // The tapped view must be a CheckBox; otherwise the cast throws and the tap is
            // ignored.
            CheckBox checkBox = (CheckBox) view;
            GroupCommonMethod.doLike(checkBox, compositeSubscription, this, netApiInterface);
        } catch (Exception e) {
        }
    }

    /**
     * 显示帖子图片
     */
    @Override
    public void showImage(View view) {
        try {
            // Exceptions raised while showing the image are swallowed.
            GroupCommonMethod.showMomentImg(context, view);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转举报页面
     */
    @Override
    public void jumpReport(View view) {
        // Opens a new ReportFragment with no arguments, so the tapped item is not passed along.
        jumpToFragment(R.id.container, new ReportFragment());
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(final int commentId) {
        // Success is handled in onCompleted; onNext ignores the response body.
        Subscriber<Object> deleteCommentSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // Removes the comment with this id from dataList. The adapter is redrawn 500 ms
                // later through a Handler on the current thread's looper.
                GroupCommonMethod.removeComment(dataList, commentId);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 500);
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                // A ReLoginException triggers reLogin in place of the failure toast.
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(Object data) {

            }
        };
        // The dialog shows the deleting string until onCompleted or onError dismisses it.
        loadingDialogFragment.show(fragmentManager, getClass().getName(), R.string.deleting);
        compositeSubscription.add(deleteCommentSubscriber);
        netApiInterface.deleteComment(commentId)
                .compose(RxJavaNetTransformer.apiResponseFilter())
                .subscribe(deleteCommentSubscriber);
    }
}
