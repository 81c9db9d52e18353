/*
 * Shows the doctor's office message list loaded from the server, and lets the user open a message,
 * mark it read or delete it. Each list, delete and read request builds a new HttpUtil with an
 * integer tag and this activity as callback, and callBack or callError switches on that tag to
 * update the list, adapter and HHEmptyView. The list view and adapter are set up only after the
 * first list response brings data, so item handlers exist only once mDataList holds rows. Position
 * fields record which row a pending delete or read request refers to, because a response arrives
 * with only its data and tag. Pausing the screen fires a separate unread-count request whose
 * result is only logged.
 */
package com.alroto.bat.modules.docoffice;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.view.SwipeMenu;
import com.alroto.bat.modules.center.view.SwipeMenuCreator;
import com.alroto.bat.modules.center.view.SwipeMenuItem;
import com.alroto.bat.modules.center.view.SwipeMenuListView;
import com.alroto.bat.modules.docoffice.adapter.OfficeMsgCenterAdapter;
import com.alroto.bat.modules.main.bean.AllOfficeMessageListBean;
import com.alroto.bat.modules.registration.utils.CommonUseInterface;
import com.alroto.bat.modules.registration.utils.DialogFactory;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class OfficeMsgActivity extends BaseFragmentActivity implements NetWorkCallBack, CommonUseInterface, TraceFieldInterface {

    public static final String TAG = "OfficeMsgActivity";
    //首次获取消息列表
    private static final int FIRST_GET_MESSAGE = 0;
    //获取消息列表
    private static final int GET_MESSAGE = 1;
    //一键全读
    private static final int SIGN_ALL_READED = 2;
    //删除单项
    private static final int DELETE_ITEM = 3;
    //清空消息
    private static final int CLEAR_ALL_MSG = 4;
    //已读单项
    private static final int SET_SINGLE_READED = 5;


    @Bind(R.id.swipelistview)
    SwipeMenuListView mListView;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    /**
     * 标题栏
     */
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;


    /**
     * Rows shown by the list. Each successful first-load response replaces this list wholesale,
     * and the adapter is rebuilt over the new list at the same time.
     */
    private List<AllOfficeMessageListBean.DataBean> mDataList = new ArrayList<>();

    private OfficeMsgCenterAdapter mListAdapter;
    /**
     * Adapter position of the row whose delete request is pending; the DELETE_ITEM response
     * removes this index.
     */
    private int mdeletePosition;
    private HttpUtil mHttpUtil;
    /**
     * Adapter position of the last clicked or long-pressed row, used by the SET_SINGLE_READED
     * response to find that row's view.
     */
    private int mSinglereaded;
    /**
     * Set in initData before any list request, because the response handlers parse JSON with it.
     */
    private Gson mGson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_message_home;
    }


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitlebar();
        initData();   //获取数据
    }


    /**
     * 请求清空消息
     */
    private void clearAllMsg() {
        hh_empty_view.loading();
        mHttpUtil = new HttpUtil(OfficeMsgActivity.this, this, CLEAR_ALL_MSG);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/MessagePush/ClearAllMsg");
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void signAllReaded() {
        hh_empty_view.loading();
        mHttpUtil = new HttpUtil(OfficeMsgActivity.this, this, SIGN_ALL_READED);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/MessagePush/SetIsRead");
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteItem(int position) {
        mHttpUtil = new HttpUtil(OfficeMsgActivity.this, this, DELETE_ITEM);
        // The message id comes from the adapter row at position, so the adapter must already hold
        // the row that was swiped.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/DeleteMessage?messageId=" + mListAdapter.getItem(position).getID());
        try {
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void firstGetAllMsgList() {
        hh_empty_view.loading();
        mHttpUtil = new HttpUtil(OfficeMsgActivity.this, this, FIRST_GET_MESSAGE);
        // Fetches page 0 with up to 100 messages in a single request.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetMessageLst?pageIndex=0&pageSize=100");
        try {
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息列表
     */
    private void getAllMsgList() {
        hh_empty_view.loading();
        mHttpUtil = new HttpUtil(OfficeMsgActivity.this, this, GET_MESSAGE);
        String pageIndex = "pageIndex=0";
        String pageSize = "pageSize=100";
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetMessageLst"
                + "?"
                + pageIndex
                + "&"
                + pageSize);
        try {
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on every successful first-load response. It builds a new adapter over the current
     * mDataList and reattaches the swipe menu and the click listeners, so the handlers read the
     * latest list.
     */
    private void initSwipeListView() {
        mListAdapter = new OfficeMsgCenterAdapter(OfficeMsgActivity.this, mDataList);
        mListView.setAdapter(mListAdapter);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item

                SwipeMenuItem deleteItem = new SwipeMenuItem(getBaseContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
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
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定删除？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Nothing is sent until the user confirms. The position is stored
                                // next to the request so that the DELETE_ITEM response removes the
                                // same row.
                                deleteItem(position);
                                mdeletePosition = position;
                            }
                        }).create();

                dialog.show();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a message also sends the mark-read request for it, then starts the
                // detail screen with the message id in the extra "messageID".
                AllOfficeMessageListBean.DataBean dataBean = mListAdapter.getItem(position);
                //记录点击的位置
                mSinglereaded = position;
                //传递需要标为已读的对象
                CommonMethod(dataBean);
                //界面跳转
                startActivity(new Intent(OfficeMsgActivity.this, OfficeOrderConfirmActivity.class).putExtra("messageID", dataBean.getID()));
            }
        });
        // item 长按事件（设置单/将一项标记为已读）
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //记录长按的位置
                mSinglereaded = position;
                // DialogFactory is handed this activity as its CommonUseInterface together with
                // the bean of the long-pressed row.
                DialogFactory.showMessageNoTittle(OfficeMsgActivity.this, "标为已读", OfficeMsgActivity.this, mListAdapter.getItem(position));
                return true;
            }
        });
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result; for example, 60 dp
     * at density 2.0 gives 120 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * 获取数据
     */
    private void initData() {
        // A new Gson is created on each call, including calls from onResume, before the list
        // request is sent.
        mGson = new Gson();
        //获取消息列表首次
        firstGetAllMsgList();
    }


    /**
     * 初始化标题
     */
    public void initTitlebar() {
        mTitleText.setText("消息");
        iv_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Instrumentation.sendKeyDownUpSync cannot run on the main thread, so a worker
                // thread injects a BACK key press. This gives the title-bar arrow the same effect
                // as the system back key.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }


    @Override
    protected void onResume() {
        // Refetching on every resume loads the rows and their read markers from the server again
        // after returning from another screen.
        initData();     //请求消息列表
        super.onResume();
    }


    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case FIRST_GET_MESSAGE:
                AllOfficeMessageListBean allOfficeMessageListBean = mGson.fromJson(data, AllOfficeMessageListBean.class);
                // Only a resultCode of 0 with a non-empty list counts as data. A null or empty
                // list shows the empty state and leaves any existing adapter as it was.
                if (allOfficeMessageListBean.getResultCode() == 0 && allOfficeMessageListBean.getData() != null && allOfficeMessageListBean.getData().size() > 0) {

                    mDataList = allOfficeMessageListBean.getData();
                    initSwipeListView();

                    hh_empty_view.success();
                } else {
                    hh_empty_view.nullData(null, "暂无消息");
                }
                break;
            case GET_MESSAGE:
                AllOfficeMessageListBean allMsgListBean = mGson.fromJson(data, AllOfficeMessageListBean.class);
                if (allMsgListBean.getResultCode() == 0 && allMsgListBean.getData() != null && allMsgListBean.getData().size() > 0) {

                    mDataList = allMsgListBean.getData();
                    mListAdapter.notifyDataSetChanged();
                    hh_empty_view.success();
                } else {
                    hh_empty_view.nullData(null, "暂无消息");
                }
                break;
            case DELETE_ITEM:
                //删除
                mDataList.remove(mdeletePosition);
                mListAdapter.notifyDataSetChanged();
                if (mDataList.size() == 0) {
                    hh_empty_view.nullData(null, "暂无消息");

                }
            case CLEAR_ALL_MSG:
                break;

            case SET_SINGLE_READED:
                //隐藏已读
                try {
                    ((TextView) mListView.getChildAt(mSinglereaded - mListView.getFirstVisiblePosition()).findViewById(R.id.tv_message_item_head_num)).setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Logs the error message first, then reacts according to the tag.
        LogUtil.i(TAG, e.getMessage());
        switch (tag) {
            case FIRST_GET_MESSAGE:
                hh_empty_view.empty("没有数据啦，检查网络再试试！");
                // The retry button resends the first-load request, which shows loading again and
                // rebuilds the list on success.
                hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        firstGetAllMsgList();
                    }
                });
                break;

            case GET_MESSAGE:
                LogUtil.i(TAG, e.getMessage());
                hh_empty_view.nullData(null, "暂无消息");
                break;

            case SIGN_ALL_READED:
                LogUtil.i(TAG, e.getMessage());
                hh_empty_view.nullData(null, "暂无消息");
                break;

            case DELETE_ITEM:
                // A failed delete leaves mDataList untouched and only shows a toast.
                ToastUtil.show(OfficeMsgActivity.this, "出错啦，再试试！");

                break;
            case CLEAR_ALL_MSG:
                ToastUtil.show(OfficeMsgActivity.this, "出错啦，再试试！");
                break;


            case SET_SINGLE_READED:
                ToastUtil.show(OfficeMsgActivity.this, "出错啦，再试试！");
                break;
        }
    }


    @Override
    public void CommonMethod(Object o) {
        // Null input is ignored. Anything that is not a DataBean throws ClassCastException, which
        // the outer catch swallows, so no request is sent.
        if (o == null) return;
        try {
            //已读
            AllOfficeMessageListBean.DataBean dataBean = (AllOfficeMessageListBean.DataBean) o;
            // The response to this request is handled under SET_SINGLE_READED, which hides the
            // badge of the row at mSinglereaded, not the row of the bean passed here.
            mHttpUtil = new HttpUtil(OfficeMsgActivity.this, this, SET_SINGLE_READED);
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/SetIsRead?messageId=" + dataBean.getID());
            try {
                mHttpUtil.get(params);
            } catch (Exception e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The unread-count request is started from a new thread once the activity has paused.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getUnReadedNum();
            }
        }).start();
    }

    /**
     * 请求未读消息
     */
    private void getUnReadedNum() {
        // Uses its own callback, so this response never reaches the activity's callBack switch. It
        // only parses the JSON and logs recordsCount, and any error is ignored.
        HttpUtil httpUtil = new HttpUtil(OfficeMsgActivity.this, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                AllOfficeMessageListBean allMsgListBean = mGson.fromJson(data, AllOfficeMessageListBean.class);
                int recordsCount = allMsgListBean.getRecordsCount();
                LogUtil.i(TAG, "未读消息数是：" + recordsCount);
            }

            @Override
            public void callError(Throwable ex, int tag) {

            }
        }, -505);
        // Uses the same page 0, size 100 query as the first load. The logged count is the
        // response's recordsCount field, not the length of its data list.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetMessageLst?pageIndex=0&pageSize=100");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
