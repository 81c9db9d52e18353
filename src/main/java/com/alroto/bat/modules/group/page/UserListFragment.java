/*
 * Shows a paged, pull-to-refresh list of users whose source is picked by the page_type argument:
 * recommended users, friends, group members or fans. afterBindView reads the arguments, sets the
 * top bar, attaches a UserListAdapter to the RefreshLoadMoreView and starts a first refresh. Each
 * refresh or load-more goes through getNetData, which chooses the API by page_type, sends the
 * view's current page index and size, and reports success or failure back to the view. For group
 * member lists the top-right button joins or leaves the group, flips isJoined and posts a
 * GroupRefreshEvent. The fragment registers with EventBus in afterBindView and unregisters in
 * onDestroy, and reloads on every FollowEvent.
 */
package com.alroto.bat.modules.group.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;
import com.alroto.bat.modules.consult.Bean.HttpClient;
import com.alroto.bat.modules.consult.Bean.HttpEvents.Http_GetDocList_Event;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.group.BaseNetFragment;
import com.alroto.bat.modules.group.adapter.UserListAdapter;
import com.alroto.bat.modules.group.event.FollowEvent;
import com.alroto.bat.modules.group.event.GroupRefreshEvent;
import com.alroto.bat.modules.group.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.group.listener_interface.UserItemListener;
import com.alroto.bat.modules.group.model.ApiResponseBean;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.net.RxJavaNetTransformer;
import com.alroto.bat.utils.ToastUtil;
import com.alroto.bat.views.LoadingDialogFragment;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;
import com.belnelia.registration.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class UserListFragment extends BaseNetFragment implements UserItemListener {

    /**
     * Values of the "other" argument. They select the title in getIntentData, whether the
     * join/leave button shows, and which endpoint getNetData calls.
     */
    public static final int RECOMMEND_USER_LIST = 0;
    public static final int MY_FRIEND_LIST = 1;
    public static final int GROUP_MEMBER_LIST = 2;
    public static final int MY_FANS_LIST = 3;

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;
    @Bind(R.id.refreshLoadMoreView)
    RefreshLoadMoreView refreshLoadMoreView;

    /**
     * Handed to RefreshLoadMoreView, which returns them through getCurrentPageIndex and
     * getPageSize when getNetData builds a request.
     */
    private final int FIRST_PAGE_INDEX = 0;
    private final int PAGE_SIZE = 20;
    private int page_type = 1;//区分显示推荐好友、我的好友，默认为我的好友

    /**
     * The adapter is built over this same list instance.
     */
    private List<Object> dataList = new ArrayList<>();
    private UserListAdapter adapter;
    private String titleStr = "";//顶部栏标题
    /**
     * groupId and isJoined are set only for GROUP_MEMBER_LIST. isJoined flips after each
     * successful join or leave.
     */
    private int groupId = 0;
    private boolean isJoined = false;
    /**
     * Sent only with the my-friends request.
     */
    private String mUserId;

    /**
     * One dialog instance is shared by the join/leave request and the follow action.
     */
    private LoadingDialogFragment loadingDialogFragment;
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_load_more_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mUserId = String.valueOf(BATApplication.getInstance().getUserId());
        bundle = getArguments();
        if (null != bundle) {
            // If arguments exist but lack "other", the type becomes 0 (RECOMMEND_USER_LIST). With
            // no arguments it keeps the field default of 1.
            page_type = getArguments().getInt("other", 0);
        }
        // Needed for onEvent to receive FollowEvent. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        loadingDialogFragment = new LoadingDialogFragment();
        // getIntentData must run before initTopBar, because the title and isJoined it sets decide
        // the top bar text and icon.
        getIntentData();
        initTopBar();
        refreshLoadMoreView.setHasFixedSize(true);
        // Paging values and the adapter are set before listeners and the first refresh, so the
        // first request already uses page 0 and size 20.
        refreshLoadMoreView.setPageSize(PAGE_SIZE);
        refreshLoadMoreView.setFirstPageIndex(FIRST_PAGE_INDEX);
        adapter = new UserListAdapter(context, refreshLoadMoreView, dataList, this);
        refreshLoadMoreView.setAdapter(adapter);
        initListener();
        refresh();
    }

    /**
     * 获取上个页面传递过来的数据
     */
    private void getIntentData() {
        // For a group member list the title comes from "other2", the group id from "other1" and
        // the joined flag from "other3". The other types take their title from string resources.
        if (page_type == RECOMMEND_USER_LIST) {
            titleStr = getString(R.string.friend_recommend);
        } else if (page_type == MY_FRIEND_LIST) {
            titleStr = getString(R.string.my_friend);
        } else if (page_type == GROUP_MEMBER_LIST) {
            if (null != bundle) {
                groupId = getArguments().getInt("other1", 0);
                titleStr = getArguments().getString("other2", "");
                isJoined = getArguments().getBoolean("other3", false);
            }
        } else if (page_type == MY_FANS_LIST) {
            titleStr = getString(R.string.my_fans);
        }
    }

    private void initTopBar() {
        tv_top_title.setText(titleStr);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        // The right button is made visible only for group member lists; other pages leave it as
        // the layout declares.
        if (page_type == GROUP_MEMBER_LIST) {
            setTopBarRightBtnImg();
            iv_top_right.setVisibility(View.VISIBLE);
        }
    }

    private void setTopBarRightBtnImg() {
        // The icon shows the available action: an exit icon while joined, a join icon otherwise.
        // It is reapplied after each successful toggle.
        if (isJoined) {
            iv_top_right.setImageResource(R.mipmap.ic_exit_group);
        } else {
            iv_top_right.setImageResource(R.mipmap.ic_join_group_white);
        }
    }

    private void initListener() {
        refreshLoadMoreView.setRefreshLoadMoreViewOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true routes the result to the refresh success or failure calls; load-more passes
                // false.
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
        if (refreshLoadMoreView != null) {
            // post queues the work on the UI thread, so the refresh spinner and first request
            // start after the current setup code returns.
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
     * A fresh subscriber per request keeps the isRefresh flag, so one shared path serves both
     * pull-to-refresh and load-more.
     */
    private void getNetData(final boolean isRefresh) {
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
                // The view is marked failed first. A ReLoginException additionally starts the
                // re-login flow.
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(Object o) {
                // Only a List payload reaches the view; any other value is ignored.
                if (o instanceof List) {
                    if (isRefresh) {
                        refreshLoadMoreView.setRefreshSuccess((List<Object>) o);
                    } else {
                        refreshLoadMoreView.setLoadMoreSuccess((List<Object>) o);
                    }

                }
            }
        };
        // The subscriber is held with the fragment's other subscriptions.
        compositeSubscription.add(subscriber);
        Observable<ApiResponseBean<List<UserBean>>> observable;
        if (page_type == GROUP_MEMBER_LIST) {
            // The page index comes from the view; the first request sends page 0 with size 20.
            observable = netApiInterface.getGroupMembers(groupId, refreshLoadMoreView.getCurrentPageIndex(), refreshLoadMoreView.getPageSize());
        } else if (page_type == MY_FRIEND_LIST) {
            observable = netApiInterface.getMyFriends(refreshLoadMoreView.getCurrentPageIndex(), refreshLoadMoreView.getPageSize(), mUserId);
        } else if (page_type == MY_FANS_LIST) {
            observable = netApiInterface.getMyFans(refreshLoadMoreView.getCurrentPageIndex(), refreshLoadMoreView.getPageSize());
        } else {
            observable = netApiInterface.getRecommendFriend(refreshLoadMoreView.getCurrentPageIndex(), refreshLoadMoreView.getPageSize());
        }
        // The response filter is typed to List<UserBean>, so onNext receives the user list.
        observable.compose(RxJavaNetTransformer.<List<UserBean>>apiResponseFilter()).subscribe(subscriber);
    }

    /**
     * The cast requires the host activity to be a BaseFragmentActivity.
     */
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    /**
     * 右上角按钮：加入/退出群组
     */
    @OnClick(R.id.iv_top_right)
    void clickRightBtn() {
        // Leaving needs confirmation in a dialog that only its buttons can close; joining goes
        // straight to doGroup(false).
        if (isJoined) {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.tips)
                    .setMessage(R.string.exit_group_tip)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doGroup(true);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            doGroup(false);
        }
    }

    /**
     * The row view's tag holds its UserBean. accountType 1 opens UserInfoFragment with accountId
     * under "other". Any other type starts a doctor lookup by user name and registration user id,
     * and the result arrives in getDoctor. Any exception, such as a tag that is not a UserBean,
     * ends the method with no action.
     */
    @Override
    public void jumpUserInfo(View view) {
        try {
            UserBean userBean = (UserBean) view.getTag();
            if (userBean.accountType == 1) {
                //普通用户
                UserInfoFragment userInfoFragment = new UserInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("other", userBean.accountId);
                userInfoFragment.setArguments(bundle);
                jumpToFragment(R.id.container, userInfoFragment);

            } else {
                //医生用户
                String accountid = MyApplication.getInstance().getRgUserId();
                Http_GetDocList_Event event = new Http_GetDocList_Event(userBean.userName, accountid);
                HttpClient httpClient = new HttpClient(getContext(), getDoctor, event);
                httpClient.start();
            }

        } catch (Exception e) {

        }
    }


    /**
     * The handler is bound to the looper of the thread that constructs the fragment.
     */
    private Handler getDoctor = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof Http_GetDocList_Event) {
                Http_GetDocList_Event event = (Http_GetDocList_Event) msg.obj;
                // Only a valid response with code 0 is used. An empty doctor list or a detached
                // fragment stops here; otherwise the first doctor's data opens ContainerActivity
                // on its detail screen.
                if (event.isValid && event.code == 0) {
                    List<Http_GetDocList_Event.Doc> doctor = (List<Http_GetDocList_Event.Doc>) event.data;
                    if (doctor.isEmpty() || getActivity() == null) {
                        return;
                    }
                    Intent toDoctor = new Intent(getActivity(), ContainerActivity.class);
                    toDoctor.putExtra("DATA_FRAGMENT", "DOCDETAIL");
                    toDoctor.putExtra("DATA_DOCINFO", doctor.get(0));
                    getActivity().startActivity(toDoctor);
                }
            }
        }
    };

    @Override
    public void changeFollow(View view) {
        try {
            UserBean bean = (UserBean) view.getTag();
            // A missing tag does nothing. Otherwise the follow request is delegated with the
            // shared dialog, fragment manager, API and subscription set, and any exception is
            // logged.
            if (bean == null)
                return;
            GroupCommonMethod.follow(bean, loadingDialogFragment, this, fragmentManager, netApiInterface, compositeSubscription);
        } catch (Exception e) {
            Log.e("UserListFragment", "changeFollow failed", e);
        }
    }

    /**
     * The state changes in onCompleted, not in onNext. Example: with isJoined true, a completed
     * leave sets it false, shows the join icon and posts GroupRefreshEvent(groupId, false).
     */
    private void doGroup(final boolean isDropOut) {
        Subscriber<Object> doGroupSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                isJoined = !isJoined;
                if (isDropOut) {
                    Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();
                }
                setTopBarRightBtnImg();
                EventBus.getDefault().post(new GroupRefreshEvent(groupId, isJoined));
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed on both outcomes. A re-login error replaces the failure
                // toast.
                loadingDialogFragment.dismiss();
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    if (isDropOut) {
                        ToastUtil.show(context, "退出失败，请稍后尝试");
                    } else {
                        ToastUtil.show(context, "加入失败，请稍后尝试");
                    }
                }
            }

            @Override
            public void onNext(Object object) {

            }
        };
        // The dialog is shown before subscribing, so both completion and error have a dialog to
        // dismiss.
        loadingDialogFragment.show(fragmentManager, GroupDetailFragment.class.getName(), "请求中...");
        compositeSubscription.add(doGroupSubscriber);
        Observable<ApiResponseBean> observable;
        if (isDropOut) {
            observable = netApiInterface.dropOutGroup(groupId);
        } else {
            observable = netApiInterface.joinGroup(groupId);
        }
        observable.compose(RxJavaNetTransformer.apiResponseFilter()).subscribe(doGroupSubscriber);
    }

    /**
     * MAIN thread mode keeps refresh, which touches views, on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops FollowEvent deliveries after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
