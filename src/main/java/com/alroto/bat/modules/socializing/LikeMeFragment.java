/*
 * Shows a two-tab screen whose pager holds an OtherLikeTooFragment and a post list, plus a popup
 * for picking topics to follow. afterBindView registers with EventBus and then sets up the title
 * bar, the tab clicks and the pager. The tab widgets and the pager listener keep the highlighted
 * tab and its underline in step with the current page. A HasNoFollowTopicEvent opens the popup,
 * which loads topic pages into hotTopic through getHotTopic and redraws them as toggle chips in
 * refreshTopicLayout. The chips flip each Topic's checked flag, and the follow button sends the
 * checked IDs and posts AddFollowEvent on success.
 */
package com.alroto.bat.modules.socializing;

import android.annotation.TargetApi;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.socializing.bean.Topic;
import com.alroto.bat.modules.socializing.event.AddFollowEvent;
import com.alroto.bat.modules.socializing.event.HasNoFollowTopicEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.views.HotSearchLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LikeMeFragment extends BaseFragment {
    /**
     * ButterKnife fills these seven view fields when the view is bound and nulls them on unbind,
     * so they hold views only between those two calls.
     */
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.rb1_consult_order)
    LinearGradientTextView commonConcernTv;
    @Bind(R.id.rb2_consult_order)
    LinearGradientTextView dynamicTv;
    @Bind(R.id.top_left_line)
    View topLeftLine;
    @Bind(R.id.top_right_line)
    View topRightLine;
    @Bind(R.id.fl_consult_order)
    ViewPager mViewPager;
    private ArrayList<LinearGradientTextView> views = new ArrayList<>();
    private ArrayList<LinearGradientBorderLayout> gradientBorderLayouts = new ArrayList<>();
    private PopupWindow mPopupWindow;

    /**
     * Views from the popup layout. Each initPopupWindow call points these fields at its newly
     * inflated copy, and the network callbacks use whichever copy the fields hold when they run.
     */
    HotSearchLayout topicLayout;
    ListView lv;
    PtrClassicFrameLayout pwPtrClassicFrameLayout;
    /**
     * Number of topics asked for per page. It is also sent with the follow request.
     */
    private final int pwPageSize = 30;
    /**
     * Zero-based topic page last requested. While it is 0, a successful response replaces hotTopic
     * instead of appending to it.
     */
    private int pwPageIndex = 0;
    /**
     * Category passed to GetTopicList. Nothing in this class changes it.
     */
    private int categoryID = 1;
    /**
     * Every loaded topic, in the order the server returned them. Each Topic's checked flag is
     * where the user's choice lives, and hasSelected, sendFollowTopicRequest and the chips all
     * read it from here.
     */
    private List<Topic> hotTopic = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_me;
    }

    /**
     * Registers for HasNoFollowTopicEvent before any view is set up. The matching unregister is in
     * onDestroy, so events reach this fragment from here until it is destroyed.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initTitleBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        commonConcernTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab highlight and underline change in these click handlers and in the pager's
                // page-change listener.
                mViewPager.setCurrentItem(0);
                commonConcernTv.setChecked(true);
                dynamicTv.setChecked(false);
                topLeftLine.setVisibility(View.VISIBLE);
                topRightLine.setVisibility(View.INVISIBLE);
            }
        });
        dynamicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                commonConcernTv.setChecked(false);
                dynamicTv.setChecked(true);
                topLeftLine.setVisibility(View.INVISIBLE);
                topRightLine.setVisibility(View.VISIBLE);
            }
        });
        // The pages go into this fragment's child fragment manager. FragmentPagerAdapter calls
        // getItem only when no fragment exists yet for a position.
        mViewPager.setAdapter(new LikeMePagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Sets the title text and size, and turns the left area into a back control.
     */
    private void initTitleBar() {
        mTitleText.setText("跟我一样");
        mTitleText.setTextSize(20);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulates a hardware back press; sendKeyDownUpSync must not run on the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Instrumentation injects a back key down and up, so the screen gets
                            // it as it would a real back press. Any exception from the injection
                            // is only logged.
                            Instrumentation inst = new Instrumentation();
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Also fires on swipes, so the tab state follows the page whether a tab click or a swipe
     * changed it. On a click, the click handler and this listener set the same state.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Only positions 0 and 1 exist, matching getCount.
            switch (i) {
                case 0:
                    commonConcernTv.setChecked(true);
                    dynamicTv.setChecked(false);
                    topLeftLine.setVisibility(View.VISIBLE);
                    topRightLine.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    commonConcernTv.setChecked(false);
                    dynamicTv.setChecked(true);
                    topLeftLine.setVisibility(View.INVISIBLE);
                    topRightLine.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Starts SocialContainerActivity with the int extra "fragment" set to 6.
     */
    public static void JumpThisPage(Context context) {
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra("fragment", 6);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HasNoFollowTopicEvent event) {
        // Every event dismisses a popup still shown, creates a new PopupWindow and refetches
        // topics from the first page, replacing the previous mPopupWindow reference.
        showRecommendTopic();
    }

    private void showRecommendTopic() {
        initPopupWindow();
    }

    /**
     * Builds a new popup on every call. It wires the topic list and the close and follow buttons,
     * starts loading page 0 of the topics, and shows the popup anchored to the title.
     */
    private void initPopupWindow() {
        View view = View.inflate(context, R.layout.fragment_topic_recommend, null);

        // Only the reference is replaced below. A popup still on screen has to be dismissed here,
        // or it would stay visible with nothing pointing to it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = new PopupWindow(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        // PopupWindow reacts to outside touches only when a background drawable is set, so an
        // empty BitmapDrawable is supplied.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Making the popup focusable lets it receive key events, so a back press reaches the popup
        // first.
        mPopupWindow.setFocusable(true);

        // The pull layout and the header must exist before getHotTopic runs, because its callback
        // uses pwPtrClassicFrameLayout and topicLayout.
        pwPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrClassicFrameLayout);
        initPtrLayout();
        lv = (ListView) view.findViewById(R.id.topic_lv);
        initHeaderView(lv);
        // Resetting to 0 makes the first response clear any topics left from an earlier popup.
        pwPageIndex = 0;
        getHotTopic();

        ImageView closeBtn = (ImageView) view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whatever popup mPopupWindow refers to at click time. That is this
                // popup unless a newer one has replaced it.
                mPopupWindow.dismiss();
            }
        });

        Button followBtn = (Button) view.findViewById(R.id.btn_follow);
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If nothing is checked, or no topics have loaded, only a toast is shown and no
                // request is sent.
                if (hasSelected()) {
                    sendFollowTopicRequest();
                } else {
                    ToastUtil.show(context, "请选择一个话题！");
                }
            }
        });

        pwPtrClassicFrameLayout.setVisibility(View.VISIBLE);
        // The popup is anchored below the title text and moved up by the pixel value
        // CommonUtils.dip2px returns for 48.
        mPopupWindow.showAsDropDown(mTitleText, 0, -CommonUtils.dip2px(context.getApplicationContext(), 48));
    }

    /**
     * Stops at the first checked topic. An empty list gives false.
     */
    private boolean hasSelected() {
        boolean hasChecked = false;
        if (hotTopic.size() != 0) {
            for (Topic topic : hotTopic) {
                if (topic.isChecked()) {
                    hasChecked = true;
                    break;
                }
            }
        }
        return hasChecked;
    }

    private void sendFollowTopicRequest() {
        // If ResultCode is 0, it shows a success toast, closes the popup and posts AddFollowEvent.
        // Any other code shows a failure toast and leaves the popup open. A reply that is not JSON
        // is only logged.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt returns 0 when ResultCode is absent, so a reply without that field
                    // counts as success.
                    if (jsonObject.optInt("ResultCode") == 0) {
                        ToastUtil.show(context, "关注成功！");
                        mPopupWindow.dismiss();
                        EventBus.getDefault().post(new AddFollowEvent());
                    } else {
                        ToastUtil.show(context, "关注失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable throwable, int i) {
                ToastUtil.show(context, throwable.getMessage());
            }
        });
        // Builds one object per checked topic, with the ID sent as a string. For example, checking
        // topics 5 and 9 gives [{"RelationID":"5"},{"RelationID":"9"}].
        JSONArray jsonArray = new JSONArray();
        for (Topic topic : hotTopic) {
            if (topic.isChecked()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("RelationID", topic.getID() + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        // The current page index and page size are sent along with the ID array.
        ScoialHttpEvent.FollowTopic(httpUtil, jsonArray.toString(), pwPageIndex, pwPageSize);
    }

    /**
     * Only load-more is used and the pull header is hidden. Each load-more moves to the next page
     * and fetches it, and getHotTopic's error path moves the page back again.
     */
    private void initPtrLayout() {
        pwPtrClassicFrameLayout.setHideHeaderView(true);
        pwPtrClassicFrameLayout.setLoadMoreEnable(true);
        pwPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pwPageIndex++;
                getHotTopic();
            }
        });
    }

    /**
     * Adds the chip container as a list header and sets a null adapter, so topics appear as chips
     * in the header rather than as list rows.
     */
    private void initHeaderView(ListView lv) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_topic_layout, null, false);
        topicLayout = (HotSearchLayout) view.findViewById(R.id.hotDiscoverLayout);
        lv.addHeaderView(view);
        lv.setAdapter(null);
    }

    /**
     * Requests page pwPageIndex of category categoryID. On success, page 0 replaces hotTopic and
     * later pages are appended; the chips are then rebuilt and the pull layout is told whether
     * more pages remain. On failure, a toast is shown and a failed load-more page is undone.
     */
    private void getHotTopic() {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Topic>>() {
                    }.getType();
                    List<Topic> datas = gson.fromJson(jsonObject.optJSONArray("Data").toString(), type);
                    if (pwPageIndex == 0) {
                        hotTopic.clear();
                    }
                    hotTopic.addAll(datas);
                    refreshTopicLayout();
                    pwPtrClassicFrameLayout.refreshComplete();
                    // More pages remain while the loaded count differs from RecordsCount. With 45
                    // records and pages of 30, page 0 gives 30, and 30 != 45 keeps load-more on;
                    // page 1 brings the total to 45, which ends it.
                    pwPtrClassicFrameLayout.loadMoreComplete(hotTopic.size() != jsonObject.optInt("RecordsCount"));
                    if ((hotTopic != null) && (hotTopic.size() == 0)) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed goes through the same path as a network
                    // failure.
                    callError(e, i);
                }
            }

            @Override
            public void callError(Throwable throwable, int i) {
                ToastUtil.show(context, throwable.getMessage());
                // A failed page 0 only needs the refresh stopped. A failed later page is stepped
                // back so the next load-more asks for it again, and load-more stays enabled.
                if (pwPageIndex == 0) {
                    pwPtrClassicFrameLayout.refreshComplete();
                } else {
                    pwPageIndex--;
                    pwPtrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });
        ScoialHttpEvent.GetTopicList(httpUtil, categoryID, pwPageIndex, pwPageSize);
    }

    /**
     * Rebuilds every chip from hotTopic on each call. Checked state survives paging because it
     * lives in the Topic objects, not in the views.
     */
    private void refreshTopicLayout() {
        topicLayout.removeAllViews();
        for (int i = 0; i < hotTopic.size(); i++) {
            // pos is copied on each pass so that each listener toggles its own topic.
            final int pos = i;
            View view = LayoutInflater.from(context).inflate(R.layout.hot_search_gradient_tv, topicLayout, false);
            final LinearGradientBorderLayout gradientLayout = (LinearGradientBorderLayout) view.findViewById(R.id.gradient_layout);
            final LinearGradientTextView gradientTextView = (LinearGradientTextView) view.findViewById(R.id.text);
            gradientTextView.setText("#" + hotTopic.get(i).getTopic() + "#");
            gradientTextView.setTag(hotTopic.get(i));
            gradientTextView.setChecked(hotTopic.get(i).isChecked());
            gradientLayout.setChecked(hotTopic.get(i).isChecked());
            gradientTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void onClick(View view) {
                    // Flips the model first, then both views copy it, so the text and the border
                    // stay in step.
                    hotTopic.get(pos).setChecked(!hotTopic.get(pos).isChecked());
                    gradientTextView.setChecked(hotTopic.get(pos).isChecked());
                    gradientLayout.setChecked(hotTopic.get(pos).isChecked());
                }
            });
            topicLayout.addView(view);
        }
    }

    /**
     * Two pages. Position 1 is a PostListFragment with type 3 and the current account ID. Any
     * other position, which here means 0, is an OtherLikeTooFragment that is also kept in a field.
     */
    private class LikeMePagerAdapter extends FragmentPagerAdapter {
        private OtherLikeTooFragment otherLikeTooFragment;

        public LikeMePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 1) {
                Bundle b = new Bundle();
                b.putInt("type", 3);
                b.putInt("accountId", Integer.valueOf(BATApplication.getInstance().getAccountId()));
                PostListFragment postListFragment = new PostListFragment();
                postListFragment.setArguments(b);
                fragment = postListFragment;
            } else {
                otherLikeTooFragment = new OtherLikeTooFragment();
                fragment = otherLikeTooFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
