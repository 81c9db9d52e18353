/*
 * Shows three recommendation lists (friends, doctors, teachers) and links to a follow list, a fans
 * list and profile screens. Each pull-to-refresh, FollowEvent or first bind runs getNetData, which
 * sends three GET requests at once through HttpUtil with this fragment as the callback. callBack
 * and callError route each reply by its request tag, bind the data through GroupFragmentDataBinder
 * and record a per-list result flag. checkGetNetDataResult reads those flags to stop the spinner
 * and, when the fragment is visible, report failure. The EventBus registration made in
 * afterBindView is removed in onDestroy.
 */
package com.alroto.bat.modules.study.page;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.net.ReLoginException;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.BigImageLoader;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.databinding.FragmentGroupFindBinding;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.bean.UserListBean;
import com.alroto.bat.modules.study.event.FollowEvent;
import com.alroto.bat.modules.study.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.study.groupUtil.GroupFragmentDataBinder;
import com.alroto.bat.modules.study.listener_interface.UserItemListener;
import com.alroto.bat.views.LoadingDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 类描述：  康美圈宝桌发现的二级页面
 */
@NBSInstrumented
public class GroupFindFragment extends BaseFragment implements UserItemListener, NetWorkCallBack {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private  PhotoImageLoader photoImageLoader ;
    private  BigImageLoader bigImageLoader;
    /**
     * Page size for the doctor and teacher requests only; the friend request asks for 50.
     */
    final   int PAGE_SIZE = 3 ;
    /**
     * Always the first page; refresh reloads from the start rather than appending.
     */
    final   int PAGE_INDEX = 0 ;

    private Gson mGson ;
    boolean isFirst =true ;
    private static final int GETRECOMMENDDOCTOR = 1003;

    private static final int GETRECOMMENDFRIEND = 1002;

    private static final int GETRECOMMENDTEACHER = 1004;
    private boolean fragmentIsVisible =false ;
    private  HttpUtil httpUtil ;
    /**
     * Result flags: 111 while a request is pending, 0 after a reply, -1 after an error;
     * checkGetNetDataResult acts only on 0 and -1.
     */
    private int getRecommendFriendResult = 111;
    /**
     * Shared by the doctor and teacher requests, so a reply to either one sets it.
     */
    private int getRecommendGroupResult = 111;
    private FragmentGroupFindBinding fragmentGroupFindBinding ;
    private LoadingDialogFragment loadingDialogFragment ;


    @Override
    public int getLayoutId() {
        return  R.layout.fragment_group_find;
    }

    @Override
    public void afterBindView( Bundle savedInstanceState) {
        fragmentGroupFindBinding =  DataBindingUtil.bind(rootView);
        // Needed for onEvent to receive FollowEvent; onDestroy undoes it so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().register(this);
        mGson = new Gson() ;
        loadingDialogFragment = new LoadingDialogFragment();
        photoImageLoader = new PhotoImageLoader(context);
        bigImageLoader = new BigImageLoader(context);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        fragmentGroupFindBinding.setUserItemListener(this);
        // Triggers the first load through the same path as a user's pull.
        refreshListener.onRefresh();
    }

    @OnClick(R.id.rl_friend_recommend) void jumpToRecommendUserList(){
        isNoClickNext = false ;
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 3);
        intent.putExtra("other", 0);
        // The accountType passed here (3 friend, 2 doctor, 1 teacher in the next two methods)
        // matches the accountType in the request that fills that list.
        intent.putExtra("accountType", 3);
        intent.putExtra("startTime", CommonUtils.getTime());
        intent.putExtra("moduleName","健康圈-发现-好友推荐");
        intent.putExtra("moduleId", 2);
        startActivity(intent);
    }
    @OnClick(R.id.rl_doctor_recommend) void jumpToRecommendDoctorList(){
        isNoClickNext = false;
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 3);
        intent.putExtra("other", 0);
        intent.putExtra("accountType", 2);
        intent.putExtra("startTime", CommonUtils.getTime());
        intent.putExtra("moduleName","健康圈-发现-医生推荐");
        intent.putExtra("moduleId", 2);
        startActivity(intent);
    }

    @OnClick(R.id.rl_teacher_recommend) void jumpToRecommendTeacherList(){
        isNoClickNext = false;
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 3);
        intent.putExtra("other", 0);
        intent.putExtra("accountType", 1);
        intent.putExtra("startTime", CommonUtils.getTime());
        intent.putExtra("moduleName","健康圈-发现-老师推荐");
        intent.putExtra("moduleId", 2);
        startActivity(intent);
    }

    /**
     * Returns true, after calling reLogin, when there is no account id (-1) or the stored Token is
     * empty; returns false otherwise.
     */
    private boolean checkLogin() {
        boolean result = false ;
        if (BATApplication.getInstance().getAccountId()==-1|| TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            reLogin();
            result = true ;
        }
        return  result ;
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getNetData();
        }
    };

    private void getNetData() {
        // The spinner is turned on before sending so it is visible even on the first, non-pull
        // load.
        swipeRefreshLayout.setRefreshing(true);
            // The three requests go out back to back without waiting; replies may return in any
            // order and are told apart by the tag given to each HttpUtil.
            getRecommendDoctor();
            getRecommendFriend();
            getRecommendTeacher();
    }

    private void checkGetNetDataResult() {
        // Example: friend 0 and group 0 stops the spinner quietly; friend 0 and group -1 stops it
        // and shows the failure toast; friend 0 and group 111 does nothing yet.
        if (getRecommendFriendResult == 0 && getRecommendGroupResult == 0) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (getRecommendFriendResult == -1 || getRecommendGroupResult == -1) {
            swipeRefreshLayout.setRefreshing(false);
            // The toast is shown only while the fragment is the one the user sees, as tracked by
            // setUserVisibleHint.
            if(fragmentIsVisible) {
                ToastUtil.show(context, R.string.list_refresh_fail);
            }
        }
    }

    private void getRecommendDoctor() {
        // Reset to pending so a result left from the previous round is not read as this round's
        // outcome.
        getRecommendGroupResult=111;
        try {
            // The field keeps only the most recently created helper; replies come back through
            // callBack with this request's tag.
            httpUtil  = new HttpUtil(context,this, GETRECOMMENDDOCTOR);
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL+"api/Account/RecommendedUsers?accountType=2&pageIndex="+PAGE_INDEX+"&pageSize="+PAGE_SIZE+"&keyword=");
            httpUtil.get(params);
        } catch (Exception e) {
            // If building or sending fails here, the flag stays at 111 and no reply will come for
            // this request.
            e.printStackTrace();
        }
    }

    private void getRecommendTeacher() {
        getRecommendGroupResult=111;
        try {
            httpUtil  = new HttpUtil(context,this, GETRECOMMENDTEACHER);
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL+"api/Account/RecommendedUsers?accountType=1&pageIndex="+PAGE_INDEX+"&pageSize="+PAGE_SIZE+"&keyword=");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getRecommendFriend() {
        getRecommendFriendResult=111;
        try {
            httpUtil  = new HttpUtil(context,this, GETRECOMMENDFRIEND);
            // Friends are fetched with a fixed page size of 50 instead of PAGE_SIZE.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL+"api/Account/RecommendedUsers?accountType=3&pageIndex="+PAGE_INDEX+"&pageSize=50&keyword=");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        // The no-argument Handler uses the current thread's looper, which is the main one because
        // the subscription is on MAIN; posting defers the reload until after this event delivery
        // returns.
        Handler refreshHandler = new Handler();
        refreshHandler.post(new Runnable() {
            @Override
            public void run() {
                getNetData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read by checkGetNetDataResult to decide whether a failure toast is shown.
        fragmentIsVisible = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void jumpUserInfo(View view) {
        Object tag = view.getTag() ;
        // Rows carry their UserBean as the view tag; a view with any other tag is ignored.
        if(tag instanceof UserBean){
            int accountId = ((UserBean) tag).accountId;
            int accountType = ((UserBean) tag).accountType;
            Intent intent = new Intent(context, GroupContainerActivity.class);
            intent.putExtra("other",accountId);
            intent.putExtra("ptk",2);
            intent.putExtra("accountType",accountType);
            intent.putExtra("moduleName","健康圈-发现-个人主页");
            intent.putExtra("startTime",CommonUtils.getTime());
            intent.putExtra("moduleId", 2);
            startActivity(intent);
        }
    }

    @Override
    public void changeFollow(View view) {
        // Repeated taps in quick succession are dropped, so one follow change is sent per tap
        // burst.
        if(!NoDoubleClickUtil.isDoubleClick()){
            try {
                Object tag = view.getTag();
                // Any exception here, including a failed cast of the tag, is logged, and the
                // tap does nothing else.
                UserBean user = (UserBean) tag ;
                // This fragment is passed in along with the loading dialog and fragment manager
                // used while the follow request runs.
                GroupCommonMethod.follow(context, user,loadingDialogFragment,this,fragmentManager);
            }catch (Exception e){
                Log.e("GroupFindFragment", "changeFollow failed", e);
            }
        }
    }

    @Override
    public void callBack(String json, int tag) {
        LogUtil.i("grp",json);
        // The spinner stops on the first reply of any kind, before the flags are checked.
        swipeRefreshLayout.setRefreshing(false);
        switch (tag) {
            case GETRECOMMENDFRIEND:
                UserListBean userListBean = mGson.fromJson(json, UserListBean.class);
                // A reply with null data leaves the list views unchanged but still counts as a
                // success for the flag.
                if(userListBean.data!=null){
                    GroupFragmentDataBinder.bindGroupHomeRecommendFriend(fragmentGroupFindBinding,userListBean.data,photoImageLoader);
                }
                getRecommendFriendResult =0;
                checkGetNetDataResult();
                break;
            case GETRECOMMENDDOCTOR:
                UserListBean docListBean = mGson.fromJson(json,UserListBean.class);
                if(docListBean.data!=null){
                    GroupFragmentDataBinder.bindGroupHomeRecommendDoctor(fragmentGroupFindBinding,docListBean.data,photoImageLoader);
                }
                getRecommendGroupResult =0;
                checkGetNetDataResult();
                break;
            case GETRECOMMENDTEACHER:
                UserListBean patientListBean = mGson.fromJson(json,UserListBean.class);
                if(patientListBean.data!=null){
                    GroupFragmentDataBinder.bindGroupHomeRecommendTeacher(fragmentGroupFindBinding,patientListBean.data,photoImageLoader);
                }
                // The teacher reply writes the same flag as the doctor reply, so whichever arrives
                // sets the shared group result.
                getRecommendGroupResult =0;
                checkGetNetDataResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        swipeRefreshLayout.setRefreshing(false);
        // There is no default case: an error for any other tag changes no flag, but the flags are
        // still checked below.
        switch (tag) {
            case GETRECOMMENDFRIEND:
                getRecommendFriendResult = -1;
                break;
            case GETRECOMMENDDOCTOR:
                getRecommendGroupResult = -1;
                break;
            case GETRECOMMENDTEACHER:
                getRecommendGroupResult = -1;
                break;
        }
        checkGetNetDataResult();
        // A re-login error shows no toast and is not logged; every other error shows its message,
        // or the generic network error text when the message is empty.
        if(ex instanceof ReLoginException) {
        }else {
            if(!TextUtils.isEmpty(ex.getMessage())){
                ToastUtil.show(context,ex.getMessage());
            }else {
                ToastUtil.show(context,R.string.net_error);
            }
            LogUtil.i("grp",ex.getMessage());
        }
    }
    @OnClick(R.id.tv_my_friend) void jumpToFriendList(){
        // Unlike checkLogin, a missing account id or token posts a LoginEvent instead of calling
        // reLogin, and the screen is not opened.
        if(BATApplication.getInstance().getAccountId()==-1|| TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk",3);
        intent.putExtra("other",1);
        // The logged-in account's own id is passed, so the list opened is that user's; the fans
        // screen below does the same with other set to 3 instead of 1.
        intent.putExtra("accountId",BATApplication.getInstance().getAccountId());
        intent.putExtra("startTime",CommonUtils.getTime());
        intent.putExtra("moduleName","个人中心-关注");
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }
    @OnClick(R.id.tv_my_fans) void jumpToMyFansGroup(){
        if(BATApplication.getInstance().getAccountId()==-1|| TextUtils.isEmpty(SPUtils.getString("Token",""))) {
            EventBus.getDefault().post(new LoginEvent());
            return ;
        }
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk",3);
        intent.putExtra("other",3);
        intent.putExtra("accountId",BATApplication.getInstance().getAccountId());
        intent.putExtra("startTime",CommonUtils.getTime());
        intent.putExtra("moduleName","个人中心-粉丝");
        intent.putExtra("moduleId",4);
        startActivity(intent);
    }
}
