/*
 * Shows a list of moments that the server returns page by page, with pull-to-refresh and
 * load-more, and lets the user comment, like, view images, report or delete them. Refreshing
 * resets page to 0 and replaces dataList, while load-more increments page and appends. Both list
 * requests and deletion go through HttpUtil and come back to callBack or callError, which branch
 * on the request tag constant. downMomentItem stores the pressed moment in tempMomentBean and
 * postId before the popup's report and delete handlers read them. EventBus subscriptions keep the
 * list in step with changes posted from elsewhere.
 */
package com.alroto.bat.modules.study.page;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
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
import com.alroto.bat.modules.study.adapter.MomentListAdapter;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.modules.study.bean.MomentListBean;
import com.alroto.bat.modules.study.event.FollowEvent;
import com.alroto.bat.modules.study.event.MomentDeleteEvent;
import com.alroto.bat.modules.study.event.MomentItemEvent;
import com.alroto.bat.modules.study.event.MomentRefreshEvent;
import com.alroto.bat.modules.study.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.listener_interface.MomentItemListener;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.InputDialog;
import com.alroto.bat.views.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * Serves both as the item listener passed to the adapter and as the network callback for its own
 * requests. Event subscriptions are live between registration in afterBindView and unregistration
 * in onDestroy.
 */
@SuppressWarnings("deprecation")
public class MomentListFragment extends BaseFragment implements MomentItemListener, NetWorkCallBack {


    /**
     * Items requested per page; a page with fewer items than this is treated as the last one.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Zero-based index sent as pageIndex; pull-to-refresh resets it, load-more advances it, and a
     * failed load-more steps it back.
     */
    private int page = 0;
    /**
     * Author id of the moment whose menu was opened last; it stays -1 until downMomentItem runs.
     */
    private int accountId = -1;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.rl_no_result)
    HHEmptyView rl_no_result;
    @Bind(R.id.topBar)
    RelativeLayout rl_topBar;
    /**
     * Backing list handed to the adapter; it is cleared, refilled and edited in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<MomentBean> dataList = new ArrayList<>();
    private MomentListAdapter adapter;
    private Gson mGson;
    private InputDialog inputDialog = new InputDialog();
    private LoadingDialogFragment loadingDialogFragment;
    //动态id
    private String postId;
    /**
     * A new instance is created for each request; responses are told apart by the tag passed to
     * its constructor, not by this field.
     */
    private HttpUtil httpUtil;
    /**
     * Request tags: HttpUtil hands the tag back to callBack and callError to say which request
     * finished.
     */
    private static final int GETMYGROUPMOMENTS = 1001;
    private static final int GETMOREMYGROUPMOMENTS = 1002;
    private static final int DELETEMOMENT = 1003;
    private PopupWindow popupWindow;
    private TextView tv_delete;
    /**
     * Moment chosen through the item menu; a successful DELETEMOMENT response removes this exact
     * object from dataList.
     */
    private MomentBean tempMomentBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_refresh_load_more;
    }

    /**
     * Registers for EventBus here to match the unregister in onDestroy, then builds the adapter,
     * the refresh handlers and the item popup. The top bar is hidden, and the empty view's button
     * starts a new refresh.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mGson = new Gson();
        rl_topBar.setVisibility(View.GONE);
        loadingDialogFragment = new LoadingDialogFragment();
        rl_no_result.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        });
        intiListView();
        initPopupWindow();
    }

    /**
     * Attaches the adapter and both paging callbacks, and schedules an automatic refresh 150 ms
     * later, which fires onRefreshBegin and so sends the first page request.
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
                // Each pull starts again from the first page, so a refresh after several
                // load-mores asks for pageIndex=0.
                page = 0;
                getRefreshData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request: with pages 0 and 1 loaded (20 items), this asks
                // for pageIndex=2. callError undoes the step if the request fails.
                page++;
                getLoadMoreData();
            }
        });
    }

    /**
     * Requests the current page under the refresh tag, so callBack replaces the list; any
     * exception while building or sending the request is only printed.
     */
    private void getRefreshData() {
        try {
            httpUtil = new HttpUtil(context, this, GETMYGROUPMOMENTS);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe?pageIndex=" + page + "&pageSize=" + PAGE_SIZE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as getRefreshData but under the load-more tag, so callBack appends instead of
     * replacing.
     */
    private void getLoadMoreData() {
        try {
            httpUtil = new HttpUtil(context, this, GETMOREMYGROUPMOMENTS);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe?pageIndex=" + page + "&pageSize=" + PAGE_SIZE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void jumpUserInfo(View view) {
        Object bean = view.getTag();
        if (bean instanceof MomentBean) {
            int accountId = ((MomentBean) bean).accountId;
            int accountType = ((MomentBean) bean).accountType;
            Intent intent = new Intent(context, GroupContainerActivity.class);
            intent.putExtra("other", accountId);
            intent.putExtra("ptk", 2);
            intent.putExtra("accountType", accountType);
            intent.putExtra("moduleName", "健康圈-动态-个人主页");
            intent.putExtra("startTime", CommonUtils.getTime());
            intent.putExtra("moduleId", 2);
            startActivity(intent);
        }

    }

    @Override
    public void commentBtnOnClick(View view) {
        if (!NoDoubleClickUtil.isDoubleClick()) {
            try {
                GroupCommonMethod.showInputDialog(loadingDialogFragment, inputDialog, adapter, this, context, fragmentManager, view);
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void changeLike(View view) {
        try {
            CheckBox checkBox = (CheckBox) view;
            GroupCommonMethod.doLike(context, checkBox, this);
        } catch (Exception e) {

        }
    }

    @Override
    public void showImage(View view) {
        try {
            GroupCommonMethod.showMomentImgs(context, view);
        } catch (Exception e) {

        }


    }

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

    @Override
    public void jumpMomentDetail(View view) {
    }


    /**
     * Shows a deleting progress dialog, then asks the server to delete postId. callBack or
     * callError dismisses the dialog under DELETEMOMENT, and the row is removed only in callBack.
     */
    private void deleteMoment() {
        loadingDialogFragment.show(fragmentManager, this.getClass().getName(), R.string.deleting);
        httpUtil = new HttpUtil(context, this, DELETEMOMENT);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/DeleteDynamicLoops?Id=" + postId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a single popup that is reused for every item; outside touches are enabled so a tap
     * outside closes it. Its report and delete handlers read postId when clicked, so they act on
     * whichever item downMomentItem recorded last.
     */
    private void initPopupWindow() {
        View popupView = View.inflate(context, R.layout.dialog_moment_item, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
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
                // With an empty postId there is no id to delete, so only the popup is closed.
                if (!TextUtils.isEmpty(postId)) {
                    deleteMoment();
                }
                popupWindow.dismiss();

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        ptrClassicFrameLayout.autoRefresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentRefreshEvent event) {
        listView.setSelection(0);
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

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

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GETMYGROUPMOMENTS:
                MomentListBean momentListBean = mGson.fromJson(data, MomentListBean.class);
                // A null data list leaves the current items in place, but the refresh is still
                // completed.
                if (momentListBean.data != null) {
                    dataList.clear();
                    dataList.addAll(momentListBean.data);
                }
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // A refresh starts paging over, so load-more is switched back on if it was off.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                // Example: a first page of 6 items is below 10, so no further load is offered;
                // exactly 10 items keeps load-more open.
                if (dataList.size() < PAGE_SIZE) {
                    ptrClassicFrameLayout.setNoMoreData();
                }
                // The empty view shows its hint only when the list ended up empty; otherwise it is
                // hidden.
                if (dataList.size() == 0) {
                    rl_no_result.empty(R.mipmap.bg_empty_data, context.getString(R.string.hint_no_moment));
                } else {
                    rl_no_result.setVisibility(View.GONE);
                }
                break;
            case GETMOREMYGROUPMOMENTS:
                MomentListBean moreMomentListBean = mGson.fromJson(data, MomentListBean.class);
                // A missing data list is treated as the end of the feed.
                if (moreMomentListBean.data == null) {
                    ptrClassicFrameLayout.setNoMoreData();
                    return;
                }
                List<MomentBean> moreData = moreMomentListBean.data;
                if (moreData.size() > 0) {
                    dataList.addAll(moreData);
                    adapter.notifyDataSetChanged();
                }
                ptrClassicFrameLayout.loadMoreComplete(true);
                // Fewer than 10 new items, zero included, marks the last page; page keeps the
                // value just requested.
                if (moreData.size() < PAGE_SIZE) {
                    ptrClassicFrameLayout.setNoMoreData();
                }
                break;
            case DELETEMOMENT:
                loadingDialogFragment.dismiss();
                // remove(Object) drops the item equal to the bean stored by downMomentItem; if a
                // MomentDeleteEvent already removed it, the list stays unchanged.
                dataList.remove(tempMomentBean);
                adapter.notifyDataSetChanged();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        switch (tag) {
            case GETMYGROUPMOMENTS:
                ptrClassicFrameLayout.refreshComplete();
                break;
            case GETMOREMYGROUPMOMENTS:
                // Steps page back so the next load-more asks for the same page again; a failed
                // request for page 3 leaves page at 2, and the retry raises it to 3.
                page--;
                ptrClassicFrameLayout.loadMoreComplete(true);
                break;
            case DELETEMOMENT:
                loadingDialogFragment.dismiss();
                break;
            default:
                break;
        }
        if (!(ex instanceof ReLoginException)) {
            if (!TextUtils.isEmpty(ex.getMessage())) {
                ToastUtil.show(context, ex.getMessage());
            } else {
                ToastUtil.show(context, R.string.net_error);
            }
            LogUtil.i("lxg", ex.getMessage());
        }
    }
}
