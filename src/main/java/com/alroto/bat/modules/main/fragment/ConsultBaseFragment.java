/*
 * Drives the consult home screen: an on-duty banner with animated dots, a pager and a one-row grid
 * of free-clinic doctors, a fixed department grid and a drawer that slides up and down. When the
 * page is both resumed and visible, it requests the free-clinic doctor list and restarts the 500
 * ms dot loop in mHandler; pausing, hiding or destroying the page stops the loop. callBack parses
 * the reply into yizhenDatas, fills the grid and copies the list into mDataList, which
 * OrderVpAdapter reads; up to two doctors use viewPager and three or more use loopViewPager.
 * Clicks open other screens with intent extras, after checks on the account id and stored token.
 */
package com.alroto.bat.modules.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.consult.Bean.ConsultOrderBean;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.ZbDoctorActivity;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.modules.consult.fragment.DocListFragment;
import com.alroto.bat.modules.consult.fragment.VpYzDoctorFragment;
import com.alroto.bat.modules.consult.view.LoopViewPager;
import com.alroto.bat.modules.consult.view.ZoomOutPageTransformer;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Acts as its own network callback (responses are routed by integer tag), page-change listener and
 * touch listener for the non-looping pager.
 */
@NBSInstrumented
public class ConsultBaseFragment extends BaseFragment implements NetWorkCallBack, ViewPager.OnPageChangeListener, View.OnTouchListener {
    /**
     * Request tags passed to HttpUtil and returned to callBack and callError, where they choose
     * the handling branch; callBack handles only this tag.
     */
    private static final int TODAY_CONSULT_DOCTOR_request = 1001;
    /**
     * Tag used by initGetOrderList; callBack has no case for it and callError's case does nothing,
     * so its reply has no effect here.
     */
    private static final int FIRST_GET = 1003;
    /**
     * Message code for mHandler's dot loop; every start or stop goes through removeMessages or
     * sendEmptyMessage with this value.
     */
    private final int START_DOT = 1;
    @Bind(R.id.lvp_consult)
    LoopViewPager loopViewPager;
    @Bind(R.id.vp_consult)
    ViewPager viewPager;

    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.rl_consult_vp_container)
    RelativeLayout rl_vp_container;
    @Bind(R.id.tv_doc_name)
    TextView tv_doc_name;
    @Bind(R.id.drawer)
    LinearLayout drawerLayout;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.change_view_to_bottom)
    ImageView changeViewToBottom;
    @Bind(R.id.change_view_to_bottom_layout)
    LinearLayout changeViewToBottomLayout;
    @Bind(R.id.change_view_to_top)
    ImageView changeViewToTop;
    @Bind(R.id.yizhen_gridview)
    GridView yizhenGridView;
    @Bind(R.id.keshi_gridview)
    GridView keshiGridView;
    @Bind(R.id.today_consult_doctor_layout)
    LinearLayout todayConsultDoctorLayout;


    /**
     * Rebuilt on each excFreeDoctorList call with at least one doctor; onTouch checks it for null
     * because it stays unset until then.
     */
    private OrderVpAdapter mAdapter;
    public static List<String> channelList = new ArrayList<>();
    private Dialog loadingDialog;
    /**
     * Pages shown by OrderVpAdapter; excFreeDoctorList clears and refills it before creating the
     * adapter, since the adapter's getCount and getItem read it directly.
     */
    private List<Http_GetFreeDocList_Event.DataEntity> mDataList = new ArrayList<>();
    private Gson mGson = new Gson();
    /**
     * Replaced by the parsed reply in callBack; the grid adapter gets its contents through
     * replaceAll.
     */
    private List<Http_GetFreeDocList_Event.DataEntity> yizhenDatas;
    private List<KeshiData> keshiDatas;
    private QuickAdapter<Http_GetFreeDocList_Event.DataEntity> yizhenAdapter;
    private QuickAdapter<KeshiData> keshiAdapter;
    /**
     * Parallel to textDatas: index i gives the icon and the name of the same department grid cell.
     * The last entry is the cell whose click opens the full department list.
     */
    private int[] iconDatas = new int[]{R.mipmap.icon_qkylk, R.mipmap.icon_ek, R.mipmap.icon_pfk, R.mipmap.icon_kfyxk, R.mipmap.icon_nk,
            R.mipmap.icon_zl, R.mipmap.icon_ck, R.mipmap.icon_wk, R.mipmap.icon_kqemk, R.mipmap.icon_zyk, R.mipmap.icon_jzyxk,R.mipmap.icon_gd};
    private String[] textDatas = new String[]{"全科医疗科", "儿科", "皮肤科","康复医学科", "内科", "肿瘤科", "妇产科", "外科", "口腔科", "中医科", "急诊医学科","更多"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult_base;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Keeps up to 30 pages on each side alive, so looping pages are not rebuilt while swiping
        // back and forth.
        loopViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        loopViewPager.setOffscreenPageLimit(30);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setOffscreenPageLimit(2);
        // Passes each touch on the surrounding container to both pagers, so a swipe beside the
        // visible page still scrolls whichever pager is showing. The non-short-circuit | makes
        // sure both pagers get the event even when the first one consumes it.
        rl_vp_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return loopViewPager.dispatchTouchEvent(motionEvent)|viewPager.dispatchTouchEvent(motionEvent);
            }
        });
        // A swipe on the empty state shakes the view instead of clicking. For example, down at
        // (100,100) and up at (100,170) gives dy = 70, which is over 50, so it shakes and returns
        // true and onNoDataClick does not fire. A tap returns false and reaches the click
        // listener. The handler shares x1, y1, x2 and y2 with the other touch handlers.
        llNoData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    LogUtil.e("lxg", "MathY:" + Math.abs(y1 - y2) + ",MathX:" + Math.abs(x1 - x2));
                    if (Math.abs(y1 - y2) > 50 || Math.abs(x1 - x2) > 50) {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                        llNoData.startAnimation(animation);
                        return true;
                    }
                }
                return false;
            }
        });
        initFindDoctorConsult();

    }

    private void initFindDoctorConsult() {
        initYizhenGridView();
        initKeshiGridView();
        // Tapping the open drawer slides it up by its own height while fading it out over 800 ms.
        drawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the drawer for exactly the animation length, so a second tap cannot
                // restart the hide animation partway through.
                drawerLayout.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawerLayout.setEnabled(true);
                    }
                }, 800);

                // Moves the view in Y from 0 to -1 times its own height, that is, straight up out
                // of place, with X unchanged.
                TranslateAnimation translateAnimationHind = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, -1f);
                AlphaAnimation alphaAnimationHind = new AlphaAnimation(1, 0f);
                AnimationSet animationSetHind = new AnimationSet(true);
                animationSetHind.addAnimation(translateAnimationHind);
                animationSetHind.addAnimation(alphaAnimationHind);
                animationSetHind.setDuration(800);//设置动画的间隔时间
                drawerLayout.startAnimation(animationSetHind);
                drawerLayout.setVisibility(View.GONE);
            }
        });
        // Opens the doctor search screen; the DATA_FRAGMENT extra selects what ContainerActivity
        // shows, and moduleName, startTime and moduleId are passed along with it.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "找医生");
                intent.putExtra("moduleName", "咨询-找医生咨询");
                intent.putExtra("startTime", CommonUtils.getTime());
                intent.putExtra("moduleId", 3);
                context.startActivity(intent);
            }
        });
        // Reopens the drawer from the bottom handle when the finger ends no more than 5 px above
        // where it went down. For example, down at y = 200 and up at y = 260 gives -60, which is
        // below 5, so the drawer shows; up at y = 150 gives 50, so nothing happens. The handler
        // always returns true, which is needed so that it receives the ACTION_UP after the
        // ACTION_DOWN.
        changeViewToBottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    LogUtil.e("lxg", "MathY:" + Math.abs(y1 - y2) + ",MathX:" + Math.abs(x1 - x2));
                    if (y1 - y2 < 5) {
                        // The reverse of the hide animation: the view starts one own-height above
                        // its place and moves down to 0 while fading from 0 to 1.
                        TranslateAnimation translateAnimationShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0.00f);
                        AlphaAnimation alphaAnimationShow = new AlphaAnimation(0, 1);
                        AnimationSet animationSetShow = new AnimationSet(true);
                        animationSetShow.addAnimation(translateAnimationShow);
                        animationSetShow.addAnimation(alphaAnimationShow);
                        animationSetShow.setDuration(800);//设置动画的间隔时间
                        drawerLayout.setAnimation(animationSetShow);
                        drawerLayout.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        });

        // Hides the drawer with the same slide-up and fade as a tap on the drawer, but without the
        // 800 ms disable.
        changeViewToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TranslateAnimation translateAnimationHind = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, -1f);
                AlphaAnimation alphaAnimationHind = new AlphaAnimation(1, 0.0f);
                AnimationSet animationSetHind = new AnimationSet(true);
                animationSetHind.addAnimation(translateAnimationHind);
                animationSetHind.addAnimation(alphaAnimationHind);
                animationSetHind.setDuration(800);//设置动画的间隔时间
                drawerLayout.startAnimation(animationSetHind);
                drawerLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initYizhenGridView() {
        yizhenDatas = new ArrayList<>();
        // One loader is shared by every grid cell, and icon_ssmr is passed to it as its image
        // resource.
        final ThumbnailImageLoader circleLoader = new ThumbnailImageLoader(context, R.mipmap.icon_ssmr, -1);
        // Starts with no items; callBack fills it through replaceAll once the doctor list arrives.
        yizhenAdapter = new QuickAdapter<Http_GetFreeDocList_Event.DataEntity>(context, R.layout.item_today_consult_doctor) {
            @Override
            protected void convert(BaseAdapterHelper helper, Http_GetFreeDocList_Event.DataEntity item) {
                // The photo is loaded only when the entry has a user object; the name, title and
                // department text are always set.
                if (item.getUser() != null) {
                    circleLoader.displayImage(item.getUser().getPhotoUrl(), (ImageView) helper.getView(R.id.photo));
                }
                helper.setText(R.id.name, item.getDoctorName());
                helper.setText(R.id.desc, item.getTitle());
                helper.setText(R.id.keshi, item.getDepartmentName());
            }
        };
        yizhenGridView.setAdapter(yizhenAdapter);
        yizhenGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("isFree", true);
                // Maps the tapped cell to its doctor through the adapter, so the position and the
                // data stay in step after replaceAll.
                intent.putExtra("docId", yizhenAdapter.getItem(position).getDoctorID());
                intent.putExtra("title", "义诊咨询");
                intent.putExtra("isTuWen", true);
                intent.putExtra("moduleName", "咨询-义诊咨询");
                intent.putExtra("startTime", CommonUtils.getTime());
                intent.putExtra("moduleId", 3);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Lays the doctor grid out as one horizontal row: numColumns equals the doctor count, and the
     * total width is 172 dp per doctor around 168 dp columns. For 3 doctors at density 2.0:
     * allWidth = (int)(172*3*2) = 1032 px and itemWidth = (int)(168*2) = 336 px. callBack only
     * calls this with a count above 0, and getActivity() must be attached.
     * LinearLayout.LayoutParams assumes the grid sits inside a LinearLayout.
     */
    private void setYizhenGridViewWidth(int yizhenDataCount) {
        // 获得机器的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int allWidth = (int) (172 * yizhenDataCount * density);
        int itemWidth = (int) ((168) * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        yizhenGridView.setLayoutParams(params);
        yizhenGridView.setColumnWidth(itemWidth);
        yizhenGridView.setNumColumns(yizhenDataCount);
        yizhenGridView.setHorizontalSpacing(1); // 间距
    }

    private void initKeshiGridView() {
        keshiDatas = new ArrayList<KeshiData>();
        // Builds one KeshiData per icon; the loop is bounded by iconDatas.length, so textDatas
        // must have at least as many entries.
        for (int i = 0; i < iconDatas.length; i++) {
            KeshiData data = new KeshiData();
            data.setIcon(iconDatas[i]);
            data.setName(textDatas[i]);
            keshiDatas.add(data);
        }

        keshiAdapter = new QuickAdapter<KeshiData>(context, R.layout.item_find_doctor_consult,keshiDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, KeshiData item) {
                helper.setImageResource(R.id.icon, item.getIcon());
                helper.setText(R.id.text, item.getName());
            }
        };
        keshiGridView.setAdapter(keshiAdapter);
        keshiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell, position 11 of 12, opens the full department list. Any other cell
                // opens a doctor list filtered by that cell's department name, passed under
                // DocListFragment.DATA_DEPTNAME.
                if (position == keshiAdapter.getCount() - 1) {
                    Intent intent = new Intent(context, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "科室列表");
                    intent.putExtra("moduleName", "咨询-选择科室-更多");
                    intent.putExtra("startTime", CommonUtils.getTime());
                    intent.putExtra("moduleId", 3);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "医生列表");
                    intent.putExtra(DocListFragment.DATA_DEPTNAME, keshiAdapter.getItem(position).getName());
                    intent.putExtra("moduleName", "咨询-选择科室");
                    intent.putExtra("startTime", CommonUtils.getTime());
                    intent.putExtra("moduleId", 3);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void initGetOrderList() {
        // An account id of -1 means no logged-in account; in that case the empty state is shown
        // and no request is sent.
        if (BATApplication.getInstance().getAccountId() == -1) {
            llNoData.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            loopViewPager.setVisibility(View.GONE);
        } else {
            // Asks for the first 50 paid consults of the user; the reply returns under FIRST_GET.
            HttpUtil client = new HttpUtil(context, this, FIRST_GET);
            try {
                client.get(new RequestParams(BaseConstants.SERVER_URL +
                        "/api/NetworkMedical/GetUserConsults" +
                        "?CurrentPage=1" +
                        "&pageSize=50" +
                        "&consultType=null" +
                        "&keyWord=" +
                        "&IsPayed=true"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取免费咨询医生列表
     */
    private void getFreeConsultList() {

        // The tag sends the reply to the TODAY_CONSULT_DOCTOR_request case of callBack or
        // callError. It requests page 1 with 10 doctors. An exception from building or sending the
        // request is only printed, so the section keeps its previous state.
        HttpUtil httpUtil = new HttpUtil(context, this, TODAY_CONSULT_DOCTOR_request);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetFreeClinicDoctors" + "?pageIndex=1&pageSize=10&date=null"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments inside a pager are resumed even when off screen, so the work runs only when
        // the page is also visible. setUserVisibleHint covers the other order, where the page
        // becomes visible after it was resumed. Removing before sending leaves a single dot-loop
        // chain.
        if (getUserVisibleHint()) {
            getFreeConsultList();
            mHandler.removeMessages(START_DOT);
            mHandler.sendEmptyMessage(START_DOT);
            initStatusBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed()) {
            if (isVisibleToUser) {
                getFreeConsultList();
                mHandler.removeMessages(START_DOT);
                mHandler.sendEmptyMessage(START_DOT);
                initStatusBar();
            } else {
                // Hiding a resumed page stops the dot loop; the request is made again the next
                // time the page becomes visible.
                mHandler.removeMessages(START_DOT);
            }


        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the dot loop so no messages update the banner while the page is paused.
        mHandler.removeMessages(START_DOT);
    }

    private void initStatusBar() {
        // Reapplies a white status bar inside the activity's content view each time this page
        // becomes visible; this needs an attached activity.
        ViewGroup contentLayout = (ViewGroup) getActivity().findViewById(android.R.id.content);
        StatusBarUtil.setupStatusBarView(contentLayout, Color.parseColor("#ffffff"), getActivity());
    }

    @Override
    public void onDestroy() {
        // Removes pending dot messages before the fragment is destroyed, so the handler, which
        // holds a reference to the fragment, stops calling showDot.
        mHandler.removeMessages(START_DOT);
        super.onDestroy();
    }

    @OnClick(R.id.ll_titleBar_left)
    void jumpToHome() {
        // Assumes the host is MainActivity; with any other host this cast throws. When isBackup is
        // set, the activity is finished; otherwise MainActivity switches its pager to item 0.
        if (((MainActivity) getActivity()).isBackup) {
            getActivity().finish();
        } else {
            ((MainActivity) getActivity()).setViewPagerItem(0);
        }
    }

    @OnClick(R.id.iv_jumpto_consult)
    void jumpToConsult() {
        // A user who is not logged in triggers a ReLoginEvent. A logged-in user is sent to the
        // consult orders screen only when CAN_CONSULT is set; otherwise the tap does nothing.
        if (!isLogin()) {
            EventBus.getDefault().post(new ReLoginEvent());
        } else if (BaseApplication.CAN_CONSULT) {
            Intent intent = new Intent(context, PersonCenterActivity.class);
            intent.putExtra("fragment", 20);
            intent.putExtra("moduleName", "咨询-咨询订单");
            intent.putExtra("startTime", CommonUtils.getTime());
            intent.putExtra("moduleId", 3);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.rl_write_record)
    void jumpToRecord() {
        // Same test as isLogin() but negated; here a logged-out user goes to login() instead of a
        // posted ReLoginEvent.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            login();
        } else {
            Intent intent = new Intent(getContext(), ContainerActivity.class);
            intent.putExtra("DATA_FRAGMENT", "填写病情单");
            intent.putExtra("moduleName", "咨询-填写问诊单");
            intent.putExtra("startTime", CommonUtils.getTime());
            intent.putExtra("moduleId", 3);
            intent.putExtra("isFree", true);
            intent.putExtra("title", getString(R.string.wenzhen_information));
            intent.putExtra("isTuWen", true);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case TODAY_CONSULT_DOCTOR_request:
                try {
                    DialogUtils.closeDialog(loadingDialog);
                    try {
                        Gson mGson = new Gson();
                        Http_GetFreeDocList_Event yizhenEvent = mGson.fromJson(data, Http_GetFreeDocList_Event.class);
                        yizhenDatas = yizhenEvent.getData();
                        // The doctor section is shown only when the list is non-null and
                        // non-empty, an account is logged in and CAN_CONSULT is set. For example,
                        // 3 doctors with a valid account fill the grid at 3 columns and use
                        // loopViewPager; an empty list hides the section and shows the empty
                        // state.
                        if (yizhenDatas != null && BATApplication.getInstance().getAccountId() != -1&&yizhenDatas.size()!=0&&BaseApplication.CAN_CONSULT) {
                            todayConsultDoctorLayout.setVisibility(View.VISIBLE);
                            yizhenAdapter.replaceAll(yizhenDatas);
                            setYizhenGridViewWidth(yizhenDatas.size());
                            excFreeDoctorList(yizhenDatas);
                        } else {
                            todayConsultDoctorLayout.setVisibility(View.GONE);
                            switchNoDataStatus();
                        }
                    } catch (Exception e) {
                        ToastUtil.show(context, R.string.net_error);
                        LogUtil.e("Error", e.toString());
                        todayConsultDoctorLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case FIRST_GET:
                break;
            case TODAY_CONSULT_DOCTOR_request:
                DialogUtils.closeDialog(loadingDialog);
                todayConsultDoctorLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        position++;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Touch start and end points shared by the llNoData, drawer-handle and pager touch handlers;
     * each gesture overwrites them on ACTION_DOWN and ACTION_UP.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * Registered only on viewPager, in the two-or-fewer branch. It acts only when there is exactly
     * one page: a drag of more than 50 px on either axis shakes the pager, since there is nothing
     * to scroll to. Returning false lets the pager still handle the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (mAdapter != null && mAdapter.getCount() == 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                x1 = event.getX();
                y1 = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                x2 = event.getX();
                y2 = event.getY();
                LogUtil.e("lxg", "MathY:" + Math.abs(y1 - y2) + ",MathX:" + Math.abs(x1 - x2));
            }
            switch (v.getId()) {
                case R.id.vp_consult:
                    if (event.getAction() == MotionEvent.ACTION_UP && (Math.abs(y1 - y2) > 50 || Math.abs(x1 - x2) > 50)) {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                        viewPager.startAnimation(animation);
                    }
                    break;
            }
        }

        return false;
    }

    /**
     * Copies the entries into mDataList, so later changes to yizhenDatas do not change the pages.
     * Zero entries show the empty state, one or two use the plain viewPager, and three or more use
     * loopViewPager. For example, 2 doctors give a non-looping adapter with 2 pages. A new adapter
     * is created on every call, and exceptions are only logged.
     */
    private void excFreeDoctorList(List<Http_GetFreeDocList_Event.DataEntity> been) {
        mDataList.clear();
        mDataList.addAll(been);
        try {
            if (mDataList.size() == 0) {
                switchNoDataStatus();
            } else if (mDataList.size() <= 2) {
                llNoData.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                loopViewPager.setVisibility(View.GONE);
                // Uses the child fragment manager because each page is a fragment nested inside
                // this one.
                mAdapter = new OrderVpAdapter(getChildFragmentManager(), false);
                viewPager.setAdapter(mAdapter);
                viewPager.addOnPageChangeListener(this);
                viewPager.setOnTouchListener(ConsultBaseFragment.this);
            } else {
                llNoData.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                loopViewPager.setVisibility(View.VISIBLE);
                mAdapter = new OrderVpAdapter(getChildFragmentManager(), true);
                loopViewPager.setAdapter(mAdapter);
                loopViewPager.addOnPageChangeListener(this);
            }
        } catch (Exception e) {
            LogUtil.i("lxg", e.getMessage());
        }
    }

    @OnClick(R.id.ll_no_data)
    void onNoDataClick(View v) {
        // A user who is not logged in gets a ReLoginEvent; a logged-in user opens the on-duty
        // doctor screen.
        if (!isLogin()) {
            EventBus.getDefault().post(new ReLoginEvent());
        } else {
            ZbDoctorActivity.startActivity(getContext());
        }
    }

    /**
     * Shows the empty state and hides both pagers, so at most one of the three is visible.
     */
    private void switchNoDataStatus() {
        llNoData.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        loopViewPager.setVisibility(View.GONE);
    }

    /**
     * Logged in means an account id other than -1 and a non-empty stored Token; both must hold.
     */
    private boolean isLogin() {
        return BATApplication.getInstance().getAccountId() != -1
                && !TextUtils.isEmpty(SPUtils.getString("Token", ""));
    }


    private void reSetTime(ConsultOrderBean bean) {
    }


    /**
     * Dot count for the next banner update, cycling 1, 2, 3, 1; preString is the fixed text before
     * the dots.
     */
    int number = 1;
    String preString = "值班医生正在为您服务";

    // Animates the trailing dots of the on-duty doctor text every 500 ms
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_DOT:
                    showDot();
                    // Clears any other queued START_DOT before posting the next one, so exactly
                    // one message stays pending while the loop runs.
                    mHandler.removeMessages(START_DOT);
                    mHandler.sendEmptyMessageDelayed(START_DOT, 500);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adds number dots to the text and then advances the count: 1 gives "." and becomes 1%3+1 = 2,
     * 2 gives ".." and becomes 3, and 3 gives "..." and becomes 3%3+1 = 1.
     */
    private void showDot() {
        String str = "";
        for (int i = 0; i < number; i++) {
            str += ".";
        }
        number = number % 3 + 1;
        tv_doc_name.setText(preString + str);
    }

    /**
     * Supplies one VpYzDoctorFragment per entry of mDataList. As a state adapter, it destroys
     * off-screen page fragments and keeps only their saved state.
     */
    public class OrderVpAdapter extends FragmentStatePagerAdapter {
        private boolean isLoop = false;

        public OrderVpAdapter(FragmentManager fm, boolean isLoop) {
            super(fm);
            this.isLoop = isLoop;
        }

        @Override
        public Fragment getItem(int position) {
            LogUtil.i("lxg", position + "");
            Fragment fragment = null;
            if (isLoop) {
                // In loop mode the pager position is converted by LoopViewPager.toRealPosition,
                // with getCount() passed in, before indexing mDataList.
                position = LoopViewPager.toRealPosition(position, getCount());
            }
            fragment = VpYzDoctorFragment.newInstance(mDataList.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            // Reads the shared list directly, so mDataList must be filled before this adapter is
            // set on a pager.
            return mDataList.size();
        }
    }

    /**
     * One department cell: a drawable resource id and the name shown under it, also passed as the
     * department filter when clicked.
     */
    public class KeshiData {
        private int icon;
        private String name;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
