/*
 * Shows a paged, pull-to-refresh list of topics: one account's topics when the "type" argument is
 * PERSONAL, otherwise a fixed category. afterBindView registers for EventBus events, reads the
 * arguments, sets up the title bar and calls initListView, which ties refresh (back to page 0) and
 * load-more (next page) to getHotTopic. Each getHotTopic request fills the shared topics list
 * shown by the adapter, clearing it first on page 0. TopicEvent posts update the selected topic's
 * follow state, and onDestroy posts AddFollowEvent before unregistering.
 */
package com.alroto.bat.modules.socializing;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.socializing.adapter.TopicAdapter;
import com.alroto.bat.modules.socializing.bean.Topic;
import com.alroto.bat.modules.socializing.event.AddFollowEvent;
import com.alroto.bat.modules.socializing.event.TopicEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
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

//SocialContainerActivity 传入一个fragment 的参数，控制话题页展示
//type 填写数据模式
@NBSInstrumented
public class TopicListFragment extends BaseFragment {

    /**
     * Argument key whose String value picks the mode; only an exact match with PERSONAL selects
     * the per-account list.
     */
    public static final String TYPE = "type";

    private String type;

    public static final String PERSONAL = "personal";

    @Bind(R.id.rl_no_result)
    HHEmptyView hh_empty_view;

    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.include)
    View include;

    /**
     * Created once in initListView and handed to the adapter; getHotTopic only clears and appends
     * to this same instance, so the adapter sees each change after notifyDataSetChanged.
     */
    private List<Topic> topics;

    private TopicAdapter topicAdapter;

    /**
     * Read from the "accountId" argument only in PERSONAL mode and stays 0 otherwise; it is
     * compared with the logged-in account to pick the adapter variant.
     */
    private int accountId;

    private final int pageSize = 10;
    /**
     * Zero-based page shared by onResume, the refresh and load-more handlers and the request
     * callbacks, which compare it with the page they asked for.
     */
    private int pageIndex = 0;

    private int categoryID = 1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_refresh_load_more2;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // getString gives null when no "type" was passed, and null never equals PERSONAL, so the
        // general list is shown.
        type = getArguments().getString(TYPE);

        if (PERSONAL.equals(type)) {
            include.setVisibility(View.GONE);
            accountId = getArguments().getInt("accountId");
        }

        tvTitleBarTitle.setText(R.string.topic);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // 模拟返回键
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // sendKeyDownUpSync blocks until the key is handled and may
                                    // not be called on the main thread, so the back press is
                                    // injected from its own thread; failures are only printed.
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

        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0, so the response replaces the list.
        pageIndex = 0;
        getHotTopic();
    }

    private void initListView() {
        // Three adapter variants: PERSONAL for another account adds a true flag, PERSONAL for the
        // logged-in account passes only PERSONAL, and the general list uses the plain constructor.
        if (PERSONAL.equals(type) && accountId != BATApplication.getInstance().getAccountId()) {
            topics = new ArrayList<>();
            topicAdapter = new TopicAdapter(context, topics, PERSONAL, true);
            listView.setAdapter(topicAdapter);

        } else if (PERSONAL.equals(type)) {
            topics = new ArrayList<>();
            topicAdapter = new TopicAdapter(context, topics, PERSONAL);
            listView.setAdapter(topicAdapter);
        } else {
            topics = new ArrayList<>();
            topicAdapter = new TopicAdapter(context, topics);
            listView.setAdapter(topicAdapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The clicked position indexes topics directly because the adapter is built over
                // that list.
                TopicDetailFragment.jumpThisPage(context, topics.get(position), "");
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts from page 0 with load-more switched back on.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                getHotTopic();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

                // Advances before the request so getHotTopic asks for the next page; callError
                // steps it back on failure.
                pageIndex++;
                getHotTopic();
            }
        });

        // Starts a refresh at once, which runs onRefreshBegin above and loads page 0.
        ptrClassicFrameLayout.autoRefresh();
    }

    /**
     * Finishes the activity only for a view whose id is iv_titleBar_left; for any other id it does
     * nothing besides the trace calls.
     */
    @OnClick({R.id.ll_titleBar_left})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_titleBar_left:
                getActivity().finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * An answer for a page other than the current one is outdated and dropped.
     */
    private void getHotTopic() {
        // Captures the page this request is for. Example: load-more for page 2 is in flight and
        // the user pulls to refresh, setting pageIndex to 0; when the page-2 answer arrives, 2 !=
        // 0, so it is ignored.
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
                    // The "Data" array is turned back into JSON text and parsed by Gson with a
                    // TypeToken, which keeps the List<Topic> element type that erasure would lose.
                    JSONArray dataArray = object.optJSONArray("Data");
                    String json = !(dataArray instanceof JSONArray) ? dataArray.toString()
                            : NBSJSONArrayInstrumentation.toString(dataArray);
                    Type listType = new TypeToken<List<Topic>>() {
                    }.getType();
                    List<Topic> datas = (List<Topic>) NBSGsonInstrumentation.fromJson(gson, json, listType);
                    if (pageIndex == 0) {
                        topics.clear();
                    }
                    topics.addAll(datas);
                    topicAdapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    // Load-more stays available while the list size differs from "RecordsCount" (0
                    // if absent). Example: with RecordsCount 25 the size is 10, then 20, both
                    // giving true, and 25 after page 2, giving false.
                    ptrClassicFrameLayout.loadMoreComplete(topics.size() != object.optInt("RecordsCount"));
                    // An empty result shows the empty view's no-data text; any items hide it.
                    if (topics == null || topics.size() == 0) {
                        hh_empty_view.nullData(context.getResources().getString(R.string.temporarily_no_data));
                    } else {
                        hh_empty_view.setVisibility(View.GONE);
                    }
                    if (PERSONAL.equals(type) && pageIndex == 0) {
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure takes the same path as a network error, with the same flag.
                    callError(e, flag);
                }
            }

            @Override
            public void callError(Throwable ex, int flag) {
                if (requestIndex != pageIndex) {
                    return;
                }
                ToastUtil.show(context, ex.getMessage());
                // A failed page 0 only ends the refresh; a failed later page steps pageIndex back
                // so the next load-more asks for it again, and load-more is left enabled.
                if (pageIndex == 0) {
                    ptrClassicFrameLayout.refreshComplete();
                } else {
                    //设置分页错误
                    pageIndex--;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

            }
        });


        // Personal mode asks by accountId, otherwise by categoryID; both send the current
        // pageIndex and pageSize 10.
        if (PERSONAL.equals(type)) {
            ScoialHttpEvent.getMyOrOtherTopicList(httpUtil, accountId, pageIndex, pageSize);
        } else {
            ScoialHttpEvent.GetTopicList(httpUtil, categoryID, pageIndex, pageSize);
        }
    }

    /**
     * Runs on the main thread. Only when the returned topic has the selected topic's ID and a
     * different follow flag are its follow count and flag copied over and the list redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicEvent event) {
        Topic returnTopic = event.topic;
        Topic currentTopic = topicAdapter.currentSelectTopic();
        if (returnTopic.getID().equals(currentTopic.getID()) && returnTopic.isIsTopicFollow() != currentTopic.isIsTopicFollow()) {
            currentTopic.setFollowNum(returnTopic.getFollowNum());
            currentTopic.setIsTopicFollow(returnTopic.isIsTopicFollow());
            topicAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Posts AddFollowEvent to other subscribers, then undoes the register call made in
        // afterBindView.
        EventBus.getDefault().post(new AddFollowEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts SocialContainerActivity with the int extra "fragment" set to 2 and no other
     * arguments.
     */
    public static void jumpThisPage(Context context) {
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra("fragment", 2);
        context.startActivity(intent);
    }
}
