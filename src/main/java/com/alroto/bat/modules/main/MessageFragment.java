/*
 * Shows the user's messages from the server in a swipe list, reloading the first page on every
 * resume. Each network action creates an HttpUtil with one of the tag constants, and callBack or
 * callError switch on that tag to update mDataList, the adapter and the empty-state view. Swiping
 * a row offers delete after confirmation, and tapping marks the row read and opens a screen chosen
 * by message type. Long-pressing marks a row read through a dialog that is handed this fragment as
 * its CommonUseInterface. On pause, a separate request sums the unread counts and publishes them
 * app-wide.
 */
package com.alroto.bat.modules.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.view.SwipeMenu;
import com.alroto.bat.modules.center.view.SwipeMenuCreator;
import com.alroto.bat.modules.center.view.SwipeMenuItem;
import com.alroto.bat.modules.center.view.SwipeMenuListView;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.event.NewMessageEvent;
import com.alroto.bat.modules.main.adapter.MsgCenterAdapter;
import com.alroto.bat.modules.main.bean.AllMessageListBean;
import com.alroto.bat.modules.registration.utils.CommonUseInterface;
import com.alroto.bat.modules.registration.utils.DialogFactory;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 消息中心
 */

public class MessageFragment extends BaseFragment implements NetWorkCallBack,CommonUseInterface {

    private static final String TAG = "MessageActivity";

    // 第一次进入消息中心界面，拉取数据
    private static final int FIRST_GET_MESSAGE = 0x0;
    // 拉取消息列表
    private static final int GET_MESSAGE = 0x1;
    // 标记所有为已读
    private static final int SIGN_ALL_READED = 0x2;
    // 删除一条ITEM
    private static final int DELETE_ITEM = 0x3;
    // 清空所有消息
    private static final int CLEAR_ALL_MSG = 0x4;
    // 标记单条已读
    private static final int SET_SINGLE_READED = 0x5;

    /**
     * Set by MessageFragment$$ViewBinder.bind and cleared by its unbind.
     */
    @Bind(R.id.swipelistview)
    SwipeMenuListView mListView;
    /**
     * Created in initData on each resume; callBack and the unread-count callback both parse with
     * it, so responses rely on onResume having run first.
     */
    private Gson mGson;
    /**
     * Replaced by each request method; the tag passed to its constructor, not this field, decides
     * how the response is handled.
     */
    private HttpUtil mHttpUtil;
    private MsgCenterAdapter mListAdapter;

    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;

    /**
     * Shared with the adapter and changed in place (clear, addAll, remove), each time followed by
     * notifyDataSetChanged.
     */
    private List<AllMessageListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Adapter position of the row last tapped or long-pressed; SET_SINGLE_READED uses it to find
     * the row whose unread badge to hide.
     */
    private int mSinglereaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_home;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initSwipeListView();
    }

    /**
     * Does nothing when the list is already empty; otherwise shows loading, and the local list is
     * emptied only when CLEAR_ALL_MSG succeeds.
     */
    public void clearAllMsg() {
        if(!mDataList.isEmpty()){
            hh_empty_view.loading();
            mHttpUtil = new HttpUtil(context, this, CLEAR_ALL_MSG);
            try {
                mHttpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/ClearAllMsg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips the request on an empty list; on success callBack reloads the whole list rather than
     * editing rows locally.
     */
    public void signAllReaded() {
        if(!mDataList.isEmpty()){
            hh_empty_view.loading();
            mHttpUtil = new HttpUtil(context, this, SIGN_ALL_READED);
            try {
                mHttpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/SetIsRead"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row that the DELETE_ITEM success handler removes; set by the confirm button of the delete
     * dialog.
     */
    private int mdeletePosition;

    /**
     * Type 5 messages are deleted by their own ID; every other type is identified by msgType plus
     * ObjAccountID instead.
     */
    private void deleteItem(int position) {
        AllMessageListBean.DataBean dataBean = mListAdapter.getItem(position);
        int type = dataBean.MsgType;
        String objAccountId = dataBean.ObjAccountID;
        mHttpUtil = new HttpUtil(context, this, DELETE_ITEM);
        RequestParams params ;
        if(5==type){
            params = new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/ClearAllMsg?msgId="+dataBean.ID);
        }else{
            params = new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/DeleteByMsgType?msgType="+type+"&objAccountId="+objAccountId);
        }
        try {
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page 0 with page size 10; used on every resume and again after SIGN_ALL_READED
     * succeeds.
     */
    private void firstGetAllMsgList() {
        hh_empty_view.loading();
        mHttpUtil = new HttpUtil(context, this, FIRST_GET_MESSAGE);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/GetAllMessageLst?pageIndex=0&pageSize=10");
        try {
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as firstGetAllMsgList but tagged GET_MESSAGE, whose error path shows the plain
     * empty message instead of the network hint.
     */
    private void getAllMsgList() {
        hh_empty_view.loading();
        mHttpUtil = new HttpUtil(context, this, GET_MESSAGE);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/GetAllMessageLst?pageIndex=0&pageSize=10");
        try {
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the adapter over mDataList, a swipe-revealed delete button, and the tap, long-press
     * and menu listeners; callBack notifies the adapter created here.
     */
    private void initSwipeListView() {
        mListAdapter = new MsgCenterAdapter(context, mDataList);
        mListView.setAdapter(mListAdapter);
        // step 1. 条目的点击面板
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // step 2. creat a menu
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The creator builds the menu for each row; here it holds a single delete item, so
                // each row offers only this action.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()
                        .getBaseContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(60));
                // set a icon
                deleteItem.setIcon(R.mipmap.icon_rabish_remove);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        // step 2. listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Deletion waits for the confirm button; cancel closes the dialog without a
                // request.
                AlertDialog ad = new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("确定删除？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteItem(position);
                                mdeletePosition = position;
                            }
                        })
                        .create();
                ad.show();

            }
        });
        // item click: mark as read and open the matching page
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row read on the server first through CommonMethod, then opens a screen
                // by MsgType: 2 a web page with &message=1 appended to ExtrasContent, 3 the
                // consult list, 4 the teacher's course list for ObjAccountID, 5 an order list;
                // other types are only marked read.
                AllMessageListBean.DataBean item = mListAdapter.getItem(position);
                mSinglereaded = position;
                CommonMethod(item);
                Intent intent;
                switch (mListAdapter.getItem(position).MsgType) {
                    case 2:
                        intent = new Intent(context, HomeContainerActivity.class);
                        intent.putExtra("fragment", 4);
                        intent.putExtra("url",item.ExtrasContent+"&message=1");
                        intent.putExtra("name", "国医馆");
                        intent.putExtra("isFromMsgCenter", true);
                        startActivity(intent);
                        break;
                    case 3:
                        // When consulting is disabled the message has still been marked read, but
                        // no screen opens.
                        if (BaseApplication.CAN_CONSULT) {
                            intent = new Intent(context, PersonCenterActivity.class);
                            intent.putExtra("fragment", 20);
                            intent.putExtra("moduleId",3);//咨询
                            startActivity(intent);
                        } else {
                            return;
                        }
                        break;
                    case 4://课程消息
                        intent = new Intent(context,ContainerActivity.class);
                        intent.putExtra("DATA_FRAGMENT","老师更新的课程列表");
                        intent.putExtra("teacherID",item.ObjAccountID);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(context, PersonCenterActivity.class);
                        intent.putExtra("fragment", 1);
                        intent.putExtra("orderType", 2);
                        startActivity(intent);
                        break;
                }

            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so this row's badge can be hidden once SET_SINGLE_READED succeeds;
                // returning true consumes the long press so the tap listener does not also fire.
                mSinglereaded = position;
                // 标为已读
                DialogFactory.showMessageNoTittle(getActivity(), "标为已读", MessageFragment.this, mListAdapter.getItem(position));
                return true;
            }
        });
    }

    /**
     * Converts dp to pixels with the display density and truncates: 60dp at density 2.0 gives
     * 120px, at 1.5 gives 90px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void initData() {
        mGson = new Gson();
        firstGetAllMsgList();
    }

    @Override
    public void onResume() {
        // initData runs before super.onResume, so each return to the fragment starts a fresh load
        // behind the loading view.
        initData();
        super.onResume();
    }

    @Override
    public void callBack(String data, int tag) {

        // Each successful response is handled according to the tag its HttpUtil was created with.
        switch (tag) {
            case FIRST_GET_MESSAGE: {
                AllMessageListBean allMessageListBean = mGson.fromJson(data, AllMessageListBean.class);
                // A non-zero ResultCode, null Data or empty Data all show the no-messages view,
                // and mDataList is left as it was.
                if (allMessageListBean.ResultCode == 0 && allMessageListBean.Data != null && allMessageListBean.Data.size() > 0) {
                    mDataList.clear();
                    mDataList.addAll(allMessageListBean.Data);
                    mListAdapter.notifyDataSetChanged();
                    hh_empty_view.success();
                } else {
                    hh_empty_view.nullData(null, "暂无消息");
                }
            }
            break;
            case GET_MESSAGE: {
                AllMessageListBean allMsgListBean = mGson.fromJson(data, AllMessageListBean.class);
                if (allMsgListBean.ResultCode == 0 && allMsgListBean.Data != null && allMsgListBean.Data.size() > 0) {
                    mDataList.clear();
                    mDataList.addAll(allMsgListBean.Data);
                    mListAdapter.notifyDataSetChanged();
                    hh_empty_view.success();
                } else {
                    hh_empty_view.nullData(null, "暂无消息");
                }
            }
            break;
            case CLEAR_ALL_MSG: {
                // The reply body is not parsed; any success empties the local list.
                hh_empty_view.nullData(null, "暂无消息");
                mDataList.clear();
                mListAdapter.notifyDataSetChanged();
            }
            break;
            case DELETE_ITEM: {
                // Removes the remembered row locally instead of reloading; when it was the last
                // row, the empty message is shown.
                mDataList.remove(mdeletePosition);
                mListAdapter.notifyDataSetChanged();
                if (mDataList.size() == 0) {
                    hh_empty_view.nullData(null, "暂无消息");
                }
            }
            break;
            case SIGN_ALL_READED: {
                // Reloads the list so the rows shown reflect the server's read state.
                firstGetAllMsgList();
            }
            break;
            case SET_SINGLE_READED: {
                // child views are indexed from the first visible row, not the adapter position
                View itemView = mListView.getChildAt(mSinglereaded - mListView.getFirstVisiblePosition());
                // With mSinglereaded at 12 and first visible position 9, child 3 is looked up; if
                // the row has scrolled out of view, getChildAt gives null and nothing changes.
                if (itemView != null) {
                    TextView head_num = (TextView) itemView.findViewById(R.id.tv_message_item_head_num);
                    head_num.setVisibility(View.INVISIBLE);
                }
            }
            break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Every failure is logged first; the tag then chooses the feedback shown to the user.
        LogUtil.i(TAG, e.getMessage());
        switch (tag) {
            case FIRST_GET_MESSAGE: {
                // Only the first load shows the network hint.
                hh_empty_view.empty("没有数据啦，检查网络再试试！");
            }
            break;
            case GET_MESSAGE: {
                LogUtil.i(TAG, e.getMessage());
                hh_empty_view.nullData(null, "暂无消息");
            }
            break;
            case CLEAR_ALL_MSG: {
               // Clear, delete and single mark-read failures leave the list unchanged and show
               // only a retry toast.
               ToastUtil.show(context, "出错啦，再试试！");
            }
            break;
            case DELETE_ITEM: {
                ToastUtil.show(context, "出错啦，再试试！");
            }
            break;
            case SIGN_ALL_READED: {
                LogUtil.i(TAG, e.getMessage());
                // Replaces the loading view started by signAllReaded with whatever mDataList still
                // holds.
                if (mDataList.isEmpty()) {
                    hh_empty_view.nullData(null, "暂无消息");
                } else {
                    hh_empty_view.success();
                }
            }
            break;
            case SET_SINGLE_READED: {
                ToastUtil.show(context, "出错啦，再试试！");
            }
            break;

        }
    }


    @Override
    public void CommonMethod(Object obj) {
        if (null != obj) {
            try {
                AllMessageListBean.DataBean dataBean = (AllMessageListBean.DataBean) obj;
                mHttpUtil = new HttpUtil(context, this, SET_SINGLE_READED);
                RequestParams params;
                if(5==dataBean.MsgType){
                    params = new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/SetIsRead?msgId=" + dataBean.ID);
                }else{
                    params = new RequestParams(BaseConstants.SERVER_URL + "/api/MessagePush/SetIsReadByMsgType?msgType="+dataBean.MsgType+"&objAccountId="+dataBean.ObjAccountID);
                }
                try {
                    mHttpUtil.get(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {}
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The unread total is fetched on a new thread after pausing, so leaving the screen does
        // not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getUnReadedNum();
            }
        }).start();
    }

    private void getUnReadedNum() {
        // Uses its own HttpUtil and callback, so this response never reaches the fragment's tag
        // switch; errors are ignored and the stored count stays unchanged.
        final HttpUtil unReadHttpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                // Sums MsgCount over the returned items, e.g. counts 2, 0 and 5 give 7, and null
                // Data gives 0; the total is stored on the application and posted as a
                // NewMessageEvent.
                AllMessageListBean allMsgListBean = mGson.fromJson(data, AllMessageListBean.class);
                int totalUnReadNum = 0;
                if (allMsgListBean.Data != null) {
                    for (AllMessageListBean.DataBean dataBean : allMsgListBean.Data) {
                        totalUnReadNum = totalUnReadNum + dataBean.MsgCount;
                    }
                }
                BATApplication.getInstance().setUnReadedMsg(totalUnReadNum);
                EventBus.getDefault().post(new NewMessageEvent(totalUnReadNum));
                LogUtil.i(TAG, "未读消息数是：" + totalUnReadNum);
            }

            @Override
            public void callError(Throwable e, int tag) {

            }
        }, -505);
        // Same page-0, size-10 query as the list load.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/GetAllMessageLst?pageIndex=0&pageSize=10");
        try {
            unReadHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
