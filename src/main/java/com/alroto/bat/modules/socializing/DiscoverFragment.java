/*
 * Shows the discover screen: a search box, a row of hot topic chips in a list header, and a paged
 * list of hot posts with pull-to-refresh and load-more. afterBindView sets these parts up in
 * order. initListView's autoRefresh fetches page 0 of posts, while getHotTopic separately fetches
 * topics and rebuilds the chips. hot_content and pageIndex are shared by the refresh, load-more
 * and network callbacks, and a post answer whose page no longer matches pageIndex is ignored.
 * EventBus events update the follow and like state of the post the adapter has selected, from
 * afterBindView until onDestroy.
 */
package com.alroto.bat.modules.socializing;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.ListViewHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.KeyBoardUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.socializing.adapter.PostAdapter;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.socializing.bean.Topic;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.PostLikeEvent;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.views.HotSearchLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DiscoverFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_titleBar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.et_consult_search)
    EditText etConsultSearch;
    @Bind(R.id.stick_action)
    RelativeLayout stick_action;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }


    @Bind(R.id.content_rv)
    ListView contentRv;
    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Replaced as a whole by each topic answer; initChildViews builds one chip per entry.
     */
    private List<Topic> hot_topic = new ArrayList<>();
    /**
     * Element 0 is always a null placeholder and the posts follow it, so the number of loaded
     * posts is size() - 1.
     */
    private List<Post> hot_content = new ArrayList<>();
    private PostAdapter postAdapter;
    private final int pageSize = 10;
    /**
     * Zero-based page of posts last asked for. A pull refresh resets it to 0 and each load-more
     * raises it by one.
     */
    private int pageIndex = 0;

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the onEvent handlers only run between
        // these two calls.
        EventBus.getDefault().register(this);
        initEditText();
        initTopBar();
        initListView();
        getHotTopic();
    }

    private void initEditText() {
        etConsultSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyWord = etConsultSearch.getText().toString();
                // An empty keyword only shows a toast. In every case the keyboard is closed, and
                // returning true marks the action as handled.
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.show(context, "关键词不能为空");
                } else if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A key's down and up both arrive here; only one opens the search.
                    ScoialSearchFragment.jumpThisPage(context, keyWord);
                }
                KeyBoardUtils.closeKeybord(etConsultSearch, context);
                return true;
            }
        });
    }

    private void initTopBar() {
        tvTitleBarTitle.setText(R.string.discover);
        ivTitleBarRight.setImageResource(R.mipmap.edit_black);
    }


    private void initListView() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh turns load-more back on, since the last page answer or an error may
                // have turned it off.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                getHotContent();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Raising pageIndex before the request makes getHotContent ask for the next page
                // and append it, e.g. going from 1 to 2 after 20 posts are shown.
                pageIndex++;
                getHotContent();
            }
        });
        // The header is added before setAdapter below, since ListView on older platform versions
        // rejects headers added after an adapter is set.
        initHeadView();
        // The null placeholder takes the first slot before any posts arrive, matching the list
        // that getHotContent rebuilds on page 0.
        hot_content.add(null);
        ptrClassicFrameLayout.setScorllListener(new ListViewHandler.ScorllListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header is list position 0. Once position 1 or later is the first visible
                // row, the header has scrolled away and the sticky bar is shown in its place.
                if (firstVisibleItem >= 1) {
                    stick_action.setVisibility(View.VISIBLE);
                } else {
                    stick_action.setVisibility(View.GONE);
                }
            }
        });
        contentRv.setAdapter(postAdapter = new PostAdapter(context, hot_content, true));
        // autoRefresh starts a refresh, which runs onRefreshBegin above and loads page 0.
        ptrClassicFrameLayout.autoRefresh();

    }

    /**
     * Chip container taken from the header view; initChildViews fills it.
     */
    HotSearchLayout hotDiscoverLayout;

    private void initHeadView() {
        View headView = LayoutInflater.from(context).inflate(R.layout.post_discover_head, null);
        hotDiscoverLayout = (HotSearchLayout) headView.findViewById(R.id.hotDiscoverLayout);
        headView.findViewById(R.id.more_discover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicListFragment.jumpThisPage(context);
            }
        });
        contentRv.addHeaderView(headView);
    }

    /**
     * Parallel lists: the text view and the border layout at the same index come from one inflated
     * chip.
     */
    private ArrayList<LinearGradientTextView> views = new ArrayList<>();
    private ArrayList<LinearGradientBorderLayout> gradientBorderLayouts = new ArrayList<>();

    private void initChildViews() {

        // Clearing the old chips and both lists first keeps their indexes aligned when topics are
        // reloaded.
        hotDiscoverLayout.removeAllViews();
        views.clear();
        gradientBorderLayouts.clear();
        for (int i=0;i<hot_topic.size();i++){
            View view = LayoutInflater.from(context).inflate(R.layout.hot_search_gradient_tv, hotDiscoverLayout, false);
            final LinearGradientBorderLayout gradientLayout = (LinearGradientBorderLayout) view.findViewById(R.id.gradient_layout);
            final LinearGradientTextView gradientTextView = (LinearGradientTextView) view.findViewById(R.id.text);
            gradientTextView.setText("#"+hot_topic.get(i).getTopic()+"#");
            // The Topic itself is stored in the view's tag so the click handler can pass it on.
            gradientTextView.setTag(hot_topic.get(i));
            gradientTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(17)
                public void onClick(View v) {
                    gradientTextView.setChecked(true);
                    gradientLayout.setChecked(true);
                    // i advances with the loop over views, so gradientBorderLayouts.get(i) is the
                    // border of the same chip. Chips are matched by text, so any chip whose text
                    // equals the clicked one stays checked.
                    int i = 0;
                    for (LinearGradientTextView textView : views) {
                        boolean isSameView = gradientTextView.getText().equals(textView.getText());
                        if (!isSameView) {
                            textView.setChecked(false);
                            gradientBorderLayouts.get(i).setChecked(false);
                        }
                        i++;
                    }

                    // Opens the topic's detail page with the Topic read from the tag and an empty
                    // string as the last argument.
                    TopicDetailFragment.jumpThisPage(context,(Topic) v.getTag(),"");
                }
            });
            hotDiscoverLayout.addView(view);
            views.add(gradientTextView);
            gradientBorderLayouts.add(gradientLayout);
        }
    }

    private void getHotTopic() {
        ScoialHttpEvent.GetTopicList(new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String data, int tag) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The whole topic list is replaced rather than appended to, and the
                            // chips are then rebuilt from it.
                            hot_topic = new Gson().fromJson(jsonObject.optJSONArray("Data").toString(), new TypeToken<List<Topic>>() {
                            }.getType());
                            initChildViews();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void callError(Throwable ex, int tag) {
                        // A failed topic request only shows the error message; the existing chips
                        // stay.
                        ToastUtil.show(context, ex.getMessage());
                    }
                }), 1, 0, 10);
    }

    /**
     * Loads page pageIndex of hot posts. An answer for a page other than the current one is
     * outdated and dropped.
     */
    private void getHotContent() {
        // The page number is captured now, because pageIndex may change before the answer arrives.
        final int requestIndex = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                // Drops a stale answer. For example, a load-more asks for page 2, then a pull
                // refresh resets pageIndex to 0; the page-2 answer sees 2 != 0 and is dropped, so
                // it cannot append to the fresh list.
                if (requestIndex != pageIndex) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<Post> moreList = new Gson().fromJson(jsonObject.optJSONArray("Data").toString(), new TypeToken<List<Post>>() {
                    }.getType());
                    // A page-0 answer restarts the list with just the null placeholder before its
                    // posts are added.
                    if (pageIndex == 0) {
                        hot_content.clear();
                        hot_content.add(null);
                    }
                    hot_content.addAll(moreList);
                    postAdapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    // More can be loaded while the number of posts held differs from the server's
                    // RecordsCount. For example, with 25 records, pages of 10, 10 and 5 give size
                    // 26, and 26 - 1 = 25, so load-more turns off.
                    ptrClassicFrameLayout.loadMoreComplete(hot_content.size() - 1 != jsonObject.optInt("RecordsCount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed answer is handled like a network error.
                    callError(e, tag);
                }

            }

            @Override
            public void callError(Throwable ex, int tag) {
                if (requestIndex != pageIndex) {
                    return;
                }
                // Both the refresh and the load-more indicators stop, and load-more stays off
                // until the next pull refresh.
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(false);
            }
        });
        // Asks for pageSize posts of page pageIndex; the callback above checks the answer against
        // requestIndex.
        ScoialHttpEvent.GetHotContentList(httpUtil, 1, pageIndex, pageSize);
    }


    /**
     * The left icon closes the host activity. The right icon opens SocialContainerActivity with
     * the extra "fragment" set to 5 and an empty "TopicID".
     */
    @OnClick({R.id.iv_titleBar_left, R.id.iv_titleBar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleBar_left:
                getActivity().finish();
                break;
            case R.id.iv_titleBar_right:
                Intent intent = new Intent(context, SocialContainerActivity.class);
                intent.putExtra("fragment", 5);
                intent.putExtra("TopicID","");
                context.startActivity(intent);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent userEvent) {
        User returnUser = userEvent.user;
        Post currentPost = postAdapter.currentSelectPost();
        // Only the post the adapter reports as selected is updated, and only when its account ID
        // matches the user in the event.
        if (currentPost != null && returnUser.getAccountID() == currentPost.getAccountID()) {
            currentPost.setIsUserFollow(returnUser.isIsUserFollow());
            postAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostLikeEvent postLikeEvent) {
        Post renturnPost = postLikeEvent.post;
        Post currentPost = postAdapter.currentSelectPost();
        // Posts are matched by ID. The star count, star flag and follow flag are copied from the
        // event's post, and the list is redrawn.
        if (renturnPost != null && currentPost != null && renturnPost.getID().equals(currentPost.getID())) {
            currentPost.setStarNum(renturnPost.getStarNum());
            currentPost.setIsSetStar(renturnPost.isIsSetStar());
            currentPost.setIsUserFollow(renturnPost.isIsUserFollow());
            postAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in afterBindView.
        EventBus.getDefault().unregister(this);
    }
}
