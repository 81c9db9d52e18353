/*
 * Shows one topic: a header with its image, name, follower and post counts and a follow toggle,
 * plus a two-page ViewPager of post lists for that topic. afterBindView takes the Topic passed in
 * the launching intent. When there is none, initHeader reads an id extra, fetches the topic, and
 * fills the header once the reply arrives. The follow toggle sends a request, first asking for
 * confirmation when unfollowing, and on success flips the local follow state, adjusts the count
 * and posts a TopicEvent. Tab taps and page swipes both go through showState, so the tab
 * highlights follow the current page.
 */
package com.alroto.bat.modules.socializing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.TabLayoutPagerAdapter;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.socializing.bean.Topic;
import com.alroto.bat.modules.socializing.event.TopicEvent;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.QCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TopicDetailFragment extends BaseFragment {


    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_titleBar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.attentionNums)
    TextView attentionNums;
    @Bind(R.id.article)
    TextView article;
    @Bind(R.id.attention)
    QCheckBox attention;
    @Bind(R.id.rb1_all_dynamic)
    LinearGradientTextView rb1AllDynamic;
    @Bind(R.id.rb2_essence)
    LinearGradientTextView rb2Essence;
    @Bind(R.id.top_left_line)
    View leftLine;
    @Bind(R.id.top_right_line)
    View rightLine;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;

    /**
     * Two titles, one for each of the two pages built in initBody.
     */
    private String[] mTitles = {"全部动态", "精华"};

    /**
     * Stays null until either the intent supplies it or getTopicDetail parses it. Every header
     * fill and follow action reads from it.
     */
    private Topic topic;
    /**
     * Set by initHeader, either from the topic or from the id extra, and read by initBody. This is
     * why afterBindView calls initHeader before initBody.
     */
    private String topicId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        ivTitleBarRight.setImageResource(R.mipmap.edit_black);
        ivTitleBarRight.setVisibility(View.VISIBLE);
        // Can be null when the page was opened with only an id; initHeader handles that case.
        topic = (Topic) getActivity().getIntent().getSerializableExtra("topic");
        tvTitleBarTitle.setText("话题详情");
        initHeader();
        initBody();
    }

    /**
     * Both pages are PostListFragments for the same topicId and differ only in their type
     * argument. The type 5 list is added to the list first and the type 4 list second.
     */
    private void initBody() {
        List<Fragment> mFragments = new ArrayList<>();

        Bundle b = new Bundle();
        b.putInt("type", 4);
        b.putString("topic_id", topicId);
        PostListFragment postListFragment = new PostListFragment();
        postListFragment.setArguments(b);

        Bundle b2 = new Bundle();
        b2.putInt("type", 5);
        b2.putString("topic_id", topicId);
        PostListFragment postListFragment2 = new PostListFragment();
        postListFragment2.setArguments(b2);

        mFragments.add(postListFragment2);
        mFragments.add(postListFragment);

        mViewPager.setAdapter(new TabLayoutPagerAdapter(getChildFragmentManager(), mTitles, mFragments));
        // Keeps the tab state in step when the user swipes between pages instead of tapping a tab.
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Does nothing for a logged-out user. Unfollowing asks for confirmation in a dialog, while
     * following is sent at once. In both paths the request carries the follow state held before
     * the change, and the loading dialog is shown just before the request goes out.
     */
    private void attention() {
        if (BATApplication.getInstance().isLogined()) {
            final Dialog loadingDialog = DialogUtils.createLoadingDialog(context, false);
            final HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {

                    DialogUtils.closeDialog(loadingDialog);

                    //刷新UI
                    if (topic.isIsTopicFollow()) {
                        // The count is adjusted from the old flag before the flag is flipped
                        // below. For example, a followed topic with 10 followers becomes an
                        // unfollowed topic with 9.
                        topic.setFollowNum(topic.getFollowNum() - 1);
                    } else {
                        topic.setFollowNum(topic.getFollowNum() + 1);
                    }
                    // The checkbox is set from the negated old flag before the flag itself flips,
                    // so both end on the same new value.
                    attention.setChecked(!topic.isIsTopicFollow());
                    topic.setIsTopicFollow(!topic.isIsTopicFollow());

                    attentionNums.setText(topic.getFollowNum() + getResources().getString(R.string.focus));
                    //通知刷新
                    EventBus.getDefault().post(new TopicEvent(topic));

                }

                @Override
                public void callError(Throwable e, int tag) {
                    DialogUtils.closeDialog(loadingDialog);
                    // Puts the checkbox back to the stored follow state, which the failed request
                    // left unchanged.
                    attention.setChecked(topic.isIsTopicFollow());

                    ToastUtil.show(context, e.getMessage());
                }
            });

            if (topic.isIsTopicFollow()) {
                new AlertDialog.Builder(context)
                        .setTitle("温馨提示")
                        .setMessage("是否取消关注")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadingDialog.show();

                                // isIsTopicFollow() is still true at this point, because the flag
                                // only flips in the success callback.
                                OperationEvent.topicGz(httpUtil, topic.getID(), topic.isIsTopicFollow());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                loadingDialog.show();
                OperationEvent.topicGz(httpUtil, topic.getID(), topic.isIsTopicFollow());

            }
        }

    }


    /**
     * Parses the Data field of the reply into a Topic, replaces the field with it, and calls
     * initHeader again so the header gets filled. A parse error is only printed, and a failed
     * request leaves the header empty.
     */
    private void getTopicDetail(String id) {
        HttpUtil h = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                    topic = new Gson().fromJson(jsonObject.optString("Data").toString(), Topic.class);
                    initHeader();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable e, int tag) {

            }
        });
        ScoialHttpEvent.getTopicDetail(h, id);

    }


    /**
     * Works in two branches. With no topic, it takes the id extra and starts a fetch, leaving the
     * views unfilled for now. With a topic, it fills every header view and attaches the follow
     * click handler.
     */
    private void initHeader() {
        if (null == topic) {
            topicId = getActivity().getIntent().getStringExtra("id");
            getTopicDetail(topicId);
        } else {
            topicId = topic.getID();
            ImageUtils.displayCircleImage(topic.getTopicImage(), iv, R.mipmap.default_pic);

            title.setText(topic.getTopic());
            // Both counts are shown as the number followed by a string resource, for example 12
            // followed by the focus string.
            attentionNums.setText(topic.getFollowNum() + getResources().getString(R.string.focus));
            article.setText(topic.getPostNum() + getResources().getString(R.string.post));
            attention.setChecked(topic.isIsTopicFollow());

            // The handler is attached only once a topic exists, so attention() is never reached
            // with a null topic.
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attention();
                }
            });
        }


    }

    @OnClick({R.id.iv_titleBar_right, R.id.iv_titleBar_left, R.id.rb1_layout, R.id.rb2_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleBar_right:

                // topic stays null until the detail request has loaded it
                if (BATApplication.getInstance().isLogined() && topic != null)
                    jumpThisPage(context, topic);
                break;
            case R.id.iv_titleBar_left:
                getActivity().finish();
                break;
            case R.id.rb1_layout:

                mViewPager.setCurrentItem(0);
                showState(0);
                break;
            case R.id.rb2_layout:

                mViewPager.setCurrentItem(1);
                showState(1);
                break;
        }
    }


    /**
     * Position 0 highlights the first tab and its line, and position 1 the second. Any other value
     * leaves both tabs unchecked and both lines invisible.
     */
    private void showState(int position) {
        rb1AllDynamic.setChecked(0 == position);
        rb2Essence.setChecked(1 == position);
        leftLine.setVisibility(0 == position ? View.VISIBLE : View.INVISIBLE);
        rightLine.setVisibility(1 == position ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            showState(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Opens the container with fragment 3 and supplies the topic and id extras that afterBindView
     * and initHeader read. Either topic or id may be null, but initHeader needs the id whenever
     * topic is null.
     */
    public static void jumpThisPage(Context context, Topic topic, String id) {
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra("fragment", 3);
        intent.putExtra("topic", topic);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Opens the container with fragment 5 and passes only the topic's ID, under TopicID. topic
     * must be non-null, which the right title-bar handler checks before calling this.
     */
    public static void jumpThisPage(Context context, Topic topic) {
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra("fragment", 5);
        intent.putExtra("TopicID", topic.getID());
        context.startActivity(intent);
    }
}
