/*
 * Drives a home screen: once its views are bound it fills a banner carousel, a row of health
 * evaluations, a hot-news list, fixed course tiles and a step counter, and turns taps into screen
 * changes. Requests go out through HttpUtil objects built with an integer tag. Each reply returns
 * to callBack or callError, which switch on that tag, parse the JSON with Gson into fields and
 * hand them to the methods that build views. The pull-to-refresh listener re-requests banners,
 * evaluations and the unread message count, and afterBindView ends by calling
 * swipeRefreshLayout.onRefresh(). Banner auto-advance runs on a Timer that posts to a Handler,
 * while step counts and unread totals arrive as EventBus events. onDestroy cancels the timer and
 * unregisters from EventBus.
 */
package com.alroto.bat.modules.main.fragment;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.dao.newsnote.NewsNoteTable;
import com.alroto.bat.base.event.HomeCoverEvent;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.view.HomeNewsListView;
import com.alroto.bat.modules.center.event.ProgressEvent;
import com.alroto.bat.modules.diet.DietGuideActivity;
import com.alroto.bat.modules.health3s.HealthInfoActivity;
import com.alroto.bat.modules.health3s.events.StepUpdateEvent;
import com.alroto.bat.modules.home.Adapter.FragAdapter;
import com.alroto.bat.modules.home.Adapter.HomeBannerAdapter;
import com.alroto.bat.modules.home.Adapter.HomeNewsVPAdapter;
import com.alroto.bat.modules.home.Bean.HomeBannerBean;
import com.alroto.bat.modules.home.Bean.HomeNewsVPBean;
import com.alroto.bat.modules.home.Bean.HomeNoticeBean;
import com.alroto.bat.modules.home.Bean.HomeTejiaImage;
import com.alroto.bat.modules.home.Bean.HttpEvents.Http_GetEvaluateList_Event;
import com.alroto.bat.modules.home.HealthTestWebActivity;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.home.HomeMallWebActivity;
import com.alroto.bat.modules.home.NativeMedicineStepsActivity;
import com.alroto.bat.modules.home.db.HomeNewsDao;
import com.alroto.bat.modules.home.event.NewMessageEvent;
import com.alroto.bat.modules.home.view.ProgressWebView;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.main.MessageCentreActivity;
import com.alroto.bat.modules.main.bean.AllMessageListBean;
import com.alroto.bat.modules.center.pedometer.StepService;
import com.alroto.bat.modules.registration.register.ActivityRegisterHospitalInCity;
import com.alroto.bat.modules.registration.utils.DialogFactory;
import com.alroto.bat.modules.search.NewSearchActivity;
import com.alroto.bat.modules.socializing.LikeMeFragment;
import com.alroto.bat.modules.socializing.SocialContainerActivity;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.alroto.bat.modules.zxing.activity.CaptureActivity;
import com.alroto.bat.views.CartoonView;
import com.alroto.bat.views.CustomLabelView;
import com.alroto.bat.views.HomeScrollView;
import com.alroto.bat.views.refreshloadview.RefreshSwipeRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 首页
 */
@NBSInstrumented
public class HomeFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Bound from web_home; prestrainWebView is the only method here that configures it or loads
     * pages into it.
     */
    @Bind(R.id.web_home)
    ProgressWebView mWebview;
    private static final String TAG = "HomeFragment";

    /**
     * 获取评测列表的请求Tag
     */
    private static final int HTTP_GET_EVALUATE_TAG = 3;
    /**
     * Request tags: each HttpUtil is built with one, and callBack and callError switch on it.
     * Every value must stay distinct from the others here, from HTTP_POSTHOTNEWS (100) and from
     * the -505 used by getUnReadedNum.
     */
    private static final int HTTP_GETBANNER_TAG = 4;
    // 获取热门内容列表
    private static final int HTTP_GET_HOT_POSTS = 10;

    /**
     * Created in afterBindView before the first request is sent; callBack and the unread-count
     * callback parse every response with it.
     */
    private Gson mGson;
    /**
     * Overwritten by each request method, so it only refers to the latest request; responses are
     * matched by tag, not through this field.
     */
    private HttpUtil httpUtil;

    /**
     * Backs the banner adapter. callBack refills this same list in place, and initHomeBanner wraps
     * it in a new adapter each time.
     */
    private List<HomeBannerBean.BannerBean> bannerBeenList;


    /**
     * Created on the first setupStatusBarView call and only recoloured afterwards.
     */
    private View mStatusBarView;


    //--------------------------------------------//

    /**
     *健康评测
     */
    private ArrayList<Http_GetEvaluateList_Event.EvaluateBean> mEvaluateList = new ArrayList<>();
    private ThumbnailImageLoader thumbnailImageLoader;
    private ThumbnailImageLoader circularImageLoader;
    @Bind(R.id.cartoonView)
    CartoonView cartoonView;

    /**
     * 公告
     */
    private HomeNoticeBean noticeBean;
    private List<String> niticeList = new ArrayList<>();


    //--------------------------------------
    private int mPosition = 0;
    /**
     * Created on the looper of the thread that runs afterBindView. It carries the delayed
     * stop-refresh runnable and is emptied and nulled in onDestroy.
     */
    private Handler mHandler;

    @Bind(R.id.ll_healthtest)
    LinearLayout ll_healthtest;
    @Bind(R.id.vp_home_banner)
    ViewPager vp_home_banner;
    @Bind(R.id.ll_home_banner_point)
    LinearLayout ll_home_banner_point;

    @Bind(R.id.home_news_list)
    HomeNewsListView home_news_list;
    @Bind(R.id.ll_health_mall)
    CustomLabelView ll_health_mall;

    @Bind(R.id.cv_home_study)
    CustomLabelView cv_home_study;
    @Bind(R.id.scrollview)
    HomeScrollView scrollview;
    @Bind(R.id.swipeRefreshLayout)
    RefreshSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_home_title)
    LinearLayout ll_home_title;



    @Bind(R.id.tv_red_point)
    TextView tv_red_point;

    @Bind(R.id.rl_home_yybj)
    RelativeLayout rl_home_yybj;
    @Bind(R.id.rl_home_jkcs)
    RelativeLayout rl_home_jkcs;
    @Bind(R.id.ll_anf_shans)
    LinearLayout ll_anf_shans;

    /**
     * Created once, by the first banner load holding more than one item, and kept while non-null;
     * onDestroy cancels it.
     */
    private Timer timer;
    private FragAdapter fragadapter;
    private List<Fragment> fragments;
    private List<Post> postList;

    /**
     * Set by a pull to refresh and by onDestroy, and cleared when a banner response arrives.
     * initHomeBanner schedules the auto-advance task only while it is false.
     */
    private boolean isStop = false;
    /**
     * Index of the indicator dot currently enabled. onPageSelected disables it when a new page is
     * selected, and callBack resets it to 0 with each new banner list.
     */
    private int defaultBannerPosition = 0;

    private int homeNewsPostion = 0;
    private HomeNewsVPAdapter homeNewsVPAdapter;
    private List<HomeNewsVPBean.ResultDataBean.ContentBean> homeNewsList;

    /**
     * Today's step count; showStep derives calorie and energy from it and writes all three to the
     * screen.
     */
    private int currentStep = 0;
    private float calorie = 0.0F;
    private float energy = 0.0F;
    @Bind(R.id.ll_online_course)
    LinearLayout ll_online_course;
    @Bind(R.id.ll_hot_posts)
    LinearLayout ll_hot_posts;
    @Bind(R.id.tv_step_count)
    TextView tv_step_count;
    @Bind(R.id.tv_step_energy)
    TextView tv_step_energy;
    @Bind(R.id.tv_step_fat)
    TextView tv_step_fat;
    @Bind(R.id.lay_discover)
    LinearLayout lay_discover;
    @Bind(R.id.ll_health_community)
    LinearLayout ll_health_community;

    /**
     * Raised by the scroll listener or by the myHandler poll; setViewVisiable waits for it before
     * opening ll_anf_shans.
     */
    private boolean mScrollIsFinished = false;// 滑动是否结束

    private HomeNewsDao homeNewsDao;
    private String mNewsId;
    private HomeTejiaImage baokuanImage;
    private HomeTejiaImage tejiaImage;

    /**
     * Page index sent by gethotData; clickNewsHot adds one per tap, starting from 0.
     */
    private int hotNewsPageIndex = 0;

    /**
     * Scroll offset from the previous poll step in myHandler. -1 means no sample yet, so the first
     * poll after creation never counts as settled.
     */
    private int lastY = -1;




    /**
     * Decides when scrolling has stopped. Message 101 samples the scroll offset and, while it
     * still changes, stores it and asks again in 10 ms; two equal samples in a row set
     * mScrollIsFinished. Example: samples 300, 340, 340 end the poll on the third step.
     */
    private Handler myHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    int scrollY = scrollview.getScrollY();

                    if (scrollY == lastY) {
                        mScrollIsFinished = true;
                    } else {
                        lastY = scrollY;
                        mScrollIsFinished = false;
                        myHandler.sendEmptyMessageDelayed(101, 10);
                    }
                    break;
            }

        }

    };
    /**
     * Lets the ll_anf_shans opening animation run once, even though its layout listener fires many
     * times.
     */
    private boolean isFirst = true;

    /**
     * Runs on the looper of the thread that created the fragment. Message 2 rebuilds the banner
     * from bannerBeenList; messages 1 (sent by the timer) and 0 each move the pager one page
     * forward.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    initHomeBanner();
                    break;
                case 1:
                    // No wrap happens here; onPageSelected maps the new index onto a dot.
                    vp_home_banner.setCurrentItem(vp_home_banner.getCurrentItem() + 1);
                    break;
                case 0:
                    vp_home_banner.setCurrentItem(vp_home_banner.getCurrentItem() + 1);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs once the views are bound. EventBus is registered first so the NewMessageEvent posted by
     * getUnReadedNum and the step events reach the onEvent methods. mHandler and mGson are created
     * before the refresh at the end sends the first requests and schedules the stop-refresh
     * runnable.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mHandler = new Handler(Looper.myLooper());
        ViewGroup contentLayout = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // The strip starts white here; onResume recolours it transparent each time the screen
        // comes back.
        setupStatusBarView(contentLayout, context.getResources().getColor(R.color.white));

        thumbnailImageLoader = new ThumbnailImageLoader(context);
        circularImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic, -1);
        cv_home_study.setNoMore();
        ll_health_mall.setNoMore();

        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard closed whenever the activity's
        // window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mGson = new Gson();

        bannerBeenList = new ArrayList<>();
        // The news list is handed to the custom scroll view here and again in onResume, and taken
        // back (null) in onDestroy.
        scrollview.setHomeNewsListView(home_news_list);
        initListener();
        scrollToTop();
        showCourseImage();

        initHeadView();
        initHomeNews();//健康资讯
        setPedometer();//设置计步服务
        initFlashActivity();
        setViewVisiable();//第三区域动画


        // Called last, after initHeadView has installed the pull listener and mHandler exists, to
        // start the first load.
        swipeRefreshLayout.onRefresh();
    }

    /**
     * Installs the pull-to-refresh listener and the two scroll watchers that feed
     * mScrollIsFinished.
     */
    private void initHeadView() {
        swipeRefreshLayout.setOnPullRefreshListener(new RefreshSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Blocks timer scheduling in initHomeBanner until the banner response clears the
                // flag again.
                isStop = true;
                getHomeBanner();
                getEvaluateList();
                getUnReadedNum();//返回包含新消息数的Eventbus事件

                // Any pending stop from an earlier pull is dropped, so each pull gets the full 3
                // s. The spinner is hidden on this fixed delay, not when the responses arrive.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000L);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });


        //监听滑动状态
        scrollview.setScrollViewListener(new HomeScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                try {
                    // A jump of more than 10 px between two callbacks also counts as finished.
                    // Example: y 500 after oldy 480 sets the flag, while y 505 after 500 does not.
                    if (Math.abs(y - oldy) > 10) {
                        mScrollIsFinished = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP:// 手指抬起后检查滑动是否停止
                        // ACTION_UP starts the myHandler poll 50 ms later, letting a fling move
                        // before the first sample; the poll then settles mScrollIsFinished.
                        myHandler.sendEmptyMessageDelayed(101, 50);
                        break;

                }
                // Returning false leaves the touch to the scroll view's own handling.
                return false;
            }
        });

    }

    /**
     * Scrolls to the top. It is called again after the news list is set up so the
     * page starts at its top.
     */
    public void scrollToTop() {
        //使用scrollview 回到最上面
        scrollview.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Sets up the news list with its adapter, header and tap handler, then asks for the first
     * hot-news page; the rows arrive later through callBack.
     */
    private void initHomeNews() {
        homeNewsDao = new HomeNewsDao(getActivity().getApplication());

        View header = new View(getActivity());   // header 是一个空view
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);  // view 的高度为1
        header.setLayoutParams(params);
        // This header shifts every list position by one, which the item click handler undoes with
        // position - 1.
        home_news_list.addHeaderView(header);
        homeNewsList = new ArrayList<HomeNewsVPBean.ResultDataBean.ContentBean>();
        homeNewsVPAdapter = new HomeNewsVPAdapter(context,homeNewsList);
        home_news_list.setAdapter(homeNewsVPAdapter);
        home_news_list.setSelection(0);
        home_news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The footer added in callBack sits one past the last row. Example: with 10 items
                // a footer tap gives position 11, and 10 >= 10 returns.
                if (position - 1 >= homeNewsList.size()) {
                    return;
                }
                HomeNewsVPBean.ResultDataBean.ContentBean contentbean = homeNewsList.get(position - 1);
                NewsNoteTable newsNote = new NewsNoteTable();
                newsNote.setType(contentbean.getCategory());
                // Each tap stores a note with the item's category in the local news table before
                // anything else happens.
                homeNewsDao.save(newsNote);
                // The reading count is raised locally and pushed to the visible row's holder, so
                // the row shows it without a reload.
                int count = contentbean.getReadingQuantity() + 1;
                contentbean.setReadingQuantity(count);
                Object tag = view.getTag();
                if (tag instanceof HomeNewsVPAdapter.ViewHolder) {
                    HomeNewsVPAdapter.ViewHolder viewHolder = (HomeNewsVPAdapter.ViewHolder) tag;
                    viewHolder.setRead(count);
                }

                // 跳到登录界面
                if ("康健专题".equals(contentbean.getCategoryName()) && (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", "")))) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("logintype", 101);
                    startActivity(intent);
                } else {
                    String mNewsId = contentbean.getId();
                    String url = BaseConstants.getHealthInfoUrl(mNewsId);

                    //网页传值
                    Intent intent = new Intent();
                    intent.setClass(context, HomeContainerActivity.class);
                    // The integer extra fragment picks the page inside HomeContainerActivity;
                    // other taps here pass 6, 11 and 17.
                    intent.putExtra("fragment", 2);
                    intent.putExtra("url", url);
                    intent.putExtra("name", "健康资讯");
                    intent.putExtra("newid", mNewsId);
                    intent.putExtra("share_title", contentbean.getTitle());
                    intent.putExtra("category", contentbean.getCategoryName());
                    startActivity(intent);
                }
            }
        });


        // The list starts empty; gethotData fills it asynchronously through callBack under
        // HTTP_POSTHOTNEWS.
        gethotData();
        scrollToTop();
    }

    /**
     * Posts the hot-news request for page hotNewsPageIndex; the response replaces the list in
     * callBack.
     */
    private void gethotData() {
        //首页热门资讯
        httpUtil = new HttpUtil(context, this, HTTP_POSTHOTNEWS);
        String retUrl = "elasticsearch/recommend/gethotnews";
        // The base is chosen by path prefix: paths starting with the mall prefix go to
        // MALL_SERVER_URL, and all others, this one included, go to SEARCH_SERVER_URL.
        if (retUrl.startsWith("kmHealthMall-web"))
            retUrl = BaseConstants.MALL_SERVER_URL + retUrl;
        else
            retUrl = BaseConstants.SEARCH_SERVER_URL + retUrl;
        RequestParams params = new RequestParams(retUrl);
        // lastflashtime carries the current time in milliseconds and page carries the running
        // index, both as text body fields.
        params.addBodyParameter("lastflashtime", System.currentTimeMillis() + "");
        params.addBodyParameter("page", hotNewsPageIndex + "");

        //增加设备号
        params.addBodyParameter("userdeviceid", BATApplication.androidId);

        try {
            // Exceptions thrown while sending are only printed, so the list simply stays as it
            // was.
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag for the hot-news request; 100 keeps it apart from 3, 4, 10 and -505.
     */
    private static final int HTTP_POSTHOTNEWS = 100;//热门内容


    /**
     * Runs through handler message 2 after each banner response. It installs a new adapter over
     * bannerBeenList, adds one indicator dot per banner and starts the auto-advance timer when
     * needed.
     */
    private void initHomeBanner() {
        vp_home_banner.setAdapter(new HomeBannerAdapter(context, bannerBeenList));
        vp_home_banner.setOnPageChangeListener(homeBannerListener);
        // Pull-to-refresh is disabled while a finger drags the banner, so a diagonal swipe does
        // not start a refresh, and is enabled again on up or cancel. Returning false still lets
        // the pager turn pages.
        vp_home_banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;

                    // ACTION_UP falls through to ACTION_CANCEL so both re-enable refreshing.
                    case MotionEvent.ACTION_UP:

                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });

        ll_home_banner_point.removeAllViews();
        // With an empty list the old dots are removed, none are added, and the rest of this block
        // is skipped.
        if (bannerBeenList.size() > 0) {
            for (int i = 0; i < bannerBeenList.size(); i++) {
                View view = new View(context);
                // Dots are 10 x 10 px with a 10 px left gap. All start disabled, and the enabled
                // state marks the current page.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                params.leftMargin = 10;
                view.setBackgroundResource(R.drawable.home_banner_background);
                view.setLayoutParams(params);
                view.setEnabled(false);
                ll_home_banner_point.addView(view);
            }
            // Dot 0 is lit to match page 0, matching the defaultBannerPosition reset done in
            // callBack.
            ll_home_banner_point.getChildAt(0).setEnabled(true);
            vp_home_banner.setCurrentItem(0);
            if (bannerBeenList.size() > 1) {
                ll_home_banner_point.setVisibility(View.VISIBLE);
            } else {
                ll_home_banner_point.setVisibility(View.GONE);
            }
        }

        try {
            // The timer is built only while timer is null and there are at least two banners, so
            // later loads keep the first one. Its first tick comes after 3 s, then every 15 s.
            if (timer == null && bannerBeenList.size() > 1) {
                timer = new Timer();
                if (!isStop)
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so it only sends message 1
                            // to handler, which moves the pager on the handler's thread.
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }, 3000, 15000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for the first page of hot posts, two per page; the response is parsed into postList
     * under HTTP_GET_HOT_POSTS.
     */
    private void getHostPosts() {
        String url = BaseConstants.SERVER_URL + "api/dynamic/GetHotPostList?pageIndex=0&pageSize=2";
        httpUtil = new HttpUtil(context, this, HTTP_GET_HOT_POSTS);
        try {
            httpUtil.get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取轮播图
     */
    private void getHomeBanner() {
        // The response lands in callBack under HTTP_GETBANNER_TAG; callError ignores failures of
        // this request.
        httpUtil = new HttpUtil(context, this, HTTP_GETBANNER_TAG);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/GetCarouselList"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取评测列表
     */
    private void getEvaluateList() {
        httpUtil = new HttpUtil(context, this, HTTP_GET_EVALUATE_TAG);
        // Asks for the first page of up to 8 evaluations with an empty keyword; initBanner makes
        // one row per returned item.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/Evaluating/Search");
        params.addQueryStringParameter("keyword", "");
        params.addQueryStringParameter("pageIndex", "0");
        params.addQueryStringParameter("pageSize", "8");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a module label, the start time from CommonUtils.getTime() and module id 1 along to
     * the search screen.
     */
    @OnClick(R.id.et_search)
    void jumpSearch() {
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("moduleName", "首页-搜索");
        intent.putExtra("startTime", CommonUtils.getTime());
        intent.putExtra("moduleId", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_home_register)
    void jumpBook() {
        // BaseApplication.CAN_REGISTER gates booking; when it is false only a toast is shown.
        if (BaseApplication.CAN_REGISTER) {
            startActivity(new Intent(context, ActivityRegisterHospitalInCity.class));
        } else {
            ToastUtil.show(context, "您好，预约挂号功能升级中，请稍后再试！");
        }
    }

    @OnClick(R.id.ll_home_guide)
    void jumpManagement() {
        Intent intent = new Intent(context, HomeContainerActivity.class);
        intent.putExtra("fragment", 6);
        startActivity(intent);
    }

    @OnClick(R.id.rl_home_consult)
    void jumpAdvice() {
        if (BATApplication.getInstance().getAccountId()==-1){
            login();
        }else {
            // 用药指导
            Intent intent = new Intent(context, NativeMedicineStepsActivity.class);
            intent.putExtra("fragment", 2);
            startActivity(intent);
        }
    }

    @OnClick(R.id.news_home)
    void clickNewsHot() {
        // Each tap asks for the next page; the index only grows, with no wrap.
        hotNewsPageIndex = hotNewsPageIndex + 1;
        gethotData();
    }

    /**
     * Casts context to MainActivity and switches its pager to item 3, so this tap needs the
     * fragment to be hosted by MainActivity.
     */
    @OnClick(R.id.ll_home_look_doctor)
    void jumpLookDoctor() {
        ((MainActivity) context).setViewPagerItem(3);
    }

    @OnClick(R.id.ll_healthTest_more)
    void jumpHealth() {
        Intent intent = new Intent();
        intent.setClass(context, HealthTestWebActivity.class);
        // The stored token, or an empty string when none is stored, is appended to the list page
        // URL.
        intent.putExtra("url", BaseConstants.APP_SERVER_URL + "/App/TemplateList/?token=" + SPUtils.getString("Token", ""));
        intent.putExtra("name", "健康评测");
        intent.putExtra("newid", "");
        startActivity(intent);
    }

    @OnClick(R.id.iv_home_message)
    void jumpMessage() {
        // Logged out means account id -1 or an empty stored token. In that case a LoginEvent is
        // posted for a subscriber to handle, and no screen is opened here.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            EventBus.getDefault().post(new LoginEvent());
        } else {
            getContext().startActivity(new Intent(getContext(), MessageCentreActivity.class));
        }
    }

    @OnClick(R.id.ll_doc_office)
    void toDocOffice() {

        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            EventBus.getDefault().post(new LoginEvent());
        } else {
            Intent intent = new Intent(context, HomeContainerActivity.class);
            intent.putExtra("fragment", 17);
            startActivity(intent);
        }
    }

    @OnClick(R.id.lay_foods)
    void toDiet() {
        Intent intent = new Intent(context, DietGuideActivity.class);
        startActivity(intent);
    }

    /**
     * Bound to seven ids. The tapped id picks a page path under MALL_DETAIL_URL and a title; an id
     * outside the switch keeps the empty URL and the generic mall title. Example: rl_home_99tm
     * gives the tejia page with the 9.9 sale title. An analytics event is recorded through TCAgent
     * on every tap before the screen opens.
     */
    @OnClick({R.id.rl_home_yybj, R.id.rl_home_dyf, R.id.rl_home_ylqx, R.id.tv_home_afzy, R.id.rl_home_jkcs, R.id.tv_home_sshf, R.id.rl_home_99tm})
    public void toMall(View v) {
        String url = "";
        TCAgent.onEvent(context, "100013", "健康商城");

        Intent intent = new Intent(context, HomeMallWebActivity.class);
        String name = "健康商城";
        String urlPrefix = BaseConstants.MALL_DETAIL_URL;
        switch (v.getId()) {
            case R.id.rl_home_yybj:
                url = urlPrefix + "/bat/bjg.html";
                name = "营养保健";
                break;
            case R.id.rl_home_dyf:
                url = urlPrefix + "/bat/rcxyzd.html";
                name = "大药房";
                break;
            case R.id.rl_home_ylqx:
                url = urlPrefix + "/bat/ylqx.html";
                name = "医疗器械";
                break;
            case R.id.tv_home_afzy:
                url = urlPrefix + "/wap/afzy01.html";
                name = "按方抓药";
                break;
            case R.id.rl_home_jkcs:
                url = urlPrefix + "/bat/jkcs.html";
                name = "健康超市";
                break;
            case R.id.tv_home_sshf:
                url = urlPrefix + "/wap/518ss.html";
                name = "膳食汉方";
                break;
            case R.id.rl_home_99tm:
                url = urlPrefix + "/bat/tejia.html";
                name = "9.9特卖";
                break;

        }
        intent.putExtra("name", name);
        // The extra key is upper-case URL here, unlike the lower-case url given to the other web
        // screens.
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    @OnClick(R.id.ll_fd_fdoc)
    void toFindDoc() {
        // Checks the account through BaseApplication and, when there is none, calls reLogin
        // instead of posting LoginEvent.
        if (BaseApplication.getInstance().getAccountId() == -1) {
            reLogin();
        } else {
            //跳转到找医生页面
            if (Utils.checkLocationPermissions(context, getActivity())) {
                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("ptk", 16);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.train_studio)
    void toTrainStudio() {
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            EventBus.getDefault().post(new LoginEvent());
        } else {
            Intent intent = new Intent(context, HomeContainerActivity.class);
            intent.putExtra("fragment", 11);
            startActivity(intent);
        }
    }

    @OnClick(R.id.linearlayout_stepcount)
    void toHealthThreeSeconds() {
        HealthInfoActivity.jumpThisPage(context);
    }

    private void initListener() {

    }

    /**
     * 图片轮播器
     */
    private ViewPager.OnPageChangeListener homeBannerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Lights the dot for the new page, turns off the one recorded in defaultBannerPosition and
        // records the new index. The modulo maps any pager index onto a dot: with 3 banners, page
        // 4 lights dot 1.
        @Override
        public void onPageSelected(int position) {
            position = position % bannerBeenList.size();
            ll_home_banner_point.getChildAt(position).setEnabled(true);
            ll_home_banner_point.getChildAt(defaultBannerPosition).setEnabled(false);
            defaultBannerPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Runs each time the screen returns. It hands the news list to the scroll view again,
     * refreshes the unread count and recolours the status bar strip transparent over the white set
     * in afterBindView.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
        scrollview.setHomeNewsListView(home_news_list);
        getUnReadedNum();
        ViewGroup contentLayout = (ViewGroup) getActivity().findViewById(android.R.id.content);
        setupStatusBarView(contentLayout,
                Color.parseColor("#00000000"));

        // 设置卡通形象
        if (BATApplication.getInstance().getUserInfo() == null) {
            cartoonView.setImageRes(R.mipmap.ic_cartoon_man_new);
        } else {
            BATApplication.getInstance().getUserInfo().getSex();
            cartoonView.setImageRes(R.mipmap.ic_cartoon_man_new);
        }
    }

    /**
     * On the first call, adds a full-width view as tall as the status bar to the activity's
     * content frame. Later calls only change its colour, so repeated onResume calls never stack
     * strips.
     */
    private void setupStatusBarView(ViewGroup contentLayout, int color) {
        if (mStatusBarView == null) {
            View statusBarView = new View(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context));
            contentLayout.addView(statusBarView, lp);
            mStatusBarView = statusBarView;
        }
        mStatusBarView.setBackgroundColor(color);
    }

    private int getStatusBarHeight(Context context) {
        // Looks up the platform dimen named status_bar_height and returns its size in pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 设置计步服务
     */
    private void setPedometer() {
        // Today's steps are stored under a yyyy-MM-dd key with default "0"; example: a stored
        // "2500" gives currentStep 2500. A non-numeric stored value makes parseInt throw
        // NumberFormatException.
        currentStep = Integer.parseInt(SPUtils.getString(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "0"));
        showStep();
        //开启计步服务
        Intent intent = new Intent(getActivity(), StepService.class);
        // The service is handed today's count as the currentStep extra.
        intent.putExtra("currentStep", currentStep);
        getActivity().startService(intent);
    }

    private void showStep() {
        // calorie is 0.04 per step rounded to two decimals, and energy is calorie / 9 rounded to
        // three. Example: 2500 steps give 100.0 and 11.111. Note that calorie goes to tv_step_fat
        // and energy to tv_step_energy.
        calorie = Math.round(currentStep * 0.04 * 100) / 100.0F;
        energy = Math.round(calorie / 9 * 1000) / 1000.0F;

        tv_step_count.setText(currentStep + "");
        tv_step_fat.setText(calorie + "");
        tv_step_energy.setText(energy + "");
    }

    /**
     * Posted by getUnReadedNum. A total above zero shows the red dot and zero hides it; INVISIBLE
     * keeps the dot's space so the title layout does not shift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMessageEvent event) {
        int i = event.getI();
        LogUtil.i("MessageActivity", "首页EventBus获取消息数：" + i);
        if (i > 0) {
            tv_red_point.setVisibility(View.VISIBLE);
        } else {
            tv_red_point.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. showStep writes to
     * TextViews, so ProgressEvent must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(ProgressEvent event) {
        currentStep = event.progress;
        showStep();
    }

    /**
     * Restarts step counting: the service is stopped, then setPedometer reloads today's stored
     * count and starts it again with that value.
     */
    @Subscribe
    public void onEvent(StepUpdateEvent event) {
        // 重启计步服务
        Intent intent = new Intent(getActivity(), StepService.class);
        getActivity().stopService(intent);
        setPedometer();
    }

    /**
     * Looks for className among at most 100 running services; an empty name or a null context
     * returns false without querying.
     */
    private boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        if (TextUtils.isEmpty(className) || mContext == null) {
            return isRunning;
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(100);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
            if (className.equals(runningServiceInfo.service.getClassName().toString())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Cancels the banner timer, unregisters from EventBus and detaches the scroll view's listeners
     * before super. mHandler is emptied of the pending stop-refresh and then dropped.
     */
    @Override
    public void onDestroy() {
        isStop = true;
        if (timer != null)
            timer.cancel();
        EventBus.getDefault().unregister(this);

        //解除事件监听
        scrollview.setHomeNewsListView(null);
        scrollview.setScrollViewListener(null);
        //解除handler监听
        mHandler.removeCallbacksAndMessages(null);

        mHandler = null;

        super.onDestroy();
    }

    /**
     * Only the first grant result is read. Granted opens the capture screen for a result with
     * request code 0; anything else shows a dialog on how to enable the camera permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent openCameraIntent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(openCameraIntent, 0);
        } else {
            DialogFactory.showMessage3NoTittle(getActivity(), "相机权限开启失败!无法使用扫描功能，请到“设置-授权管理-应用权限管理”中开启健康BAT的相机权限");
        }
    }


    /**
     * Rebuilds ll_healthtest with one inflated row per evaluation, showing its cover and
     * participant count. With an empty list the block is skipped and the old rows stay.
     */
    private void initBanner() {
        if (mEvaluateList != null && mEvaluateList.size() > 0) {
            ll_healthtest.removeAllViews();
            for (int i = 0; i < mEvaluateList.size(); i++) {
                View viewhealthtest = LayoutInflater.from(context).inflate(R.layout.home_layout_health_test, null);
                ImageView iv_healthtest = (ImageView) viewhealthtest.findViewById(R.id.iv_healthtest);
                TextView tv_healthtest_title = (TextView) viewhealthtest.findViewById(R.id.tv_healthtest_title);
                thumbnailImageLoader.displayImage(mEvaluateList.get(i).getThemeCoverImg(), iv_healthtest);
                // Shows the participant count from getEvaluatedCount inside a fixed phrase.
                tv_healthtest_title.setText("已有" + mEvaluateList.get(i).getEvaluatedCount() + "人参与");
                // finalI copies the loop index because the click listener needs an effectively
                // final value.
                int finalI = i;
                viewhealthtest.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Without an account the first evaluation and the third-party ones (which
                        // send the user's phone number) ask for login; the others open directly.
                        if (BaseApplication.getInstance().getAccountId() == -1 && (finalI == 0 || mEvaluateList.get(finalI).getCategory() == -1)) {
                            EventBus.getDefault().post(new ReLoginEvent());
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, HealthTestWebActivity.class);

                            // All other categories open the app server's template page for the
                            // item's ID, with the stored token appended.
                            if (mEvaluateList.get(finalI).getCategory() == -1) {// 第三方评测，跳转到对方的H5
                                intent.putExtra("url", "https://ctms.partner.example/CustomTestPaper/index_917304b8c2a6.html?from=bat&mobile=" + BATApplication.getInstance().getUserInfo().getPhoneNumber());
                                intent.putExtra("isOther", true);
                            } else {
                                intent.putExtra("url", BaseConstants.APP_SERVER_URL + "App/TemplateIndex/" + mEvaluateList.get(finalI).getID() + "?token=" + SPUtils.getString("Token", ""));
                            }
                            intent.putExtra("name", "健康评测");
                            intent.putExtra("newid", mEvaluateList.get(finalI).getID());
                            intent.putExtra("share_title", mEvaluateList.get(finalI).getTheme());
                            startActivity(intent);

                        }

                    }
                });
                ll_healthtest.addView(viewhealthtest);
            }
        }
    }

    /**
     * 课堂培训
     */
    private void showCourseImage() {
        // Builds four fixed tiles for i = 1..4. A tap opens GroupContainerActivity page 24 with
        // the tile's title and i as the category string; the fourth tile's label is left blank.
        ll_online_course.removeAllViews();
        for (int i = 1; i < 5; i++) {
            View layoutcourse = LayoutInflater.from(context).inflate(R.layout.home_layout_course, null);
            ImageView iv_course = (ImageView) layoutcourse.findViewById(R.id.iv_course);
            TextView tv_course_type = (TextView) layoutcourse.findViewById(R.id.tv_course_type);
            String title;
            if (i == 1) {
                tv_course_type.setText("美 容");
                title = "美容";
                iv_course.setImageResource(R.mipmap.img_mrong);
            } else if (i == 2) {
                iv_course.setImageResource(R.mipmap.img_ysheng);
                tv_course_type.setText("养 生");
                title = "养生";
            } else if (i == 3) {
                iv_course.setImageResource(R.mipmap.img_jfei);
                tv_course_type.setText("减 肥");
                title = "减肥";
            } else {
                iv_course.setImageResource(R.mipmap.img_sxing);
                tv_course_type.setText("");
                title = "塑行";
            }
            ll_online_course.addView(layoutcourse);
            int finalI = i;
            String courseTitle = title;
            layoutcourse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 24);
                    intent.putExtra("title", courseTitle);
                    intent.putExtra("category", finalI + "");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 显示热门内容
     */
    private void showPostsList() {
        // size ends up as the smaller of 2 and postList.size(); example: one post fetched gives
        // one row.
        if (postList != null && postList.size() > 0) {
            ll_hot_posts.removeAllViews();
            int size = 2;
            if (postList.size() >= 2) {
                size = 2;
            } else {
                size = postList.size();
            }
            for (int i = 0; i < size; i++) {
                View layoutView = LayoutInflater.from(context).inflate(R.layout.home_layout_hotposts, null);
                TextView tv_posts_name = (TextView) layoutView.findViewById(R.id.tv_posts_name);
                TextView tv_posts_content = (TextView) layoutView.findViewById(R.id.tv_posts_content);
                TextView tv_posts_topic = (TextView) layoutView.findViewById(R.id.tv_posts_topic);
                TextView tv_posts_contment = (TextView) layoutView.findViewById(R.id.tv_posts_contment);
                Post post = postList.get(i);
                tv_posts_name.setText(post.getTitle().toString());
                tv_posts_content.setText(post.getPostContent());
                tv_posts_contment.setText("阅读 " + post.getReadNum());
                tv_posts_topic.setText(post.getUserName() + "");

                ll_hot_posts.addView(layoutView);
                layoutView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SocialContainerActivity.class);
                        intent.putExtra("fragment", 4);
                        intent.putExtra("post", post);
                        intent.putExtra("id", post.getID());
                        context.startActivity(intent);
                    }
                });
            }
        }
        ll_hot_posts.setVisibility(View.GONE);
    }

    /**
     * 展开布局动画
     *
     * @param view
     * @param mHiddenViewMeasuredHeight
     */
    private void animOpen(View view, int mHiddenViewMeasuredHeight) {
        // Makes the view visible first, then grows its height from 0 to the given pixel value.
        view.setVisibility(View.VISIBLE);
        ValueAnimator va = createDropAnim(view, 0, mHiddenViewMeasuredHeight);
        va.start();
    }

    /**
     * Each frame writes the animated int into the view's layout height and reapplies the params to
     * request a new layout. With no duration set, ValueAnimator uses its 300 ms default.
     */
    private ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return va;
    }

    /**
     * 布局完成且滑动结束后，展开第三区域
     */
    private void setViewVisiable() {
        // ll_anf_shans starts gone. A global-layout listener on rl_home_jkcs stays registered and
        // fires on every layout pass. Once ll_health_community is visible and mScrollIsFinished is
        // true, it opens the view after 1 s, and isFirst makes only the first of these delayed
        // runs animate.
        ll_anf_shans.setVisibility(View.GONE);
        Rect firstRect = new Rect();
        rl_home_jkcs.getLocalVisibleRect(firstRect);
        int top = firstRect.top;
        rl_home_jkcs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect localRect = new Rect();
                rl_home_jkcs.getLocalVisibleRect(localRect);
                if (ll_health_community.getVisibility() == View.VISIBLE & mScrollIsFinished) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirst) {
                                // Target height is 110 dp in pixels for this display; example: 330
                                // px at density 3.
                                animOpen(ll_anf_shans, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,
                                        context.getResources().getDisplayMetrics()));
                            }
                            isFirst = false;
                        }
                    }, 1000L);
                }
            }
        });
    }

    /**
     * Dispatches each response by the tag its HttpUtil was built with. Each branch catches and
     * prints its own parse errors, so a malformed response never leaves this method.
     */
    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_EVALUATE_TAG:
                try {
                    // The list is cleared and replaced only by a non-empty parsed list, so the
                    // rows shown always match it.
                    mPosition = 0;
                    Http_GetEvaluateList_Event evaluateList_event = mGson.fromJson(data, Http_GetEvaluateList_Event.class);
                    ArrayList<Http_GetEvaluateList_Event.EvaluateBean> evaluateList = (ArrayList<Http_GetEvaluateList_Event.EvaluateBean>) evaluateList_event.getData();
                    if (evaluateList != null && evaluateList.size() > 0) {
                        mEvaluateList.clear();
                        mEvaluateList = evaluateList;
                        initBanner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case HTTP_GETBANNER_TAG:
                try {
                    HomeBannerBean bannerBean = mGson.fromJson(data, HomeBannerBean.class);
                    // An absent or empty banner list leaves the current banners, dots and timer as
                    // they are.
                    if (bannerBean == null || bannerBean.Data == null || bannerBean.Data.isEmpty()) {
                        break;
                    }
                    if (bannerBeenList != null && bannerBeenList.size() > 0) {
                        bannerBeenList.clear();
                    }
                    // The dot index is reset because initHomeBanner rebuilds the dots with dot 0
                    // lit.
                    defaultBannerPosition = 0;
                    bannerBeenList.addAll(bannerBean.Data);
                    // 重新启动轮播图
                    isStop = false;

                    // The rebuild goes through handler message 2, so initHomeBanner runs on that
                    // handler's thread.
                    Message mes = new Message();
                    mes.what = 2;
                    handler.sendMessage(mes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HTTP_GET_HOT_POSTS:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only the Data array is kept and parsed as List<Post>; the TypeToken supplies
                    // the generic type Gson needs.
                    JSONArray array = jsonObject.optJSONArray("Data");
                    data = array.toString();
                    Type listType = new TypeToken<List<Post>>() {
                    }.getType();
                    postList = mGson.fromJson(data, listType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HTTP_POSTHOTNEWS://首页热门资讯
                try {
                    //切换热门内容
                    HomeNewsVPBean newsVPBean = mGson.fromJson(data, HomeNewsVPBean.class);
                    // The list is replaced, not appended, so each tap on news_home shows a fresh
                    // page.
                    homeNewsList.clear();
                    homeNewsList.addAll(newsVPBean.getResultData().getContent());
                    homeNewsVPAdapter.notifyDataSetChanged();

                    // The bottom reminder footer is added only on the first successful load.
                    if (home_news_list.getFooterViewsCount() == 0) {
                        TextView textView = new TextView(context);
                        textView.setText(R.string.bottom_remind);
                        textView.setLayoutParams(new AbsListView.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(14);
                        textView.setPadding(0, 5, 0, 5);
                        textView.setTextColor(getResources().getColor(R.color.gray_text_bg));
                        home_news_list.addFooterView(textView);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Failed banner requests are ignored. Any other failure hides the spinner 3 s later, on top of
     * the delay already set in onRefresh.
     */
    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case HTTP_GETBANNER_TAG:
                break;
            default:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000L);
                break;
        }
    }

    private void initFlashActivity() {

    }

    private void getCartonVisiable() {
        if (!BaseApplication.getInstance().isAppRunning()) {
            cartoonView.setVisibility(View.VISIBLE);
        } else {
            cartoonView.setVisibility(View.GONE);
        }
    }

    /**
     * 接收显示卡通形象/宣传页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeCoverEvent event) {
        // Shows or hides the cartoon figure on request of whoever posts HomeCoverEvent.
        if (event.isShowKxm()) {
            cartoonView.setVisibility(View.VISIBLE);
        } else {
            cartoonView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取未读消息数
     */
    private void getUnReadedNum() {
        // Runs only when logged in, meaning an account id other than -1 and a stored token. The
        // reply's MsgCount values are summed, stored on the application and posted as
        // NewMessageEvent, which drives the red dot; example: counts 2, 0 and 3 post 5. The -505
        // tag is never read, because this request has its own callback.
        if (BATApplication.getInstance().getAccountId() != -1 && !TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            HttpUtil httpUtils = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    AllMessageListBean allMsgListBean = mGson.fromJson(data, AllMessageListBean.class);
                    int i = 0;
                    for (AllMessageListBean.DataBean item : allMsgListBean.Data) {
                        i = i + item.MsgCount;
                    }
                    BATApplication.getInstance().setUnReadedMsg(i);
                    EventBus.getDefault().post(new NewMessageEvent(i));
                    LogUtil.i(TAG, "未读消息数是：" + i);
                }

                @Override
                public void callError(Throwable e, int tag) {
                    // A failure posts 0, which hides the red dot.
                    EventBus.getDefault().post(new NewMessageEvent(0));
                }
            }, -505);
            String URL = BaseConstants.SERVER_URL + "api/MessagePush/GetAllMessageLst?pageIndex=0&pageSize=" + 10;
            RequestParams params = new RequestParams(URL);
            try {
                httpUtils.get(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d(TAG, "Not yet login,Cann't get Msg");
        }
    }
//点击发现和傍友的时候使用
    @OnClick({R.id.lay_discover, R.id.lay_likeMe})
    public void onClick(View v) {
        // lay_discover always opens the social screen; lay_likeMe opens only when isLogined() is
        // true and does nothing otherwise.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.lay_discover:
                intent = new Intent(context, SocialContainerActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_likeMe:
                if (BATApplication.getInstance().isLogined()) {
                    LikeMeFragment.JumpThisPage(context);
                }
                break;
        }
    }

    private void prestrainWebView() {
        // Sets cache-first loading, JavaScript off, zoom allowed with no on-screen zoom buttons,
        // and a single-column layout. The mall pages are then loaded one after another into the
        // same view.
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);//false，显示
        //预加载商城页面

        //大药房
        mWebview.loadUrl("http://m.mall.example/bat/rcxyzd.html");
        //医疗器械
        mWebview.loadUrl("http://m.mall.example/bat/ylqx.html");
        //健康超市
        mWebview.loadUrl("http://m.mall.example/bat/jkcs.html");
        //营养保健
        mWebview.loadUrl("http://m.mall.example/bat/bjg.html");
        //按方抓药
        mWebview.loadUrl("http://m.mall.example/bat/afzy01.html");
        //膳食汉方
        mWebview.loadUrl("http://m.mall.example/bat/518ss.html");
        //9.9特卖
        mWebview.loadUrl("http://m.mall.example/bat/tejia.html");
    }

}
