/*
 * Shows a paged, pull-to-refresh list of users for the account in the "accountId" argument: its
 * followed users when "type" is MY_FOLLOWER, its fans when MY_FANS. afterBindView registers for
 * EventBus events, reads both arguments, builds the adapter with its refresh and load-more hooks,
 * then sets up the title bar. getList requests the current page, and its callbacks drop stale
 * answers and clear or extend userList, which the adapter shows. UserEvent posts update the follow
 * flag of the adapter's selected user.
 */
package com.alroto.bat.modules.socializing;

import android.app.Instrumentation;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.socializing.adapter.UserAdapter;
import com.alroto.bat.modules.socializing.adapter.UserAdapterNoXHGZ;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//展示列表，若type=MY_FOLLOWER则是我的关注
public class UserListFragment extends BaseFragment {

    public static final String TYPE = "type";
    /**
     * Values of the "type" argument; getList sends a request only for these two.
     */
    public static final int MY_FOLLOWER = 1;
    public static final int MY_FANS = 2;
    @Bind(R.id.include)
    View include;

    /**
     * Assigned inside intiListView as the adapter's backing list; getList clears and appends to it
     * in place.
     */
    private List<User> userList;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Bind(R.id.rl_no_result)
    HHEmptyView rlNoResult;

    private int type = 0;

    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout titleBarLeft;
    private CommonAdapter adapter;

    private final int pageSize = 10;
    private int pageIndex = 0;
    private int accountId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_refresh_load_more2;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        type = getArguments().getInt(TYPE);
        accountId = getArguments().getInt("accountId");
        intiListView();
        initTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        getList();
    }

    private void initTitleBar() {
        // Only the MY_FOLLOWER list hides the include view.
        if (type == 1) {
            include.setVisibility(View.GONE);
        }

        if (accountId == BATApplication.getInstance().getAccountId()) {
            mTitle.setText("我的粉丝");
        } else {
            mTitle.setText("TA的粉丝");
        }
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // 模拟返回键
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Injects a back key press from a worker thread, since this
                                    // blocking call may not run on the main thread.
                                    Instrumentation inst = new Instrumentation();
                                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                ).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void intiListView() {
        // Adapter choice: another account's followed users use UserAdapter, fans of any account
        // use UserAdapterNoXHGZ, and the rest (the logged-in account's followed users, or any
        // other type) use UserAdapter with true.
        if (type == 1 && accountId != BATApplication.getInstance().getAccountId()) {
            adapter = new UserAdapter(context, userList = new ArrayList());
            listView.setAdapter(adapter);
        } else if (type == 2) {
            adapter = new UserAdapterNoXHGZ(context, userList = new ArrayList());
            listView.setAdapter(adapter);
        } else {
            adapter = new UserAdapter(context, userList = new ArrayList(), true);
            listView.setAdapter(adapter);
        }


        // A pull must reach the full header height before it triggers a refresh.
        ptrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1f);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                getList();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Moves to the next page before requesting it; callError steps back if the request
                // fails.
                pageIndex++;
                getList();
            }
        });

        // Triggers onRefreshBegin above at once, loading page 0.
        ptrClassicFrameLayout.autoRefresh();
    }

    /**
     * An answer for a page other than the current one is outdated and dropped.
     */
    private void getList() {
        // Records the page this request is for. Example: page 3 is loading when a refresh sets
        // pageIndex to 0; 3 != 0, so the late page-3 answer is ignored, as is its error.
        final int requestIndex = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int flag) {
                if (requestIndex != pageIndex) {
                    return;
                }
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(result);
                    Gson gson = new Gson();
                    // Gson parses the re-serialized "Data" array, with a TypeToken keeping the
                    // List<User> element type.
                    JSONArray dataArray = object.optJSONArray("Data");
                    String json = !(dataArray instanceof JSONArray) ? dataArray.toString()
                            : NBSJSONArrayInstrumentation.toString(dataArray);
                    Type listType = new TypeToken<List<User>>() {
                    }.getType();
                    List<User> peoples = (List<User>) NBSGsonInstrumentation.fromJson(gson, json, listType);
                    if (pageIndex == 0) {
                        userList.clear();
                    }
                    userList.addAll(peoples);
                    adapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    // More pages are offered while the count differs from "RecordsCount". Example:
                    // RecordsCount 12 leaves 10 users after page 0, giving true; page 1 adds 2,
                    // making 12, giving false.
                    ptrClassicFrameLayout.loadMoreComplete(userList.size() != object.optInt("RecordsCount"));
                    if (userList.size() == 0) {
                        rlNoResult.nullData(context.getResources().getString(R.string.temporarily_no_data));
                    } else {
                        rlNoResult.setVisibility(View.GONE);
                    }
                    if (MY_FOLLOWER == type && pageIndex == 0 || MY_FANS == type && pageIndex == 0) {
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response is reported and rolled back like a network error.
                    callError(e, flag);
                }
            }

            @Override
            public void callError(Throwable ex, int flag) {
                if (requestIndex != pageIndex) {
                    return;
                }
                ToastUtil.show(context, ex.getMessage());
                // A failed later page steps pageIndex back: page 3 failing leaves 2, so the next
                // load-more asks for 3 again. Both the refresh and load-more indicators are ended
                // either way.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        });
        // A type other than 1 or 2 reaches neither branch, so no request is sent and no callback
        // runs.
        if (type == MY_FOLLOWER) {
            ScoialHttpEvent.getMyFollowUser(httpUtil, accountId, pageIndex, pageSize);
        } else if (type == MY_FANS) {
            ScoialHttpEvent.getFans(httpUtil, accountId, pageIndex, pageSize);
        }
    }

    /**
     * Runs on the main thread. The selected user comes from whichever of the two adapter types
     * intiListView built; only its follow flag is copied, and only when the account IDs match and
     * the flags differ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        User returnUser = event.user;
        User currentUser = adapter instanceof UserAdapter ? ((UserAdapter) adapter).currentSelectUser()
                : ((UserAdapterNoXHGZ) adapter).currentSelectUser();
        if (returnUser.getAccountID() == currentUser.getAccountID() && returnUser.isIsUserFollow() != currentUser.isIsUserFollow()) {
            currentUser.setIsUserFollow(returnUser.isIsUserFollow());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in afterBindView.
        EventBus.getDefault().unregister(this);
    }


}
