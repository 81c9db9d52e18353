/*
 * Shows the topics the account follows in one list and, for the selected topic, a paged list of
 * users fetched from the server in another. After binding, the fragment registers on the event
 * bus, wires pull-to-refresh and load-more, then requests the followed topics; the first topic is
 * selected and its first page of users is loaded. pageIndex, currentTopicID and selectItem are
 * shared by the list callbacks and the network callbacks, and every user response is checked
 * against them so outdated answers are dropped. Follow changes arrive as bus events that update a
 * user's follow state or reload the topics.
 */
package com.alroto.bat.modules.socializing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.socializing.adapter.UserAdapterNoXHGZ;
import com.alroto.bat.modules.socializing.bean.Topic;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.AddFollowEvent;
import com.alroto.bat.modules.socializing.event.HasNoFollowTopicEvent;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherLikeTooFragment extends BaseFragment {
    @Bind(R.id.lv_topics)
    ListView lvTopics;
    @Bind(R.id.rl_empty)
    RelativeLayout rl_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.lv_peoples)
    ListView lvPeoples;
    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private UserAdapterNoXHGZ userAdapter;
    /**
     * Page size sent with each user request, so ten users per page.
     */
    private final int pageSize = 10;
    /**
     * Zero-based page last requested; refresh and topic changes reset it to zero, load-more raises
     * it, and a failed load-more lowers it back.
     */
    private int pageIndex = 0;
    /**
     * Backing list shared with userAdapter; page zero replaces its contents and later pages append
     * to it.
     */
    private List<User> users;
    /**
     * Position of the highlighted topic row, read by TopicTextAdapter when it draws each row.
     */
    private int selectItem = 0;
    private TopicTextAdapter topicTextAdapter;
    /**
     * Topic whose users are shown; refresh and load-more reuse it, and responses for any other
     * topic are ignored.
     */
    private String currentTopicID;
    /**
     * Cleared once the recommendation link is tapped, so a later empty topic list no longer posts
     * HasNoFollowTopicEvent.
     */
    private boolean showRecommend = true;
    /**
     * Request code used when the topic recommendation screen is started for a result.
     */
    public static final int AAD_FOLLOW = 10086;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_liketoo;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Both onEvent subscribers receive events only between this call and unregister in
        // onDestroy. initListView runs before the topic request because the response path fills
        // users and userAdapter, which it creates.
        EventBus.getDefault().register(this);
        initListView();
        getMyTopicList();
    }

    private void initListView() {
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from page zero, so the response clears the list before adding
                // to it.
                pageIndex = 0;
                getLikeMeList(currentTopicID);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is raised before the request; getLikeMeList captures this value, and a
                // failed load restores it.
                pageIndex++;
                getLikeMeList(currentTopicID);
            }
        });
        // users is created once and handed to the adapter, so later responses change this same
        // list rather than replacing it.
        users = new ArrayList<>();
        userAdapter = new UserAdapterNoXHGZ(context, users);
        lvPeoples.setAdapter(userAdapter);
    }

    /**
     * 获取关注的话题
     */
    public void getMyTopicList() {
        // Parses the "Data" array of the response into Topic objects for initTopicList; a JSON
        // error is only printed, which leaves the topic list as it was.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int tag) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    // Turns the "Data" array back into a JSON string, through the instrumentation
                    // helper when it is a JSONArray, so Gson can map it to a typed list.
                    String s = !(jsonObject.optJSONArray("Data") instanceof JSONArray)?jsonObject.optJSONArray("Data").toString():NBSJSONArrayInstrumentation.toString(jsonObject.optJSONArray("Data"));
                    List<Topic> albums = gson.fromJson(s, new TypeToken<List<Topic>>() {
                    }.getType());
                    initTopicList(albums);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable ex, int tag) {
                ToastUtil.show(context, ex.getMessage());
            }
        });
        // Requests the topics followed by the current account; the answer arrives in callBack
        // above.
        ScoialHttpEvent.getMyTopicList(httpUtil, BATApplication.getInstance().getAccountId());
    }

    /**
     * 加载topicList
     */
    private void initTopicList(final List<Topic> topics) {
        // With no topics, the empty panel explains how to follow one, and its recommendation
        // phrase becomes a red tappable span.
        if (topics == null || topics.isEmpty()) {
            rl_empty.setVisibility(View.VISIBLE);
            String s = "您还没有关注任何话题,请在“话题推荐";
            SpannableStringBuilder style = new SpannableStringBuilder(s);
            Pattern lightColorPattern = Pattern.compile("话题推荐");
            Matcher matcher = lightColorPattern.matcher(s);
            // Marks each occurrence of the recommendation phrase; the text holds it once, so one
            // span is set.
            while (matcher.find()) {
                MyClickableSpan myClickableSpan = new MyClickableSpan(matcher.group());
                style.setSpan(myClickableSpan, matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Appending after setSpan leaves the span on its own characters; LinkMovementMethod is
            // what lets the span receive taps.
            tv_empty.setText(style.append("”\n中找到感兴趣的话题进行关注。\n精彩生活不容错过！"));
            tv_empty.setMovementMethod(LinkMovementMethod.getInstance());
            // Recommendations are suggested through the bus only until the user has opened them
            // once through the span.
            if (showRecommend) {
                EventBus.getDefault().post(new HasNoFollowTopicEvent());
            }
        } else {
            // With topics, the first one is loaded from page zero; the response check compares
            // against currentTopicID, which is set on the next line.
            pageIndex = 0;
            getLikeMeList(topics.get(0).getID());
            currentTopicID = topics.get(0).getID();
        }
        // The adapter is rebuilt on every load, including reloads triggered by AddFollowEvent,
        // with the first topic highlighted.
        selectItem = 0;
        topicTextAdapter = new TopicTextAdapter(context, topics);
        lvTopics.setAdapter(topicTextAdapter);
        lvTopics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // currentTopicID follows every tap, but a tap on the row already selected sends no
                // request and keeps the loaded list.
                currentTopicID = topics.get(position).getID();
                if (selectItem != position) {
                    selectItem = position;
                    pageIndex = 0;
                    getLikeMeList(topics.get(position).getID());
                    // Redraws the rows so that convert moves the highlight to the new selectItem.
                    topicTextAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    class MyClickableSpan extends ClickableSpan {
        private String group;

        public MyClickableSpan(String group) {
            this.group = group;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Opaque red link text with no underline.
            ds.setColor(0xffff0000);
            ds.setUnderlineText(false);

        }

        public MyClickableSpan() {
        }

        @Override
        public void onClick(View widget) {
            // Opens the container screen with extra "fragment" set to 2, as a request for a result
            // tagged AAD_FOLLOW.
            Intent intent = new Intent(context, SocialContainerActivity.class);
            intent.putExtra("fragment", 2);
            getActivity().startActivityForResult(intent, AAD_FOLLOW);
            // Set after the tap so that further empty results stop posting HasNoFollowTopicEvent.
            showRecommend = false;
        }
    }

    private class TopicTextAdapter extends CommonAdapter {
        public TopicTextAdapter(Context context, List datas) {
            super(context, datas, R.layout.item_topic_text);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            // Rows are reused, so each branch sets the background, the checked state and the line
            // visibility again.
            LinearGradientTextView name = (LinearGradientTextView) holder.getView(R.id.name);
            View view = holder.getView(R.id.line);
            LinearLayout lay = (LinearLayout) holder.getView(R.id.lay);
            Topic topic = (Topic) item;
            // Topics are shown wrapped in '#'; a topic named travel appears as #travel#.
            name.setText("#" + topic.getTopic() + "#");
            if (position == selectItem) {
                lay.setBackgroundColor(Color.parseColor("#FFFFFF"));
                name.setChecked(true);
                view.setVisibility(View.VISIBLE);
            } else {
                name.setChecked(false);
                lay.setBackgroundColor(Color.parseColor("#F0F0F0"));
                // Only unselected rows get a grey text colour here; for the selected row this
                // method sets just the checked state.
                name.setTextColor(Color.parseColor("#666666"));
                view.setVisibility(View.INVISIBLE);
            }

        }
    }

    private void getLikeMeList(final String topicId) {
        // Captures the page this request is for. With load-more on page 2 in flight, a pull to
        // refresh sets pageIndex to 0, so the page-2 answer no longer matches and is dropped.
        final int requestIndex = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int tag) {
                // An answer for another page or topic than the current one is outdated.
                if (requestIndex != pageIndex || !TextUtils.equals(topicId, currentTopicID)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    String s = !(jsonObject.optJSONArray("Data") instanceof JSONArray)?jsonObject.optJSONArray("Data").toString():NBSJSONArrayInstrumentation.toString(jsonObject.optJSONArray("Data"));
                    List<User> userList = gson.fromJson(s, new TypeToken<List<User>>() {
                    }.getType());
                    // Page zero replaces the list; later pages append to it.
                    if (pageIndex == 0) {
                        users.clear();
                    }
                    users.addAll(userList);
                    ptrClassicFrameLayout.refreshComplete();
                    // Load-more stays enabled while fewer users are held than RecordsCount. With
                    // 25 records, pages 0 and 1 give 20 users and keep it on; page 2 brings the
                    // count to 25 and turns it off.
                    ptrClassicFrameLayout.loadMoreComplete(users.size() != jsonObject.optInt("RecordsCount") ? true : false);
                    userAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes through the same error path as a network failure,
                    // including the staleness check and the page rollback.
                    callError(e, tag);
                }

            }

            @Override
            public void callError(Throwable ex, int tag) {
                if (requestIndex != pageIndex || !TextUtils.equals(topicId, currentTopicID)) {
                    return;
                }
                ToastUtil.show(context, ex.getMessage());
                ptrClassicFrameLayout.refreshComplete();
                // A failed load-more undoes the page increase, so the next attempt asks for the
                // same page, and load-more stays enabled.
                if (pageIndex > 0) {
                    pageIndex--;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });
        // Sends the request with the current page and ten users per page.
        ScoialHttpEvent.getLikeMeList(httpUtil, topicId, pageIndex, pageSize);
    }

    /**
     * 关注或者取消关注
     *
     * @param userEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent userEvent) {
        // Copies the follow state from the event's user onto the user the adapter reports as
        // selected, but only when their account ids match and the states differ; it then redraws
        // the list.
        User returnUser = userEvent.user;
        User currentUser = userAdapter.currentSelectUser();
        if (returnUser.getAccountID() == currentUser.getAccountID()) {
            if (returnUser.isIsUserFollow() != currentUser.isIsUserFollow()) {
                currentUser.setIsUserFollow(returnUser.isIsUserFollow());
                userAdapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddFollowEvent addFollowEvent) {
        // After a new follow, hides the empty panel and reloads the topics; initTopicList then
        // rebuilds the topic adapter and loads the first topic's users.
        rl_empty.setVisibility(View.GONE);
        getMyTopicList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery, matching the register call in afterBindView.
        EventBus.getDefault().unregister(this);
    }

}
