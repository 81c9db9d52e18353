/*
 * Shows one group's header rows and its paged feed of moments in a RefreshLoadMoreView backed by
 * GroupDetailAdapter. A pull-to-refresh runs the group-detail request followed by the first
 * moments request, while load-more fetches only moments; both collect results in the shared
 * tempList and hand it to the view when the stream completes. The detail response sets isJoined,
 * which shows the compose icon and gates commenting and liking. The fragment registers with
 * EventBus in afterBindView and unregisters in onDestroy, and any GroupRefreshEvent or
 * RefreshMomentEvent for its own groupId triggers a fresh refresh.
 */
package com.alroto.bat.modules.group.page;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;
import com.alroto.bat.modules.group.BaseNetFragment;
import com.alroto.bat.modules.group.adapter.GroupDetailAdapter;
import com.alroto.bat.modules.group.event.GroupRefreshEvent;
import com.alroto.bat.modules.group.event.RefreshMomentEvent;
import com.alroto.bat.modules.group.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.group.listener_interface.GroupDetailItemListener;
import com.alroto.bat.modules.group.listener_interface.MemberItemListener;
import com.alroto.bat.modules.group.listener_interface.MomentItemListener;
import com.alroto.bat.modules.group.model.GroupDetailBean;
import com.alroto.bat.modules.group.model.GroupDetailMembersBean;
import com.alroto.bat.modules.group.model.MomentBean;
import com.alroto.bat.modules.group.model.UserBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.net.RxJavaNetTransformer;
import com.alroto.bat.utils.ToastUtil;
import com.alroto.bat.views.InputDialog;
import com.alroto.bat.views.LoadingDialogFragment;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class GroupDetailFragment extends BaseNetFragment implements MemberItemListener,
        MomentItemListener, GroupDetailItemListener {
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;
    @Bind(R.id.refreshLoadMoreView)
    RefreshLoadMoreView refreshLoadMoreView;
    private GroupDetailAdapter adapter;
    /**
     * Index of the first page and number of moments per page, both given to refreshLoadMoreView,
     * which then supplies the page index and size for each moments request.
     */
    private final int FIRST_PAGE_INDEX = 0;
    private final int PAGE_SIZE = 20;
    /**
     * Read from the "other" argument; stays 0 when the fragment was created without arguments.
     */
    private int groupId = 0;
    /**
     * The adapter's backing list; deleteComment removes entries from it and then notifies the
     * adapter.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Rows gathered by the running refresh or load-more; each of them clears it before sending its
     * requests.
     */
    private List<Object> tempList = new ArrayList<Object>();
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * Taken from the last detail response; false until the first refresh delivers it.
     */
    private boolean isJoined = false;
    private InputDialog inputDialog = new InputDialog();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_load_more_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // getArguments can return null, making getInt throw; the failure is only logged and
        // groupId keeps 0.
        try {
            groupId = getArguments().getInt("other");
        } catch (Exception e) {
            Log.d(GroupDetailFragment.class.getName(), "get groupId fail");
        }
        // Registered before the first refresh so a refresh event posted while the first load is
        // running still reaches onEvent.
        EventBus.getDefault().register(this);
        loadingDialogFragment = new LoadingDialogFragment();
        initTopBar();
        initRefreshLoadMoreView();
        initListener();
        // The adapter and listeners have to be in place before this, because the results are
        // handed to refreshLoadMoreView.
        refresh();
    }

    private void initTopBar() {
        tv_top_title.setText(R.string.group);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        iv_top_right.setImageResource(R.mipmap.ic_write_dynamic);
    }

    //已加入群组时才显示右上角发动态按钮
    private void changeJoinBtn() {
        // INVISIBLE rather than GONE keeps the icon's space in the top bar, so the title does not
        // shift when joining.
        if (isJoined) {
            iv_top_right.setVisibility(View.VISIBLE);
        } else {
            iv_top_right.setVisibility(View.INVISIBLE);
        }
    }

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

    private void initRefreshLoadMoreView() {
        refreshLoadMoreView.setHasFixedSize(false);
        refreshLoadMoreView.setPageSize(PAGE_SIZE);
        refreshLoadMoreView.setFirstPageIndex(FIRST_PAGE_INDEX);
        adapter = new GroupDetailAdapter(context, refreshLoadMoreView, dataList, fragmentManager, this, this, this);
        refreshLoadMoreView.setAdapter(adapter);
    }

    private void refresh() {
        // The view is null once the binder has unbound, which can happen when an EventBus event
        // arrives late.
        if (refreshLoadMoreView != null) {
            // Deferred onto the view's message queue so the refresh indicator starts after the
            // current main-thread work, once the view is attached.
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
     * Concatenates the detail and moment requests, so the header rows always enter tempList before
     * the moments.
     */
    private void getRefreshData() {
        Subscriber<Object> refreshSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                refreshLoadMoreView.setRefreshSuccess(tempList);
            }

            @Override
            public void onError(Throwable e) {
                refreshLoadMoreView.setRefreshFail();
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(Object o) {
                // Items are told apart by type: the detail request yields a
                // GroupDetailMembersBean, the moments request a List of MomentBean.
                if (o instanceof GroupDetailMembersBean) {
                    GroupDetailMembersBean detailMembersBean = (GroupDetailMembersBean) o;
                    isJoined = detailMembersBean.isJoined;
                    changeJoinBtn();
                    tv_top_title.setText(detailMembersBean.groupName);
                    tempList.add(detailMembersBean);
                    tempList.add(detailMembersBean);
                } else if (o instanceof List) {
                    if (o != null) {
                        // Image data of each moment is parsed before the moments are shown, as in
                        // load-more.
                        GroupCommonMethod.parseMomentImages(((List<MomentBean>) o));
                        tempList.addAll(((List<Object>) o));
                    }
                }
            }
        };
        tempList.clear();
        Observable groupDetailObservable = netApiInterface.getGroupDetails(groupId);
        Observable groupMomentsObservable = netApiInterface.getGroupMoments(groupId, 0, refreshLoadMoreView.getCurrentPageIndex(), refreshLoadMoreView.getPageSize());
        compositeSubscription.add(refreshSubscriber);
        // concat subscribes to the moments request only after the detail request completes, and an
        // error in either ends the whole stream in onError, so no partial list reaches
        // setRefreshSuccess.
        Observable.concat(groupDetailObservable, groupMomentsObservable)
                .compose(RxJavaNetTransformer.<Object>apiResponseFilter())
                .subscribe(refreshSubscriber);
    }

    private void getLoadMoreData() {
        Subscriber<Object> refreshSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                refreshLoadMoreView.setLoadMoreSuccess(tempList);
                // Cleared after the hand-off, so the next request starts from an empty list.
                tempList.clear();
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
                // Only the moments request is subscribed here, so every item is treated as a List
                // of MomentBean.
                if (momentList != null) {
                    GroupCommonMethod.parseMomentImages(((List<MomentBean>) momentList));
                    tempList.addAll(((List<Object>) momentList));
                }
            }
        };
        tempList.clear();
        netApiInterface.getGroupMoments(groupId, 0, refreshLoadMoreView.getCurrentPageIndex(), refreshLoadMoreView.getPageSize())
                .compose(RxJavaNetTransformer.<Object>apiResponseFilter())
                .subscribe(refreshSubscriber);
        compositeSubscription.add(refreshSubscriber);
    }

    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    @OnClick(R.id.rl_top_right)
    void editMoment() {
        EditMomentFragment editMomentFragment = new EditMomentFragment();
        Bundle bundle = new Bundle();
        // EditMomentFragment reads the group id from "other1", not from "other".
        bundle.putInt("other1", groupId);
        editMomentFragment.setArguments(bundle);
        jumpToFragment(R.id.container, editMomentFragment);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void joinGroup(final GroupDetailBean detailBean) {
        Subscriber<Object> doGroupSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                // Flips the bean's flag in place; the local name hides the field, so the field
                // isJoined stays unchanged until the refresh triggered by the event below reloads
                // it.
                boolean isJoined = !detailBean.isJoined();
                detailBean.setJoined(isJoined);
                Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();
                iv_top_right.setVisibility(View.VISIBLE);
                // This fragment also receives the event, and because detailBean.id is its own
                // group, onEvent reloads the header and moments.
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

        // The loading dialog is dismissed in both onCompleted and onError.
        loadingDialogFragment.show(fragmentManager, GroupDetailFragment.class.getName(), "请求中...");
        compositeSubscription.add(doGroupSubscriber);
        netApiInterface.joinGroup(detailBean.id).compose(RxJavaNetTransformer.<Object>apiResponseFilter())
                .subscribe(doGroupSubscriber);
    }

    @Override
    public void joinGroup(View view) {
        try {
            // A tag that is not a GroupDetailBean throws here; the exception is logged and nothing
            // is requested.
            GroupDetailBean detailBean = ((GroupDetailBean) view.getTag());
            joinGroup(detailBean);
        } catch (Exception e) {
            Log.d(GroupDetailFragment.class.getName(), e.toString());
        }
    }

    @Override
    public void jumpMemberList(View view) {
        UserListFragment userListFragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 2);//1:从我的群组页面跳转过去 2：从群详情跳转过去
        bundle.putInt("other1", groupId);
        // Passes the title text as the group name; it holds groupName after a refresh, or the
        // default group string before one has loaded.
        bundle.putString("other2", tv_top_title.getText().toString());
        // Lets the member list know whether the current user has joined.
        bundle.putBoolean("other3", isJoined);
        userListFragment.setArguments(bundle);
        jumpToFragment(R.id.container, userListFragment);
    }

    @Override
    public void jumpGroupDetailFragment(View view) {
    }

    @Override
    public void jumpUserInfo(View view) {
        try {
            int accountId = 0;
            int accountType = 0;
            Object bean = view.getTag();
            // Avatars on member rows carry a UserBean and on moment rows a MomentBean; any other
            // tag returns without navigating.
            if (bean instanceof UserBean) {
                accountId = ((UserBean) bean).accountId;
                accountType = ((UserBean) bean).accountType;
            } else if (bean instanceof MomentBean) {
                accountId = ((MomentBean) bean).accountId;
                accountType = ((MomentBean) bean).accountType;
            } else {
                return;
            }
            // Only accountType 1 opens a profile, e.g. a MomentBean with accountId 15 and
            // accountType 1 opens UserInfoFragment with "other" = 15, while any other type does
            // nothing.
            if (accountType == 1) {
                UserInfoFragment userInfoFragment = new UserInfoFragment();
                Bundle userInfoBundle = new Bundle();
                userInfoBundle.putInt("other", accountId);
                userInfoFragment.setArguments(userInfoBundle);
                jumpToFragment(R.id.container, userInfoFragment);
            }
        } catch (Exception e) {
            Log.d(GroupDetailFragment.class.getName(), "get userBean.accountId error");
        }
    }

    @Override
    public void commentBtnOnClick(View view) {
        try {
            // Members get the comment dialog via GroupCommonMethod; everyone else only sees a
            // prompt, and exceptions from either path are swallowed.
            if (isJoined) {
                GroupCommonMethod.showInputDialog(loadingDialogFragment, inputDialog, adapter, this, context, netApiInterface, fragmentManager, compositeSubscription, view);
            } else {
                ToastUtil.show(context, "请先加入群组");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void changeLike(View view) {
        try {
            CheckBox checkBox = (CheckBox) view;
            if (isJoined) {
                GroupCommonMethod.doLike(checkBox, compositeSubscription, this, netApiInterface);
            } else {
                // The CheckBox has already toggled itself by the time its click reaches this
                // method, so a user who has not joined gets it flipped back to its previous state.
                checkBox.setChecked(!checkBox.isChecked());
                ToastUtil.show(context, "请先加入群组");
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void showImage(View view) {
        try {
            GroupCommonMethod.showMomentImg(context, view);
        } catch (Exception ignored) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupRefreshEvent event) {
        // Events for other groups are ignored, so several open detail screens each reload only
        // their own group.
        if (groupId == event.groupId) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMomentEvent event) {
        if (event.groupId == groupId) {
            refresh();
        }
    }

    @Override
    public void jumpReport(View view) {
        jumpToFragment(R.id.container, new ReportFragment());
    }

    @Override
    public void deleteComment(final int commentId) {
        Subscriber<Object> deleteCommentSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // dataList is the list the adapter was built with, so after the removal
                // notifyDataSetChanged is enough to redraw the rows.
                GroupCommonMethod.removeComment(dataList, commentId);
                // 删除成功后延时刷新列表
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
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(Object o) {
            }
        };
        // Shown before the request starts and dismissed in both onCompleted and onError.
        loadingDialogFragment.show(fragmentManager, getClass().getName(), R.string.deleting);
        compositeSubscription.add(deleteCommentSubscriber);
        netApiInterface.deleteComment(commentId).compose(RxJavaNetTransformer.<Object>apiResponseFilter()).
                subscribe(deleteCommentSubscriber);
    }
}
