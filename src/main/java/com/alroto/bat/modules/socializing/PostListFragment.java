/*
 * Shows a paged list of posts with pull-to-refresh and load-more, fetching pages of ten for one of
 * four list kinds chosen by the "type" argument. afterBindView reads the arguments, builds the
 * adapter and starts an automatic refresh. A refresh resets pageIndex to 0 and load-more
 * increments it; both call getHotContent, whose callback replaces or extends the shared posts
 * list. A response is applied only while pageIndex still equals the index it was sent with.
 * EventBus events update the like or follow state of the selected post, or reload from page 0.
 */
package com.alroto.bat.modules.socializing;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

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
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.socializing.adapter.PostAdapter;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.AddFollowEvent;
import com.alroto.bat.modules.socializing.event.PostLikeEvent;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.views.HHEmptyView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListFragment extends BaseFragment {
    /**
     * The four list kinds; the TYPE argument picks both the adapter variant in initListView and
     * the request sent in getHotContent.
     */
    public static final int ESSENCE = 4;
    public static final int ALL = 5;
    public static final int LIKE_ME = 3;
    public static final int PERSONAL = 6;
    public static final String TYPE = "type";
    public static final String TOPIC_ID = "topic_id";
    private int accountId;
    private List<Post> posts = new ArrayList<>();
    private PostAdapter postAdapter;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.rl_no_result)
    HHEmptyView rlNoResult;
    private int type;
    private final int pageSize = 10;
    /**
     * Zero-based page counter: refresh sets it to 0, load-more adds one, and a failed load-more
     * takes that one back.
     */
    private int pageIndex = 0;
    private int categoryID = 1;
    private String topicId;
    public PostListFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_refresh_load_more;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Pairs with unregister in onDestroy; without this registration none of the @Subscribe
        // methods below receive events.
        EventBus.getDefault().register(this);
        // The fragment needs an arguments bundle, because getArguments() returning null would
        // throw here; keys that are absent yield 0 or null.
        type = getArguments().getInt(TYPE);
        accountId = getArguments().getInt("accountId");
        topicId=getArguments().getString(TOPIC_ID);
        initListView();
    }

    private void initListView() {
        // Each kind uses a different PostAdapter constructor over the same posts list, so later
        // edits to posts must be followed by notifyDataSetChanged.
        if (type == PERSONAL) {
            posts = new ArrayList<>();
            postAdapter = new PostAdapter(context, posts, 6, true, true);
        } else if (type == LIKE_ME) {
            posts = new ArrayList<>();
            postAdapter = new PostAdapter(context, posts, true);
        } else {
            posts = new ArrayList<>();
            postAdapter = new PostAdapter(context, posts);
        }
        listView.setAdapter(postAdapter);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is re-enabled on every refresh because an earlier page may have turned
                // it off once all records were loaded.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                getHotContent();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                getHotContent();
            }
        });
        // Starts the first load through the refresh handler, so page 0 is requested as soon as the
        // view is set up.
        ptrClassicFrameLayout.autoRefresh();
    }

    private void getHotContent() {
        // The callbacks compare against this captured index. For example, if page 2 is in flight
        // and the user pulls to refresh, pageIndex becomes 0, so the late page-2 answer has
        // requestIndex 2 ≠ 0 and is ignored.
        final int requestIndex = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String head, int tag) {
                if (requestIndex != pageIndex) {
                    return;
                }
                try {
                    JSONObject ret = new JSONObject(head);
                    Gson gson = new Gson();
                    String dataString = ret.optJSONArray("Data").toString();
                    Type listType = new TypeToken<List<Post>>() {
                    }.getType();
                    List<Post> result = gson.fromJson(dataString, listType);
                    // Page 0 replaces the list, and any later page appends to it.
                    if (pageIndex == 0) {
                        posts.clear();
                    }
                    posts.addAll(result);
                    postAdapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    // The argument says whether more remain. With RecordsCount 25, pages 0–2 bring
                    // posts to 25, and false ends load-more.
                    ptrClassicFrameLayout.loadMoreComplete(posts.size() != ret.optInt("RecordsCount"));
                    if (posts.size() == 0) {
                        rlNoResult.nullData(context.getResources().getString(R.string.temporarily_no_data));
                    } else {
                        rlNoResult.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes through callError, so pageIndex is rolled back exactly
                    // as for a network error.
                    callError(e, tag);
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                if (requestIndex != pageIndex) {
                    return;
                }
                ToastUtil.show(context, e.getMessage());
                // Rolling back lets the next load-more ask for the same page again; page 0 is
                // never taken below zero.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                ptrClassicFrameLayout.refreshComplete();
                // True keeps load-more available so the user can retry after an error.
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        });
        // ESSENCE and ALL both request the topic's posts and differ only in the flag 1 versus 0.
        // Any type outside these four cases sends no request, so no callback runs.
        switch (type) {
            case ESSENCE:
                ScoialHttpEvent.getTopicDetailPostList(httpUtil, topicId, 1, pageIndex, pageSize);
                break;
            case ALL:
                ScoialHttpEvent.getTopicDetailPostList(httpUtil, topicId, 0, pageIndex, pageSize);
                break;
            case LIKE_ME:
                ScoialHttpEvent.getLikePost(httpUtil, pageIndex, pageSize);
                break;
            case PERSONAL:
                ScoialHttpEvent.getMyPostList(httpUtil, accountId, pageIndex, pageSize);
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostLikeEvent event) {
        Post renturnPost = event.post;
        Post currentPost = postAdapter.currentSelectPost();

        if (renturnPost.getID().equals(currentPost.getID())) {
            currentPost.setStarNum(renturnPost.getStarNum());
            currentPost.setIsSetStar(renturnPost.isIsSetStar());
            currentPost.setIsUserFollow(renturnPost.isIsUserFollow());
            postAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        User returnUser = event.user;
        Post currentPost = postAdapter.currentSelectPost();
        if (returnUser.getAccountID() == currentPost.getAccountID()) {
            currentPost.setIsUserFollow(returnUser.isIsUserFollow());
            postAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddFollowEvent event) {
        // The literal 3 equals LIKE_ME, so that list hides its empty view first. Any follow event
        // then reloads the list from page 0.
        if (3 == type) {
            rlNoResult.setVisibility(View.GONE);
        }
        pageIndex = 0;
        getHotContent();
    }


}
