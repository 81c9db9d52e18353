/*
 * Shows a pull-to-refresh list of posts that the server returns in pages of PAGE_SIZE. A refresh
 * resets the page index and replaces the list, and a load-more raises the index and appends to it.
 * Every request goes through a new HttpUtil created with a tag constant, and callBack and
 * callError switch on that tag. A popup on each item offers report or delete, and EventBus events
 * for follows, edits, deletions and refreshes keep the shared dataList in step. The fragment
 * registers with the bus in afterBindView and unregisters in onDestroy.
 */
package com.alroto.bat.modules.study.page;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.net.ReLoginException;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.adapter.FocusListAdapter;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.modules.study.bean.MomentListBean;
import com.alroto.bat.modules.study.event.FollowEvent;
import com.alroto.bat.modules.study.event.MomentDeleteEvent;
import com.alroto.bat.modules.study.event.MomentItemEvent;
import com.alroto.bat.modules.study.event.MomentRefreshEvent;
import com.alroto.bat.modules.study.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.listener_interface.MomentItemListener;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.InputDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class MyFocusFragment extends BaseFragment implements MomentItemListener, NetWorkCallBack {

    @Bind(R.id.topBar)
    RelativeLayout rl_topBar;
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
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;
    @Bind(R.id.rl_top_right)
    RelativeLayout rl_top_right;

    private String postId;//帖子id
    private PopupWindow popupWindow;
    private final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent as pageIndex. A refresh sets it to 0 and a load-more raises it by
     * one before the request.
     */
    private int page = 0;
    /**
     * Owner of the post whose menu was opened last; it decides whether the delete entry is shown.
     */
    private int accountId = -1;
    /**
     * The adapter is built on this same list object, so changing it and calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<MomentBean> dataList = new ArrayList<>();
    private FocusListAdapter adapter;
    private Dialog loadingDialogFragment;
    private HttpUtil httpUtil;
    /**
     * The three tags tell callBack and callError which request a response belongs to.
     */
    private static final int GETMYGROUPMOMENTS = 1001;
    private static final int GETMOREMYGROUPMOMENTS = 1002;
    private static final int DELETEMOMENT = 1003;
    /**
     * Item whose popup menu was opened last; a successful delete removes this object from
     * dataList.
     */
    private MomentBean tempMomentBean;
    private Gson mGson;
    private InputDialog inputDialog = new InputDialog();
    /**
     * Assigned in initPopupWindow and shown or hidden by downMomentItem, so the popup must be
     * built before any item menu is opened.
     */
    private TextView tv_delete;
    private String mTitleName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myfocus;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // getArguments() must return a bundle here, or this line throws; a missing or empty
        // titleName falls back to the default title.
        mTitleName = getArguments().getString("titleName");
        mGson = new Gson();
        // mTitleName is read first because initTitleBar uses it.
        initTitleBar();
        rl_no_result.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // The button on the empty view starts the same refresh as a pull-down.
                ptrClassicFrameLayout.autoRefresh(true);
            }
        });
        intiListView();
        initPopupWindow();
    }

    private void initTitleBar() {
        rl_topBar.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        tv_top_title.setVisibility(View.VISIBLE);
        iv_top_right.setVisibility(View.VISIBLE);
        rl_top_right.setVisibility(View.VISIBLE);
        iv_top_right.setImageResource(R.mipmap.ic_group_edit);
        if(TextUtils.isEmpty(mTitleName)){
            tv_top_title.setText("帖子");
        }else{
            tv_top_title.setText(mTitleName);
        }
        tv_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back press is injected as a key event on a new thread because
                // Instrumentation's synchronous key methods may not be called from the main
                // thread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Instrumentation inst = new Instrumentation();
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    private void intiListView() {
        adapter = new FocusListAdapter(context, dataList, fragmentManager, this);
        listView.setAdapter(adapter);
        // The first load is posted 150 ms later on the layout's queue instead of being started
        // inline.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the index makes a refresh fetch the first page again. Its response
                // replaces the list, whatever pages were loaded before.
                page = 0;
                getRefreshData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page is rolled back when a load-more request fails, so the next load more
                // asks for the same index again.
                page++;
                getLoadMoreData();
            }
        });
    }
    /**
     * 获取刷新数据
     */
    private void getRefreshData() {
        try {
            httpUtil = new HttpUtil(context, this, GETMYGROUPMOMENTS);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe" + "?pageIndex=" + page + "&pageSize=" + PAGE_SIZE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取更多数据
     */
    private void getLoadMoreData() {
        try {
            httpUtil = new HttpUtil(context, this, GETMOREMYGROUPMOMENTS);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe" + "?pageIndex=" + page + "&pageSize=" + PAGE_SIZE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击头像 姓名  进入个人主页
     */
    @Override
    public void jumpUserInfo(View view) {
        Object object = view.getTag();
        if (object instanceof MomentBean) {
            int userId = ((MomentBean) object).accountId;
            int accountType = ((MomentBean) object).accountType;
            Intent intent = new Intent(context, GroupContainerActivity.class);
            intent.putExtra("other", userId);
            intent.putExtra("ptk", 2);
            intent.putExtra("accountType", accountType);
            intent.putExtra("moduleName", "健康圈-动态-个人主页");
            intent.putExtra("startTime", CommonUtils.getTime());
            intent.putExtra("moduleId", 2);
            startActivity(intent);
        }
    }

    /**
     * 点赞
     */
    @Override
    public void changeLike(View view) {
        try {
            CheckBox cb_like = (CheckBox) view;
            GroupCommonMethod.doLike(context, cb_like, this);
        } catch (Exception aE) {

        }
    }

    /**
     * 点击查看大图
     */
    @Override
    public void showImage(View view) {
        try {
            GroupCommonMethod.showMomentImgs(context, view);
        } catch (Exception aE) {

        }
    }

    /**
     * 点击下拉框
     *
     * @param view 监听下拉按钮
     */
    @Override
    public void downMomentItem(View view) {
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
     * 进入帖子详情
     */
    @Override
    public void jumpMomentDetail(View view) {
        // Differs from commentBtnOnClick only in the third argument it passes to jumpMomentDetail.
        GroupCommonMethod.jumpMomentDetail(view, getContext(), -1);
    }

    @Override
    public void commentBtnOnClick(View view) {
        // Skips the call when NoDoubleClickUtil reports a double click.
        if (!NoDoubleClickUtil.isDoubleClick()) {
            try {
                GroupCommonMethod.jumpMomentDetail(view, getContext(), 1);
            } catch (Exception aE) {

            }
        }
    }

    /**
     * 删除帖子
     */
    private void deleteMoment() {
        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
        httpUtil = new HttpUtil(context, this, DELETEMOMENT);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/DeleteDynamicLoops?Id=" + postId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化popupWindow 控制下拉菜单
     */
    private void initPopupWindow() {
        View popupView = View.inflate(context, R.layout.dialog_moment_item, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // The background drawable and outside touch together let a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#e8e8e8")));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        tv_delete = (TextView) popupView.findViewById(R.id.tv_delete_moment);
        TextView tv_report = (TextView) popupView.findViewById(R.id.tv_report_moment);

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("ptk", 4);
                // Reports the post stored by downMomentItem.
                intent.putExtra("bizRecordID", postId);
                intent.putExtra("moduleName", "健康圈-动态");
                intent.putExtra("startTime", CommonUtils.getTime());
                intent.putExtra("moduleId", 2);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delete request is sent only when a post id is set. The popup closes either
                // way.
                if (!TextUtils.isEmpty(postId)) {
                    deleteMoment();
                }
                popupWindow.dismiss();
            }
        });
    }
    //取消或者关注用户后 刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent aFollowEvent) {
        ptrClassicFrameLayout.autoRefresh(true);
    }
    //刷新动态 回到最顶端
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentRefreshEvent aMomentRefreshEvent) {
        listView.setSelection(0);
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
    }
    //更改动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentItemEvent aMomentItemEvent) {
        MomentBean bean = aMomentItemEvent.getMomentBean();
        if (bean != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).postId.equals(bean.postId)) {
                    dataList.set(i, bean);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentDeleteEvent aMomentDeleteEvent) {
        MomentBean bean = aMomentDeleteEvent.getMomentBean();
        if (bean != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).postId.equals(bean.postId)) {
                    dataList.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in afterBindView. Without it the bus would keep this
        // fragment and keep delivering events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.iv_top_right)
    void editMoment() {
        isNoClickNext = false;
        if (BaseApplication.getInstance().getAccountId() == -1) {
            reLogin();
        } else {
            Intent intent = new Intent(context, GroupContainerActivity.class);
            intent.putExtra("ptk", 8);
            intent.putExtra("moduleName", baseModuleName + "-发布动态");
            intent.putExtra("startTime", baseStartTime);
            intent.putExtra("moduleId", 2);
            startActivity(intent);
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GETMYGROUPMOMENTS:
                MomentListBean bean = mGson.fromJson(data, MomentListBean.class);
                // A response without data leaves the old list in place, but the refresh still
                // completes.
                if (bean.data != null) {
                    dataList.clear();
                    dataList.addAll(bean.data);
                }
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Turns load-more back on in case an earlier response turned it off.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                // A first page of fewer than PAGE_SIZE items means there is nothing more to load.
                // For example, 7 items stop load-more, and 10 items leave it on.
                if (dataList.size() < PAGE_SIZE) {//判断是否可以加载
                    ptrClassicFrameLayout.setNoMoreData();
                }
                // An empty list shows the empty view with its retry button. Otherwise the empty
                // view is hidden.
                if (dataList.size() == 0) {
                    rl_no_result.empty(R.mipmap.bg_empty_data, context.getString(R.string.hint_no_moment));
                } else {
                    rl_no_result.setVisibility(View.GONE);
                }
                break;
            case GETMOREMYGROUPMOMENTS:
                MomentListBean moreBean = mGson.fromJson(data, MomentListBean.class);
                // A page without data is treated as the end of the list.
                if (moreBean.data == null) {
                    ptrClassicFrameLayout.setNoMoreData();
                    break;
                }
                List<MomentBean> newData = moreBean.data;
                if (newData.size() > 0) {
                    dataList.addAll(newData);
                    adapter.notifyDataSetChanged();
                }
                ptrClassicFrameLayout.loadMoreComplete(true);
                // A short page ends paging. If page 2 returns 4 items, for example, they are
                // appended and load-more stops.
                if (newData.size() < PAGE_SIZE) {
                    ptrClassicFrameLayout.setNoMoreData();
                }
                break;
            case DELETEMOMENT:
                DialogUtils.closeDialog(loadingDialogFragment);
                // Removes the item whose menu was opened. This depends on that same object still
                // being in dataList.
                dataList.remove(tempMomentBean);
                adapter.notifyDataSetChanged();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void callError(Throwable error, int tag) {
        switch (tag) {
            case GETMYGROUPMOMENTS:
                ptrClassicFrameLayout.refreshComplete();
                break;
            case GETMOREMYGROUPMOMENTS:
                // This is the rollback that lets the next load-more ask for the same page again.
                page--;
                ptrClassicFrameLayout.loadMoreComplete(true);
                break;
            case DELETEMOMENT:
                DialogUtils.closeDialog(loadingDialogFragment);
                break;
        }
        // A ReLoginException gets no toast. Other errors show their message, or the generic
        // network-error string when the message is empty.
        if (!(error instanceof ReLoginException)) {
            if (!TextUtils.isEmpty(error.getMessage())) {
                ToastUtil.show(context, error.getMessage());
            } else {
                ToastUtil.show(context, R.string.net_error);
            }
            LogUtil.i("lxg", error.getMessage());
        }
    }
}
