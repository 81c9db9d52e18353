/*
 * Shows a screen with a short list of hot topics and a paged list of hot posts, where the post
 * list supports pull-to-refresh and load-more. After the views are bound, the fragment registers
 * on the EventBus, sets the title, wires the refresh and load-more handlers to the post list, and
 * fires both network requests. Refresh resets the shared pageIndex to 0 and load-more advances it.
 * Each post response is applied only if pageIndex has not changed since it was sent. EventBus
 * subscribers copy like, star and follow changes onto the topic or post currently selected in each
 * adapter, until onDestroy unregisters.
 */
package com.alroto.bat.modules.socializing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.socializing.adapter.PostAdapter;
import com.alroto.bat.modules.socializing.adapter.TopicAdapter;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.socializing.bean.Topic;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.PostLikeEvent;
import com.alroto.bat.modules.socializing.event.TopicEvent;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听医生说Fragment
 */
@NBSInstrumented
public class ListenDocVoiceFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.listView1)
    ListView listView1;
    @Bind(R.id.listView2)
    ListView listView2;
    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * hot_topic is replaced on every topic response. hot_content is the list handed to
     * postAdapter, so it is only changed in place with clear and addAll.
     */
    private List<Topic> hot_topic = new ArrayList<>();
    private List<Post> hot_content = new ArrayList<>();

    private TopicAdapter topicAdapter;
    private PostAdapter postAdapter;
    private final int pageSize = 10;
    /**
     * This is the zero-based page of the most recent post request. Refresh sets it to 0 and
     * load-more increments it.
     */
    private int pageIndex = 0;

    public ListenDocVoiceFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen_doc_voice;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registration happens before any request is sent, and it is undone in onDestroy.
        EventBus.getDefault().register(this);
        tvTitleBarTitle.setText(R.string.listen_doc);
        initLisView();
        // The two requests run independently, so their responses may arrive in either order.
        getHotTopic();
        getHotContent();
    }

    private void initLisView() {
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 0 makes the response handler clear the list before adding, so the refreshed
                // page replaces the old posts.
                pageIndex = 0;
                getHotContent();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // For example, after the first page of 10 posts, pageIndex becomes 1 and the next
                // request asks for page 1 with size 10.
                pageIndex++;
                getHotContent();
            }
        });
        postAdapter = new PostAdapter(context, hot_content, true);
        listView2.setAdapter(postAdapter);
    }

    @OnClick({R.id.iv_titleBar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleBar_left:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only the post the adapter reports as currently selected is updated, and only when its ID
     * equals the event post's ID. Its star count, star flag and follow flag are copied from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostLikeEvent postLikeEvent) {
        Post renturnPost = postLikeEvent.post;
        Post currentPost = postAdapter.currentSelectPost();
        if (renturnPost.getID().equals(currentPost.getID())) {
            currentPost.setStarNum(renturnPost.getStarNum());
            currentPost.setIsSetStar(renturnPost.isIsSetStar());
            currentPost.setIsUserFollow(renturnPost.isIsUserFollow());
            postAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 跳转函数
     *
     * @param context
     */
    public static void JumpThisPage(Context context) {
        // The integer extra "fragment" is passed to the container activity along with the intent.
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra("fragment", 7);
        context.startActivity(intent);
    }

    /**
     * 获得热门话题
     */
    private void getHotTopic() {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int tag) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // The "Data" array is parsed into Topic objects, and a new adapter is set on
                    // listView1 for each response.
                    hot_topic = new Gson().fromJson(jsonObject.optJSONArray("Data").toString(), new TypeToken<List<Topic>>() {
                    }.getType());
                    topicAdapter = new TopicAdapter(context, hot_topic, 0);
                    listView1.setAdapter(topicAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable ex, int tag) {

            }
        });

        ScoialHttpEvent.GetTopicList(httpUtil, 2, 0, 3);
    }

    /**
     * 获得热门内容
     */
    private void getHotContent() {
        // The page number is captured when the request is sent, so the callbacks can detect that a
        // newer refresh or load-more has happened since.
        final int requestIndex = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int tag) {
                // For example, if page 1 is in flight and the user pulls to refresh, pageIndex
                // becomes 0 and the late page-1 result is dropped instead of being appended to the
                // refreshed list.
                if (requestIndex != pageIndex) {
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    List<Post> temp = new Gson().fromJson(jsonObject.optJSONArray("Data").toString(), new TypeToken<List<Post>>() {
                    }.getType());
                    if (pageIndex == 0) {
                        hot_content.clear();
                    }
                    hot_content.addAll(temp);
                    postAdapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    // More pages are allowed while the loaded count differs from RecordsCount.
                    // With RecordsCount 25, loading stays enabled at 10 and 20 posts and stops at
                    // 25.
                    ptrClassicFrameLayout.loadMoreComplete(hot_content.size() != jsonObject.optInt("RecordsCount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes through the error path, so the refresh and load-more
                    // indicators still stop.
                    callError(e, tag);
                }
            }

            @Override
            public void callError(Throwable ex, int tag) {
                if (requestIndex != pageIndex) {
                    return;
                }
                ptrClassicFrameLayout.refreshComplete();
                // Passing false stops further load-more after a failed request.
                ptrClassicFrameLayout.loadMoreComplete(false);
            }
        });
        // The request asks for pageSize posts on the current page.
        ScoialHttpEvent.GetHotContentList(httpUtil, 2, pageIndex, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The selected topic is changed only when the follow flag actually differs, and then the
     * follow count and flag are copied together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicEvent topicEvent) {
        Topic returnTopic = topicEvent.topic;
        Topic currentTopic = topicAdapter.currentSelectTopic();
        if (returnTopic.getID().equals(currentTopic.getID())) {
            if (returnTopic.isIsTopicFollow() != currentTopic.isIsTopicFollow()) {
                currentTopic.setFollowNum(returnTopic.getFollowNum());
                currentTopic.setIsTopicFollow(returnTopic.isIsTopicFollow());
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent userEvent) {
        User returnUser = userEvent.user;
        Post currentPost = postAdapter.currentSelectPost();
        // When the user in the event is the author of the selected post, that post's follow flag
        // takes the event's value.
        if (returnUser.getAccountID() == currentPost.getAccountID()) {
            currentPost.setIsUserFollow(returnUser.isIsUserFollow());
            postAdapter.notifyDataSetChanged();
        }
    }


}
