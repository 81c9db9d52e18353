/*
 * Shows a paged list of users in one of three modes chosen from fragment arguments: recommended
 * users, the followed list or the fans list of an account. afterBindView reads the arguments, sets
 * the title and top bar, attaches the adapter and schedules an automatic refresh. Pull-to-refresh
 * resets page to 0 and load-more increments it; each sends an HTTP GET whose tag routes the reply
 * into callBack or callError. A refresh replaces dataList and a load-more appends to it, and a
 * reply shorter than PAGE_SIZE ends further loading. Row taps arrive through UserItemListener to
 * open a profile or toggle a follow.
 */
package com.alroto.bat.modules.study.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.adapter.UserListAdapter;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.bean.UserListBean;
import com.alroto.bat.modules.study.event.FollowEvent;
import com.alroto.bat.modules.study.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.study.listener_interface.UserItemListener;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 类名称：UserListFragment<p>
 * 内容摘要：用户列表（我的粉丝列表、我的关注列表、推荐用户列表）
 */
public class UserListFragment extends BaseFragment implements UserItemListener, NetWorkCallBack {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private LoadingDialogFragment loadingDialogFragment;
    //listView适配器
    private UserListAdapter adapter;
    private Gson mGson;

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;

    @Bind(R.id.rl_no_result)
    HHEmptyView rl_no_result;

    private String mUserId;
    private boolean isDropOut;
    /**
     * Sent as pageSize and compared with each reply's length: fewer items than this means there
     * are no further pages.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent as pageIndex. Refresh sets it to 0, loadMore increments it before
     * requesting, and callError undoes that increment when a load-more fails.
     */
    private int page = 0;
    /**
     * Request tags given to HttpUtil and echoed back to callBack and callError, telling a refresh
     * reply from a load-more reply.
     */
    private final static int GETREFRESHDATA = 1001;//刷新
    private final static int GETLOADMOREDATA = 1002;//加载更多
    //列表数据
    private List<UserBean> dataList = new ArrayList<>();

    /**
     * 推荐类型（0是推荐用户，1是我的关注用户，3是我的粉丝用户）
     */
    private int page_type = 1;
    private Bundle bundle;

    //布局标题
    private String titleStr = "";
    private int groupId = 0;
    private boolean isJoined = false;

    /**
     * 列表类型（0是推荐用户，1是我的关注用户，3是我的粉丝用户）
     */
    public static final int RECOMMEND_USER_LIST = 0;
    public static final int MY_FRIEND_LIST = 1;
    public static final int MY_FANS_LIST = 3;

    /**
     * Replaced by a new instance on every request, so it only refers to the latest one.
     */
    private HttpUtil httpUtil;
    /**
     * Stays -1 unless the arguments supply it. It is sent as AccountId for the followed and fans
     * lists.
     */
    private int accountId = -1;
    private int accountType = 1;//1老师 2医生 -1/全部

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_refresh_load_more;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        //获取当前用户ID
        mUserId = String.valueOf(BATApplication.getInstance().getAccountId());

        // Without arguments, page_type keeps its initial 1 and shows the followed list. With
        // arguments but no "other" key, it becomes RECOMMEND_USER_LIST.
        bundle = getArguments();
        if (bundle != null) {
            //获取列表类型
            page_type = getArguments().getInt("other", RECOMMEND_USER_LIST);
            //获取查询用户accountId
            accountId = getArguments().getInt("accountId", -1);
            //获取查询用户accountType
            accountType = getArguments().getInt("accountType", 1);
        }

        // Paired with unregister in onDestroy. EventBus requires a registered object to declare a
        // @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        loadingDialogFragment = new LoadingDialogFragment();

        rl_no_result.setBtnInvisiable(true);

        // Order matters: titleStr is computed before initTopBar reads it, and the list setup comes
        // last because it schedules the first load.
        getIntentData();
        initTopBar();
        intiListView();
    }

    private void getIntentData() {
        // Example: page_type 0 with accountType 2 gives doctor_recommend, and accountType -1 falls
        // to friend_recommend. A page_type other than 0, 1 or 3 leaves titleStr empty.
        if (page_type == RECOMMEND_USER_LIST) {
            if (accountType == 1) {
                titleStr = getString(R.string.teacher_recommend);
            } else if (accountType == 2) {
                titleStr = getString(R.string.doctor_recommend);
            } else {
                titleStr = getString(R.string.friend_recommend);
            }
        } else if (page_type == MY_FRIEND_LIST) {
            titleStr = getString(R.string.my_focus);
        } else if (page_type == MY_FANS_LIST) {
            titleStr = getString(R.string.my_fans);
        }
    }

    //初始化顶部栏
    private void initTopBar() {
        tv_top_title.setText(titleStr);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        tv_top_left.setText("");
        // Only recommend mode makes the search icon visible. clickRightBtn also ignores taps in
        // the other modes.
        if (page_type == RECOMMEND_USER_LIST) {
            iv_top_right.setImageResource(R.mipmap.ic_search_white);
            iv_top_right.setVisibility(View.VISIBLE);
        }
    }

    //初始化列表
    private void intiListView() {
        // The adapter holds this same dataList instance, so callBack edits it in place and only
        // calls notifyDataSetChanged. Assigning a new list to dataList would leave the adapter
        // showing the old one.
        adapter = new UserListAdapter(context, dataList, this);
        listView.setAdapter(adapter);

        //自动刷新
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 0;
                getRefreshData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request. On failure callError decrements it, so the next
                // attempt asks for the same page again.
                page++;
                getLoadMoreData();
            }
        });
    }

    /**
     * Picks the endpoint by page_type: the followed and fans lists send accountId, and every other
     * type requests recommendations with accountType and an empty keyword. Example: page 0, type 3
     * and accountId 42 give SERVER_URL +
     * "api/Account/MyFans?pageIndex=0&pageSize=10&AccountId=42". Exceptions while building or
     * sending are only printed.
     */
    private void getRefreshData() {
        try {
            if (page_type == MY_FRIEND_LIST) {
                //刷新我的关注
                httpUtil = new HttpUtil(context, this, GETREFRESHDATA);
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Account/MyFriends?pageIndex=" + page +
                        "&pageSize=" + PAGE_SIZE + "&AccountId=" + accountId));
            } else if (page_type == MY_FANS_LIST) {
                //刷新我的粉丝
                httpUtil = new HttpUtil(context, this, GETREFRESHDATA);
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Account/MyFans?pageIndex=" + page +
                        "&pageSize=" + PAGE_SIZE + "&AccountId=" + accountId));
            } else {
                //刷新推荐用户
                httpUtil = new HttpUtil(context, this, GETREFRESHDATA);
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Account/RecommendedUsers?pageIndex=" + page +
                        "&pageSize=" + PAGE_SIZE + "&AccountType=" + accountType + "&keyword="));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same requests as getRefreshData, but tagged GETLOADMOREDATA so callBack appends the reply
     * instead of replacing the list.
     */
    private void getLoadMoreData() {
        try {
            if (page_type == MY_FRIEND_LIST) {
                //加载更多我的关注
                httpUtil = new HttpUtil(context, this, GETLOADMOREDATA);
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Account/MyFriends?pageIndex=" + page +
                        "&pageSize=" + PAGE_SIZE + "&AccountId=" + accountId));
            } else if (page_type == MY_FANS_LIST) {
                //加载更多我的粉丝
                httpUtil = new HttpUtil(context, this, GETLOADMOREDATA);
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Account/MyFans?pageIndex=" + page +
                        "&pageSize=" + PAGE_SIZE + "&AccountId=" + accountId));
            } else {
                //加载更多推荐用户
                httpUtil = new HttpUtil(context, this, GETLOADMOREDATA);
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Account/RecommendedUsers?pageIndex=" + page +
                        "&pageSize=" + PAGE_SIZE + "&AccountType=" + accountType + "&keyword="));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //退出页面
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    //点击搜索按钮
    @OnClick(R.id.iv_top_right)
    void clickRightBtn() {
        // Repeats initTopBar's condition. The search fragment receives the same accountType and is
        // opened in R.id.container.
        if (page_type == RECOMMEND_USER_LIST) {
            SearchRecommendFragment searchRecommendFragment = new SearchRecommendFragment();
            Bundle toSearch = new Bundle();
            toSearch.putInt("accountType", accountType);
            searchRecommendFragment.setArguments(toSearch);
            jumpToFragment(R.id.container, searchRecommendFragment);
        }
    }

    /**
     * 显示用户主页（跳转到用户信息页）
     */
    @Override
    public void jumpUserInfo(View view) {
        try {
            // Rows carry their UserBean in the view tag. A null or other tag does nothing, and
            // exceptions are swallowed.
            Object bean = view.getTag();
            if (bean instanceof UserBean) {
                // These locals shadow the fields, so the profile opened belongs to the tapped
                // row's user, not the account whose list is shown.
                int accountId = ((UserBean) bean).accountId;
                int accountType = ((UserBean) bean).accountType;
                isNoClickNext = false;
                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("other", accountId);
                intent.putExtra("ptk", 2);
                intent.putExtra("accountType", accountType);
                intent.putExtra("startTime", baseStartTime);
                intent.putExtra("moduleName", baseModuleName);
                intent.putExtra("moduleId", 4);
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 点击关注/取消关注
     */
    @Override
    public void changeFollow(View view) {
        try {
            // A tag that is not a UserBean throws here and the catch logs it; a null tag is
            // skipped.
            UserBean bean = (UserBean) view.getTag();
            if (bean != null) {
                GroupCommonMethod.follow(context, bean, loadingDialogFragment, this, fragmentManager);
            }
        } catch (Exception e) {
            Log.e("UserListFragment", "changeFollow failed", e);
        }
    }

    /**
     * FollowEvent posts reach this on the main thread but change nothing here; the list is not
     * reloaded after a follow change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
    }

    @Override
    public void onDestroy() {
        // Unregistering before super releases the bus's reference to this fragment as it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GETREFRESHDATA:
                // When data is null, the previous rows stay, but the refresh still completes and
                // the empty view and paging checks run on the current list.
                UserListBean userListBean = mGson.fromJson(data, UserListBean.class);
                if (userListBean.data != null) {
                    dataList.clear();
                    dataList.addAll(userListBean.data);
                }

                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Each successful refresh turns load-more on if it is off, so paging can continue
                // from the new first page.
                if (ptrClassicFrameLayout.isLoadMoreEnable() == false) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                // Example: a refresh returning 7 users marks no more data since 7 < 10. Returning
                // 0 users also shows the empty view through nullData.
                if (dataList.size() < PAGE_SIZE) {
                    ptrClassicFrameLayout.setNoMoreData();
                }
                if (dataList.size() == 0) {
                    rl_no_result.nullData();
                    rl_no_result.setVisibility(View.VISIBLE);
                } else {
                    rl_no_result.setVisibility(View.GONE);
                }
                break;
            case GETLOADMOREDATA:
                UserListBean moreUserListBean = mGson.fromJson(data, UserListBean.class);
                // Example: a page with 4 users appends them and then marks no more data. A full
                // page of 10 leaves loading open. A null data field is treated as the end of the
                // list.
                if (moreUserListBean.data != null) {
                    List<UserBean> newData = moreUserListBean.data;
                    if (newData.size() > 0) {
                        dataList.addAll(newData);
                        adapter.notifyDataSetChanged();
                    }
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    if (newData.size() < PAGE_SIZE) {
                        ptrClassicFrameLayout.setNoMoreData();
                    }
                } else {
                    ptrClassicFrameLayout.setNoMoreData();
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case GETREFRESHDATA:
                ptrClassicFrameLayout.refreshComplete();
                break;
            case GETLOADMOREDATA:
                // A failed refresh leaves page at 0 and the list unchanged. A failed load-more
                // rolls page back so the same index is requested next time.
                page--;
                ptrClassicFrameLayout.loadMoreComplete(true);
                break;
        }
        // Shows the exception's message when it is non-empty, and otherwise the generic net_error
        // text.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(context, e.getMessage());
        } else {
            ToastUtil.show(context, R.string.net_error);
        }
        LogUtil.i("lxg",e.getMessage());
    }
}
