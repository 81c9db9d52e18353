/*
 * Shows one account's profile header together with that account's paged list of moments, and
 * handles the row actions: comment, like, delete, report and opening images. afterBindView reads
 * the arguments, sets up the top bar and list, requests the profile and builds the popup menu.
 * Most requests share this fragment as their NetWorkCallBack, and callBack and callError tell the
 * responses apart by the integer tag. dataList is shared with the adapter and changed in place.
 * The EventBus handlers keep it matched with follow, edit and delete events, and registration
 * lasts from afterBindView until onDestroy.
 */
package com.alroto.bat.modules.study.page;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.databinding.FragmentUserinfoBinding;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetDocList_Event;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.adapter.MomentListAdapter;
import com.alroto.bat.modules.study.bean.CommentEntity;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.modules.study.bean.MomentListBean;
import com.alroto.bat.modules.study.bean.PatientInfoBean;
import com.alroto.bat.modules.study.bean.PatientInfoEntity;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.event.FollowEvent;
import com.alroto.bat.modules.study.event.MomentDeleteEvent;
import com.alroto.bat.modules.study.event.MomentItemEvent;
import com.alroto.bat.modules.study.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.listener_interface.MomentItemListener;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.InputDialog;
import com.alroto.bat.views.LoadingDialogFragment;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class UserInfoFragment extends BaseFragment implements MomentItemListener, NetWorkCallBack {
    /**
     * Request tags routed through callBack and callError. POSTCOMMENT and DOLIKE requests use
     * their own anonymous callbacks, so those two tags never reach this fragment's switch.
     */
    private final static int HTTP_GET_DOCTOR_TAT = 0x001;
    private static final int GETUSERGROUPMOMENTS = 1001;  //  获取朋友圈数据
    private static final int GETMOREUSERGROUPMOMENTS = 1002;  //  获取更多朋友圈数据
    private static final int GETPATIENTINFO = 1003;   //  获取患者信息
    private static final int DELETEMOMENT = 1004;
    private static final int POSTCOMMENT = 1005;  //  发布评论
    private static final int DOLIKE = 1006;  //  赞

    /**
     * The response sizes are compared with this to decide whether more pages may exist.
     */
    private final int PAGE_SIZE = 10;  // 每页个数
    /**
     * Zero-based page index. Pull-to-refresh resets it to 0, load-more increments it before the
     * request, and a failed load-more decrements it so the next attempt asks for the same page.
     */
    private int page = 0;

    private HttpUtil httpUtil;
    private MomentListAdapter adapter;
    /**
     * The same list object is handed to the adapter and is never reassigned. Every change is made
     * in place and followed by notifyDataSetChanged.
     */
    private List<MomentBean> dataList = new ArrayList<>();  // 朋友圈列表

    /**
     * A single dialog is reused for every comment. Its send listener is replaced on each open, so
     * only the latest moment receives the text.
     */
    private InputDialog inputDialog = new InputDialog();
    private LoadingDialogFragment loadingDialogFragment;
    private PopupWindow popupWindow;
    private TextView tv_delete;

    private Gson mGson;

    /**
     * These three are set by downMomentItem when the popup opens, then read by the popup's report
     * and delete handlers and by the DELETEMOMENT response. Only the most recently opened menu's
     * moment counts.
     */
    private MomentBean tempMomentBean;
    private String userName;
    private String postId;
    private int accountId;

    /**
     * The account whose profile is shown, taken from the "other" argument. accountType defaults to
     * 1 but becomes 0 if the arguments exist without an "accountType" key, because Bundle.getInt
     * returns 0 for a missing key.
     */
    private int userAccountId = 0;
    private int accountType = 1;
    private PhotoImageLoader photoImageLoader;

    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl_no_result)
    HHEmptyView rl_no_result;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.iv_icon_doc_level)
    ImageView iv_doc_level;
    @Bind(R.id.btn_follow)
    Button btn_follow;

    /**
     * Data binding over the same rootView. The GETPATIENTINFO response fills it with the profile
     * and the photo.
     */
    private FragmentUserinfoBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userinfo;
    }


    /**
     * The order matters. Registration comes before any request so that events are not missed.
     * initTopBar needs userAccountId and accountType to be read first, and tv_delete only exists
     * after initPopupWindow. The profile request and the delayed auto-refresh both complete
     * asynchronously through callBack.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.bind(rootView);
        mGson = new Gson();
        try {
            // If getArguments() returns null, the exception is swallowed and both fields keep
            // their initial values of 0 and 1.
            userAccountId = getArguments().getInt("other");
            accountType = getArguments().getInt("accountType");
        } catch (Exception e) {

        }
        loadingDialogFragment = new LoadingDialogFragment();
        photoImageLoader = new PhotoImageLoader(context);
        rl_no_result.setBtnInvisiable(true);
        initTopBar();
        intiListView();
        getNetData();
        initPopupWindow();
    }

    /**
     * The level icon is shown only when XMLViewControl counts accountType as a doctor. The follow
     * button is hidden when the profile belongs to the signed-in user.
     */
    private void initTopBar() {
        tv_top_title.setVisibility(View.GONE);
        tv_top_left.setVisibility(View.VISIBLE);
        if (XMLViewControl.isDoctor(accountType)) {
            iv_doc_level.setVisibility(View.VISIBLE);
        } else {
            iv_doc_level.setVisibility(View.GONE);
        }
        if (XMLViewControl.isMyself(userAccountId)) {
            btn_follow.setVisibility(View.GONE);
        } else {
            btn_follow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The adapter receives this fragment as its MomentItemListener, so row actions come back to
     * jumpUserInfo, commentBtnOnClick and the other listener methods below. The auto-refresh
     * posted 150 ms later starts the pull-to-refresh, which runs onRefreshBegin and so loads the
     * first page.
     */
    private void intiListView() {
        adapter = new MomentListAdapter(context, dataList, fragmentManager, this);
        listView.setAdapter(adapter);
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
                getRefreshData();   //  刷新

            }
        });

        // page is raised before the request. If the request fails, callError undoes the increment.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                page++;
                getLoadMoreData();  //  加载更多
            }
        });
    }

    /**
     * Fetches the first page of moments for userAccountId. For page 0 and account 57, the query
     * ends in "pageIndex=0&pageSize=10&AccountId=57". The response comes back as
     * GETUSERGROUPMOMENTS and replaces the list.
     */
    private void getRefreshData() {
        try {
            httpUtil = new HttpUtil(context, this, GETUSERGROUPMOMENTS);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/GetDynamicLoopsOfMyCommentAndMe?" + "pageIndex=" + page + "&pageSize=" + 10 + "&AccountId=" + userAccountId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint as the refresh, but tagged GETMOREUSERGROUPMOMENTS so the response is appended
     * instead of replacing the list.
     */
    private void getLoadMoreData() {
        try {
            httpUtil = new HttpUtil(context, this, GETMOREUSERGROUPMOMENTS);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/GetDynamicLoopsOfMyCommentAndMe?&" + "pageIndex=" + page + "&pageSize=" + 10 + "&AccountId=" + userAccountId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the profile for userAccountId. It runs at bind time and again on every FollowEvent.
     */
    private void getNetData() {
        httpUtil = new HttpUtil(context, this, GETPATIENTINFO);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Patient/Info/" + userAccountId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the host context to be a BaseFragmentActivity, otherwise the cast throws.
     */
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    /**
     * Copies the profile's account id and follow state into a UserBean and passes it to
     * GroupCommonMethod.follow with the loading dialog and this fragment. accountID is the viewed
     * account, because the GETPATIENTINFO branch overwrites it with userAccountId.
     */
    @OnClick(R.id.btn_follow)
    void changeFollow() {
        try {
            // The button's tag is expected to hold the bound PatientInfoBean. Without it the cast
            // or field access throws, is logged, and the click does nothing else.
            PatientInfoBean patientInfoBean = (PatientInfoBean) btn_follow.getTag();
            UserBean bean = new UserBean();
            bean.accountId = patientInfoBean.accountID;
            bean.followed = patientInfoBean.isFollowed();
            if (bean != null) {
                GroupCommonMethod.follow(context, bean, loadingDialogFragment, this, fragmentManager);
            }
        } catch (Exception e) {
            Log.e("UserInfoFragment", "changeFollow failed", e);
        }
    }

    /**
     * Looks up at most one doctor (page 0, size 1) for userAccountId, with blank hospital,
     * department and name filters. The HTTP_GET_DOCTOR_TAT branch of callBack then opens that
     * doctor's detail screen.
     */
    @OnClick(R.id.btn_consult)
    void jumpConsult() {
        httpUtil = new HttpUtil(context, this, HTTP_GET_DOCTOR_TAT);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/NetworkMedical/GetDoctorsByDepartment");
        params.addQueryStringParameter("hospitalName", "");
        params.addQueryStringParameter("departmentName", "");
        params.addQueryStringParameter("doctorName", "");
        params.addQueryStringParameter("pageIndex", "0");
        params.addQueryStringParameter("pageSize", "1");
        params.addQueryStringParameter("accountid", "" + userAccountId);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转个人信息主页
     * 点击头像或者姓名
     * 
     * @param view
     */
    @Override
    public void jumpUserInfo(View view) {
        // Rows whose tag is not a MomentBean are ignored. The extras "other" and "accountType"
        // match the arguments afterBindView reads, and ptk 2 selects the other-user profile page.
        Object bean = view.getTag();
        if (bean instanceof MomentBean) {
            int accountId = ((MomentBean) bean).accountId;
            int accountType = ((MomentBean) bean).accountType;
            Intent intent = new Intent(context, GroupContainerActivity.class);
            intent.putExtra("other", accountId);
            intent.putExtra("ptk", 2);  // 跳转至个人信息别人的主页
            intent.putExtra("accountType", accountType);
            startActivity(intent);
        }

    }

    /**
     * 发表朋友圈评论
     *
     * @param view
     */
    @Override
    public void commentBtnOnClick(View view) {
        // NoDoubleClickUtil drops rapid repeat taps. The dialog is shown first and its send
        // listener is then replaced, so an earlier open's moment is no longer targeted.
        if (!NoDoubleClickUtil.isDoubleClick()) {
            try {
                final MomentBean bean = (MomentBean) view.getTag();
                inputDialog.show(fragmentManager, "");
                inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
                    @Override
                    public void OnClick(String comment) {
                        try {
                            final Gson gson = new Gson();
                            // A local callback handles this request, so the POSTCOMMENT response
                            // never reaches this fragment's callBack.
                            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                                @Override
                                public void callBack(String data, int tag) {
                                    CommentEntity commentBean = gson.fromJson(data, CommentEntity.class);
                                    // The new comment is added to the row's MomentBean in place,
                                    // so the list shows it once notifyDataSetChanged runs.
                                    bean.comments.add(commentBean.data);

                                    loadingDialogFragment.dismiss();
                                    try {
                                        inputDialog.clearComment();
                                        inputDialog.dismiss();
                                    } catch (Exception e) {

                                    }
                                    // After 500 ms the list is redrawn and a MomentItemEvent is
                                    // posted. This fragment also receives that event, and onEvent
                                    // replaces the matching entry with this same bean.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                            EventBus.getDefault().post(new MomentItemEvent(bean));
                                        }
                                    }, 500);
                                }

                                @Override
                                public void callError(Throwable e, int tag) {
                                    loadingDialogFragment.dismiss();
                                    // Connection and host-lookup failures show the generic network
                                    // string. Any other error shows its own message.
                                    if (e instanceof ConnectException || e instanceof UnknownHostException) {
                                        CommonUtils.showToast(R.string.network_state);
                                    } else {
                                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, POSTCOMMENT);
                            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/AddReply");
                            params.addBodyParameter("PostId", bean.postId);
                            params.addBodyParameter("ParentId", "");
                            params.addBodyParameter("Body", comment);
                            httpUtil.post(params);
                            // The loading dialog is shown after the post has been issued. Both
                            // callback paths dismiss it.
                            loadingDialogFragment.show(fragmentManager, UserInfoFragment.this.getClass().getName(), "添加中...");
                        } catch (Exception e) {
                            Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (Exception e) {

            }
        }
    }

    /**
     * 点赞
     *
     * @param view
     */
    @Override
    public void changeLike(View view) {
        // The like is applied at once and rolled back only on failure. For example, with likeCount
        // 3, checking gives 4 and unchecking gives 2, and an error restores 3 and the opposite
        // checked state. Unchecking at 0 stays at 0 thanks to the floor.
        try {
            final CheckBox checkBox = (CheckBox) view;
            final MomentBean momentBean = (MomentBean) view.getTag();
            final String recordId = momentBean.postId;
            final int likeCount = momentBean.getLikeCount();
            final boolean isChecked = checkBox.isChecked();
            if (isChecked) {
                momentBean.setLikeCount(likeCount + 1);
            } else {
                momentBean.setLikeCount(likeCount > 0 ? likeCount - 1 : 0);
            }
            momentBean.setLike(isChecked);
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    LogUtil.i("lxg", data);
                    // On success the updated bean is broadcast, so every list that shows this
                    // post, this one included, picks up the new like state.
                    EventBus.getDefault().post(new MomentItemEvent(momentBean));
                }

                @Override
                public void callError(Throwable e, int tag) {
                    momentBean.setLike(!isChecked);
                    momentBean.setLikeCount(likeCount);
                    if (TextUtils.isEmpty(e.getMessage())) {
                        ToastUtil.show(context, "操作失败");
                    } else {
                        ToastUtil.show(context, e.getMessage());
                    }
                }
            }, DOLIKE);
            // Checked calls AddCollectLink and unchecked calls CanelCollectLink. Both send the
            // same OBJ_TYPE and the post id as OBJ_ID.
            if (isChecked) {
                RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/AddCollectLink");
                params.addBodyParameter("OBJ_TYPE", "5");
                params.addBodyParameter("OBJ_ID", "" + recordId);
                httpUtil.post(params);
            } else {
                RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/CanelCollectLink");
                params.addBodyParameter("OBJ_TYPE", "5");
                params.addBodyParameter("OBJ_ID", "" + recordId);
                httpUtil.post(params);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 展示图片
     *
     */
    @Override
    public void showImage(View view) {
        try {
            // Exceptions thrown while opening the image viewer are swallowed.
            GroupCommonMethod.showMomentImgs(context, view);
        } catch (Exception e) {

        }
    }

    /**
     * 弹出删除/举报菜单
     *
     */
    @Override
    public void downMomentItem(View view) {
        // Remembers the tapped moment for the popup's handlers. Delete is offered only on the
        // user's own posts, while report is always shown.
        tempMomentBean = (MomentBean) view.getTag();
        postId = tempMomentBean.postId;
        accountId = tempMomentBean.accountId;
        if (XMLViewControl.isMyself(accountId)) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        popupWindow.showAsDropDown(view);

    }

    /**
     * 跳转到朋友圈详情
     *
     */
    @Override
    public void jumpMomentDetail(View view) {  //  本界面没有

    }

    /**
     * Deletes the moment whose postId was stored by the last downMomentItem. The DELETEMOMENT
     * response removes tempMomentBean from the list.
     */
    private void deleteMoment() {
        loadingDialogFragment.show(fragmentManager, UserInfoFragment.this.getClass().getName(), R.string.deleting);
        httpUtil = new HttpUtil(context, this, DELETEMOMENT);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/DeleteDynamicLoops?Id=" + postId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focusable plus outside-touchable means a touch outside the popup closes it. tv_delete is
     * kept as a field because downMomentItem toggles its visibility for each moment.
     */
    private void initPopupWindow() {
        View popupView = View.inflate(context, R.layout.dialog_moment_item, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e8e8e8")));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        tv_delete = (TextView) popupView.findViewById(R.id.tv_delete_moment);
        TextView tv_report = (TextView) popupView.findViewById(R.id.tv_report_moment);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the report page (ptk 4) for the stored postId and closes the menu.
                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("ptk", 4);
                intent.putExtra("bizRecordID", postId);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored postId, nothing is deleted, but the popup still closes.
                if (!TextUtils.isEmpty(postId)) {
                    deleteMoment();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Works only on the user's own profile. Setting isNoClickNext to false stops onDestroy from
     * appending userName to baseModuleName. The "other" extra is 1 here and 3 for fans, which
     * keeps the two list pages apart.
     */
    @OnClick(R.id.tv_my_friend)
    void jumpToFriendList() {
        if (XMLViewControl.isMyself(userAccountId)) {
            isNoClickNext = false;
            Intent intent = new Intent(context, GroupContainerActivity.class);
            intent.putExtra("ptk", 3);
            intent.putExtra("other", 1);
            intent.putExtra("accountId", userAccountId);
            intent.putExtra("startTime", baseStartTime);
            intent.putExtra("moduleName", baseModuleName + "-我的好友");
            intent.putExtra("moduleId", 2);  //  模块
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_my_fans)
    void jumpToMyFansGroup() {
        // Same guard and flag as jumpToFriendList, with "other" set to 3 and the fans label added
        // to the module name.
        if (XMLViewControl.isMyself(userAccountId)) {
            isNoClickNext = false;
            Intent intent = new Intent(context, GroupContainerActivity.class);
            intent.putExtra("ptk", 3);
            intent.putExtra("other", 3);
            intent.putExtra("accountId", userAccountId);
            intent.putExtra("startTime", baseStartTime);
            intent.putExtra("moduleName", baseModuleName + "-我的粉丝");
            intent.putExtra("moduleId", 2);  //  模块
            startActivity(intent);
        }
    }

    /**
     * Routes each shared-callback response by tag. Every branch catches its own exceptions, so a
     * malformed response does nothing instead of crashing.
     */
    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GETUSERGROUPMOMENTS:
                try {
                    MomentListBean momentListBean = mGson.fromJson(data, MomentListBean.class);
                    if (momentListBean.data != null)  //  服务器可能返回 data=null
                    {
                        // The list is replaced only when data is non-null. A null data keeps the
                        // old items but still ends the refresh below.
                        dataList.clear();
                        dataList.addAll(momentListBean.data);
                    }
                    adapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    // Turns load-more back on after a previous refresh or page may have marked the
                    // end.
                    if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                    // A first page of 7 items marks no more data, while exactly 10 leaves
                    // load-more open.
                    if (dataList.size() < PAGE_SIZE) {
                        ptrClassicFrameLayout.setNoMoreData();
                    }
                    if (dataList.size() == 0) {
                        rl_no_result.nullData();
                        rl_no_result.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_result.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                break;
            case GETMOREUSERGROUPMOMENTS:
                try {
                    MomentListBean moreMomentListBean = mGson.fromJson(data, MomentListBean.class);
                    // A null page ends paging. This break leaves the whole switch.
                    if (moreMomentListBean.data == null) {
                        ptrClassicFrameLayout.setNoMoreData();
                        break;
                    }
                    List<MomentBean> moreMoments = moreMomentListBean.data;
                    if (moreMoments.size() > 0) {
                        dataList.addAll(moreMoments);
                        adapter.notifyDataSetChanged();
                    }
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    // A page of 4 items marks the end, while a full page of 10 allows another
                    // load.
                    if (moreMoments.size() < PAGE_SIZE) {
                        ptrClassicFrameLayout.setNoMoreData();
                    }

                } catch (Exception e) {

                }
                break;
            case GETPATIENTINFO:
                try {
                    PatientInfoEntity patientInfoEntity = mGson.fromJson(data, PatientInfoEntity.class);
                    final PatientInfoBean patientInfoBean = patientInfoEntity.data;
                    // Overwritten so the bound bean always carries the viewed account's id, which
                    // changeFollow later reads.
                    patientInfoBean.accountID = userAccountId;
                    binding.setItem(patientInfoBean);
                    final String photoUrl;
                    // Absolute photo paths are used as they are; others are appended to
                    // SERVER_URL. For example, "upload/p.jpg" becomes SERVER_URL + "upload/p.jpg".
                    // A null photoPath is treated as empty so the rest of the header still binds.
                    if (patientInfoBean.photoPath == null) {
                        patientInfoBean.photoPath = "";
                    }
                    if (patientInfoBean.photoPath.startsWith("http")) {
                        photoImageLoader.displayImage(patientInfoBean.photoPath, binding.ivPhoto);
                        photoUrl = patientInfoBean.photoPath;
                    } else {
                        photoImageLoader.displayImage(BaseConstants.SERVER_URL + patientInfoBean.photoPath, binding.ivPhoto);
                        photoUrl = BaseConstants.SERVER_URL + patientInfoBean.photoPath;
                    }
                    tv_top_title.setText(patientInfoBean.userName);
                    userName = patientInfoBean.userName;
                    // photoUrl is final so the click listener captures the resolved address. The
                    // pager opens with that single image at index 0.
                    binding.ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ImagePagerActivity.class);
                            intent.putExtra("image_urls", new ArrayList<>(Collections.singletonList(photoUrl)));
                            intent.putExtra("image_index", 0);
                            context.startActivity(intent);
                        }
                    });
                } catch (Exception e) {

                }
                break;
            case DELETEMOMENT:
                try {
                    loadingDialogFragment.dismiss();
                    // List.remove(Object) relies on equals. The MomentDeleteEvent posted next also
                    // reaches onEvent here, which removes by postId and finds nothing left if this
                    // removal succeeded.
                    dataList.remove(tempMomentBean);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MomentDeleteEvent(tempMomentBean));
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
                break;
            case HTTP_GET_DOCTOR_TAT:
                try {
                    // The first doctor's ID is passed as a string extra. An empty result makes
                    // get(0) throw, the exception is caught, and nothing opens.
                    Http_GetDocList_Event event = mGson.fromJson(data, Http_GetDocList_Event.class);
                    List<Http_GetDocList_Event.Doc> doctor = event.getData();
                    Intent toDoctor = new Intent(context, ContainerActivity.class);
                    toDoctor.putExtra(
                            "DATA_FRAGMENT",
                            "医生详情");
                    toDoctor.putExtra("id", "" + doctor.get(0).getID());
                    getActivity().startActivity(toDoctor);
                } catch (Exception e) {

                }
                break;
            default:

        }
    }

    /**
     * Each tag gets its own cleanup first, then a toast shows the error message, or net_error when
     * there is none. GETPATIENTINFO and HTTP_GET_DOCTOR_TAT errors only get the toast.
     */
    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case GETUSERGROUPMOMENTS:
                ptrClassicFrameLayout.refreshComplete();
                break;
            case GETMOREUSERGROUPMOMENTS:
                // Undoes the increment made in loadMore, so the next load-more asks for the same
                // page again.
                page--;
                ptrClassicFrameLayout.loadMoreComplete(true);
                break;
            case DELETEMOMENT:
                loadingDialogFragment.dismiss();
                break;
            default:

        }
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(context, e.getMessage());
        } else {
            ToastUtil.show(context, R.string.net_error);
        }
        LogUtil.i("lxg", e.getMessage());
    }

    /**
     * A follow change elsewhere reloads both the profile, which carries the follow state, and the
     * moments list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        getNetData();
        ptrClassicFrameLayout.autoRefresh();
    }

    /**
     * Replaces only the first entry with the same postId and stops there. Each entry must have a
     * non-null postId or equals throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentItemEvent event) {
        MomentBean momentBean = event.getMomentBean();
        if (momentBean != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).postId.equals(momentBean.postId)) {
                    dataList.set(i, momentBean);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Removes only the first entry whose postId matches, then returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentDeleteEvent event) {
        MomentBean momentBean = event.getMomentBean();
        if (momentBean != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).postId.equals(momentBean.postId)) {
                    dataList.remove(i);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Unregistering pairs with the register call in afterBindView. While isNoClickNext is still
     * true, userName is appended to baseModuleName. If the profile never loaded, userName is null
     * and Java string concatenation appends "-null".
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (isNoClickNext) {
            baseModuleName = baseModuleName + "-" + userName;
        }
        super.onDestroy();
    }

}
