/*
 * Shows a training programme's detail screen. It reads the template id, image, title and joined
 * flag from the host activity's intent, then requests the details and fills the header, step list,
 * check-in avatars, related programmes, recommended products and a three-page check-in calendar
 * from the reply. Server replies return through callBack and callError, dispatched by request tag.
 * Joining, checking in and the reminder switch each send a request and update the screen when it
 * succeeds. The switch state is mirrored into local notifications and into a per-template boolean
 * in shared preferences. initPage writes check-in days into the pages created by initCalendar, so
 * those pages must exist when the details reply is handled.
 */
package com.alroto.bat.modules.study.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.alroto.bat.MyJPushReceiver;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.CanotSlidingViewpager;
import com.alroto.bat.modules.home.view.MyListView;
import com.alroto.bat.modules.main.bean.ProgrammejoinCountEvent;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.adapter.ClockCalendarFragmentAdapter;
import com.alroto.bat.modules.study.adapter.RecommendProductAdapter2;
import com.alroto.bat.modules.study.bean.ClockDay;
import com.alroto.bat.modules.study.bean.ProgrammeDeltailBean;
import com.alroto.bat.modules.study.event.ClockCalendarEvent;
import com.alroto.bat.modules.study.event.StudyHttpEvent;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.BaseRecyclerViewAdapter;
import com.alroto.bat.views.RecyclerViewHolder;
import com.alroto.bat.views.switchbutton.SwitchButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 功能：方案详情界面
 */
public class ProgrammeDeltailsFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Request tags given to HttpUtil and switched on in callBack and callError. The values only
     * need to differ from one another.
     */
    private static final int PROGRAMME_DELTAIL = 1;
    private static final int CLOCK_IN = 3;
    private static final int INSERT_PROGRAMME = 10086;
    @Bind(R.id.iv_head_bg)
    ImageView iv_head_bg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_people_num)
    TextView tvPeopleNum;
    @Bind(R.id.tv_execute_essential)
    TextView tvExecuteEssential;
    @Bind(R.id.tv_solutionsthat)
    TextView tvSolutionsthat;
    @Bind(R.id.tv_clockIn_apostrophe)
    TextView tv_clockIn_apostrophe;
    @Bind(R.id.lay_solutionsthat)
    LinearLayout laySolutionsthat;
    @Bind(R.id.tv_clockIn_num)
    TextView tvClockInNum;
    @Bind(R.id.lay_clockIn)
    LinearLayout layClockIn;
    @Bind(R.id.lv_programmeLst)
    MyListView lvProgrammeLst;
    @Bind(R.id.recyclerView_correlation_programme)
    RecyclerView recyclerViewCorrelationProgramme;
    @Bind(R.id.recommend_products)
    RecyclerView recommendProducts;
    @Bind(R.id.btn_bottom)
    Button btnBottom;
    @Bind(R.id.btn_join)
    Button btnJoin;
    @Bind(R.id.framelayout_portrait)
    FrameLayout framelayout_portrait;
    @Bind(R.id.ratelayout_head)
    RelativeLayout ratelayout_head;
    @Bind(R.id.calendar_viewpager)
    CanotSlidingViewpager calendar_viewpager;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.switch_clock)
    SwitchButton switchClock;
    @Bind(R.id.switch_clock_layout)
    RelativeLayout switchClockLayout;
    private PopupWindow popupWindow;
    /**
     * Taken from the intent. initPage reads it so it does not apply the joined layout a second
     * time.
     */
    private boolean isJoined;
    private Dialog mLoadingDialog;
    private ProgrammeDeltailBean programmeDeltailBean;
    /**
     * Set from the intent, or -1 when the extra is absent. It also forms the push-flag key and the
     * notification ids.
     */
    private int templateID;
    private String templateImage;
    /**
     * Always three pages: previous, current and next month. Index 1 is the one shown at rest.
     */
    private List<CalendarFragment> calendarFragments;
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 milliseconds, one day.
     */
    public final long oneDayTimeMillis = 1000 * 60 * 60 * 24;
    /**
     * The page last reported by onPageSelected. It is compared with the pager's item once
     * scrolling stops.
     */
    private int currentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_programme_deltail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent receives calendar events only
        // while the fragment lives.
        EventBus.getDefault().register(this);
        templateID = getActivity().getIntent().getIntExtra("templateID", -1);
        templateImage = getActivity().getIntent().getStringExtra("templateImage");
        String remark = getActivity().getIntent().getStringExtra("remark");
        isJoined = getActivity().getIntent().getBooleanExtra("isJoined", false);
        // The title from the intent shows right away; initPage replaces it with the server's
        // remark.
        tvTitle.setText(remark);
        if (isJoined) {
            changeUiJoined();
        }
        // The switch takes taps only once initPage has the details it sends and schedules.
        switchClock.setClickable(false);
        // The mipmap is shown until the header image loads.
        ImageUtils.displayImage(templateImage, iv_head_bg, R.mipmap.bg_consultation_select);
        // The details request and the calendar setup both start here, before any server data is
        // available.
        getDeltails();
        initCalendar();
    }

    private void getDeltails() {
        // The reply arrives in callBack with tag PROGRAMME_DELTAIL. callError has no case for this
        // tag, so a failed load leaves the intent values on screen and the switch not clickable.
        HttpUtil httpUtil = new HttpUtil(context, this, PROGRAMME_DELTAIL);
        StudyHttpEvent.getProgrammeDeltails(httpUtil, templateID);
    }

    /**
     * Fills the screen from the parsed bean. The server title replaces the one from the intent. If
     * the server reports the user already joined but the intent did not, the joined layout is
     * applied here.
     */
    private void initPage() {
        setClockedDay(programmeDeltailBean.getClockInTimeList());
        if (programmeDeltailBean != null) {

            switchClock.setClickable(true);
            // With isFlag set, the switch shows as on and notifications are scheduled. addAlarm
            // returns early if this template's push flag is already true.
            if (programmeDeltailBean.isIsFlag()) {
                switchClock.setChecked(true);
                addAlarm(programmeDeltailBean.getProgrammeLst());
            }
            tvTitle.setText(programmeDeltailBean.getRemark());
            tvPeopleNum.setText(programmeDeltailBean.getJoinCount() + "人已参加");
            tvSolutionsthat.setText(programmeDeltailBean.getSolutionsThat());
            tvClockInNum.setText(programmeDeltailBean.getALLClockInCount() + "次打卡");
            if (programmeDeltailBean.isIsSelected() && !isJoined) {
                changeUiJoined();
            }
            // A false isIsCanClockIn means today's check-in is done, so the bottom button takes
            // the completed style and text.
            if (!programmeDeltailBean.isIsCanClockIn()) {
                btnBottom.setBackgroundResource(R.drawable.button_selector_click);
                btnBottom.setText(getResources().getString(R.string.completion_task));
            }
            // Each section builder reads its own list from the bean.
            iniTexecuteEssential(programmeDeltailBean.getPlanLst());
            initClockPortraits(programmeDeltailBean.getClockInList());
            initProgrammeList(programmeDeltailBean.getProgrammeLst());
            initCorrelationProgramme(programmeDeltailBean.getRelevantSolutionList());
            recommendProducts.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recommendProducts.setAdapter(new RecommendProductAdapter2(getActivity(), programmeDeltailBean.getProductList()));
        }
    }


    /**
     * Sends the requested reminder state to the server. The result comes to this anonymous
     * callback and not to the fragment's tag switch.
     */
    private void IsAlarmClock(final boolean isOpen) {
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/trainingteacher/IsAlarmClock");
        // Takes the id from the loaded bean rather than from templateID.
        requestParams.addQueryStringParameter("templateID", programmeDeltailBean.getID() + "");
        requestParams.addQueryStringParameter("isFlag",isOpen + "");
        try {
            new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    // On success the local notifications follow the state that was sent:
                    // off removes them, on schedules them.
                    if (!isOpen) {
                        removeAlarm();
                    } else {
                        addAlarm(programmeDeltailBean.getProgrammeLst());
                    }
                    // Unlocks the switch that onViewClicked locked before sending.
                    switchClock.setClickable(true);
                }

                @Override
                public void callError(Throwable e, int tag) {
                    ToastUtil.show(context, e.getMessage());
                    // Inverts the checked state to undo the tap, then re-enables the switch.
                    switchClock.setChecked(!switchClock.isChecked());
                    switchClock.setClickable(true);
                }
            }).get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClockedDay(List<ProgrammeDeltailBean.ClockInTimeListBean> clockInTimeList) {
        List<ClockDay> days = new ArrayList<>();
        // Converts each server check-in time into a ClockDay. An empty list gives every page an
        // empty list.
        for (ProgrammeDeltailBean.ClockInTimeListBean clockInTime : clockInTimeList) {
            days.add(new ClockDay(clockInTime.getClockedTime()));
        }

        // Every page gets the same list, so each can mark the days that fall in the month it
        // shows.
        calendarFragments.get(0).setClockDates(days);
        calendarFragments.get(1).setClockDates(days);
        calendarFragments.get(2).setClockDates(days);
    }


    /**
     * Builds a three-page pager that acts as an endless month view. It starts on the middle page.
     * When a swipe settles on page 0 or 2, every page moves one month back or forward, and the
     * pager jumps back to page 1. Example: swiping from page 1 to page 2 leaves currentPosition at
     * 2 when idle, so all pages call nextMonth and page 1 now shows the next month.
     */
    private void initCalendar() {

        calendarFragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CalendarFragment calendarFragment = new CalendarFragment();
            Bundle bundle = new Bundle();
            // Each page receives its index under "position".
            bundle.putInt("position", i);
            calendarFragment.setArguments(bundle);
            calendarFragments.add(calendarFragment);
        }
        calendar_viewpager.setAdapter(new ClockCalendarFragmentAdapter(getChildFragmentManager(), calendarFragments));
        calendar_viewpager.setCurrentItem(1);
        calendar_viewpager.setFocusable(false);
        calendar_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // State 0 is SCROLL_STATE_IDLE. The equality check acts only when the pager has
                // settled on the page that was selected.
                if (state == 0 && currentPosition == calendar_viewpager.getCurrentItem()) {
                    if (currentPosition == 0) {
                        calendarFragments.get(0).lastMonth();
                        calendarFragments.get(1).lastMonth();
                        calendarFragments.get(2).lastMonth();
                    }
                    if (currentPosition == 2) {
                        calendarFragments.get(0).nextMonth();
                        calendarFragments.get(1).nextMonth();
                        calendarFragments.get(2).nextMonth();
                    }
                    // Without animation the return to the middle page does not show as a second
                    // swipe.
                    calendar_viewpager.setCurrentItem(1, false);
                }
            }
        });
    }


    /**
     * 控制日历滑动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClockCalendarEvent event) {

        // The month arrows animate to an edge page. The idle handler in initCalendar then shifts
        // the months and recenters the pager.
        if (event.action == ClockCalendarEvent.Action.NEXT_MONTH) {
            calendar_viewpager.setCurrentItem(2, true);
        }
        if (event.action == ClockCalendarEvent.Action.LAST_MONTH) {
            calendar_viewpager.setCurrentItem(0, true);
        }

        // These events are passed straight to the pager's setScrollbleLet and setScrollbleRight
        // switches.
        if (event.action == ClockCalendarEvent.Action.FORBID_SCROLLBLELET) {
            calendar_viewpager.setScrollbleLet(false);
        }
        if (event.action == ClockCalendarEvent.Action.SCROLLBLELET) {
            calendar_viewpager.setScrollbleLet(true);
        }

        if (event.action == ClockCalendarEvent.Action.FORBID_SCROLLRIGHT) {
            calendar_viewpager.setScrollbleRight(false);
        }
        if (event.action == ClockCalendarEvent.Action.SCROLLRIGHT) {
            calendar_viewpager.setScrollbleRight(true);
        }

    }

    /**
     * Shows the reminder switch, the essentials link and the check-in button, and hides the join
     * button and the solutions section.
     */
    private void changeUiJoined() {
        switchClockLayout.setVisibility(View.VISIBLE);
        btnJoin.setVisibility(View.GONE);
        tvExecuteEssential.setVisibility(View.VISIBLE);
        laySolutionsthat.setVisibility(View.GONE);
        btnBottom.setVisibility(View.VISIBLE);
        btnBottom.setBackgroundResource(R.drawable.gradient_btn_click);
        // New params replace the header's own, fixing its height at 170 dp. This requires the
        // header's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(170));
        ratelayout_head.setLayoutParams(lp);
    }

    private void initClockPortraits(List<ProgrammeDeltailBean.ClockInListBean> clockInList) {
        // Stacks one 35 dp avatar per check-in, each shifted 30 dp, so neighbours overlap by 5 dp.
        layClockIn.setVisibility(clockInList.size() == 0 ? View.GONE : View.VISIBLE);
        framelayout_portrait.removeAllViews();
        // The ellipsis shows when size × 30 dp + 5 dp exceeds the frame width, e.g. 10 entries
        // need 305 dp. getWidth is 0 before layout, so before then any non-empty list shows it.
        if (clockInList.size() * CommonUtils.dip2px(30) + CommonUtils.dip2px(5) > framelayout_portrait.getWidth()) {
            tv_clockIn_apostrophe.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < clockInList.size(); i++) {
            ImageView imageView = new ImageView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(CommonUtils.dip2px(35), CommonUtils.dip2px(35));
            lp.gravity = Gravity.CENTER_VERTICAL;
            // The left margin shrinks with the index. For three entries the margins are 60, 30 and
            // 0 dp, so the first entry sits rightmost and the later views draw over the earlier
            // ones.
            lp.setMargins(CommonUtils.dip2px((clockInList.size() - i - 1) * 30), 0, 0, 0);
            imageView.setLayoutParams(lp);
            framelayout_portrait.addView(imageView);
            ImageUtils.displayImage(clockInList.get(i).getPhotoPath(), imageView);
        }
    }

    private void initCorrelationProgramme(final List<ProgrammeDeltailBean.RelevantSolutionListBean> relevantSolutionList) {
        // A horizontal list. Tapping an item opens this same screen for that programme with
        // isJoined false, so the new screen learns its joined state from the server.
        CorrelationpPogrammeAdapter correlationpPogrammeAdapter = new CorrelationpPogrammeAdapter(context, relevantSolutionList);
        recyclerViewCorrelationProgramme.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewCorrelationProgramme.setAdapter(correlationpPogrammeAdapter);
        correlationpPogrammeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProgrammeDeltailBean.RelevantSolutionListBean relevantSolutionListBean = relevantSolutionList.get(position);
                // The item's theme is passed as the remark, so it is the title shown until that
                // screen's details load.
                jumpThisPage(context, relevantSolutionListBean.getID(), relevantSolutionListBean.getTemplateImage(), relevantSolutionListBean.getTheme(), false);
            }
        });
    }

    private void iniTexecuteEssential(List<ProgrammeDeltailBean.PlanLstBean> planLst) {
        // Prepares, but does not show, a full-screen popup listing each plan step's explanation
        // numbered from 1. Entries are separated by a blank line and there is none after the last;
        // two entries give "1、A\n\n2、B". onViewClicked shows it from the essentials link.
        View layout = View.inflate(context, R.layout.popupwindow_execute_essential, null);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
        StringBuilder contentBuilder = new StringBuilder();
        for (int i = 0; i < planLst.size(); i++) {
            contentBuilder.append((i + 1) + "、" + planLst.get(i).getExplain());
            contentBuilder.append(i + 1 == planLst.size() ? "" : "\n\n");
        }
        tv_content.setText(contentBuilder);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The last argument makes the popup focusable.
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        // 0xffffff has alpha 0, so the background drawable is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
    }

    private void initProgrammeList(List<ProgrammeDeltailBean.ProgrammeLstBean> programmeLst) {
        // A null or empty list leaves the list view without an adapter.
        if (programmeLst == null || programmeLst.isEmpty()) {
            return;
        }
        if (programmeDeltailBean.isIsCanClockIn() && StringUtils.timeCompare(programmeLst.get(programmeLst.size() - 1).getJobTime())) {
        }
        // an extra null item stands for the expand/collapse row
        if (programmeLst.size() > 3) {
            programmeLst.add(null);
        }
        // The adapter keeps the same list object, so the appended null row also stays in the
        // bean's list.
        lvProgrammeLst.setAdapter(new ProgrammelstAdapter(context, programmeLst));
    }

    @OnClick({R.id.iv_return, R.id.btn_join, R.id.tv_execute_essential, R.id.lay_clockIn, R.id.btn_bottom, R.id.switch_clock})
    public void onViewClicked(View view) {
        // One handler serves all six bound views, chosen by id.
        switch (view.getId()) {

            case R.id.switch_clock:
                // The switch stays locked until IsAlarmClock's callback unlocks it, so a second
                // tap cannot send another request before the first reply.
                IsAlarmClock(!switchClock.isChecked());
                switchClock.setClickable(false);
                break;
            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.btn_join://加入
                // Stays disabled after success. Only callError re-enables it.
                btnJoin.setClickable(false);
                HttpUtil httpUtil = new HttpUtil(context, this, INSERT_PROGRAMME);
                StudyHttpEvent.insertProgramme(httpUtil, templateID);
                break;
            case R.id.tv_execute_essential:
                // popupWindow exists only after the details have loaded.
                if (popupWindow != null) {
                    popupWindow.showAtLocation(tvTitle, Gravity.NO_GRAVITY, 0, 0);
                }
                break;
            case R.id.lay_clockIn:
                if (programmeDeltailBean != null) {
                    ClockInListFragment.jumpThisPage(context, templateID, programmeDeltailBean.getRemark());
                }
                break;
            case R.id.btn_bottom://打卡
                // The guards run in order: no data, no steps, already checked in today.
                if (programmeDeltailBean == null) {
                    return;
                }
                List<ProgrammeDeltailBean.ProgrammeLstBean> programmeLst = programmeDeltailBean.getProgrammeLst();
                if (programmeLst == null || programmeLst.isEmpty()) {
                    return;
                }
                if (!programmeDeltailBean.isIsCanClockIn()) {
                    ToastUtil.show(context, "您今天已经打过卡了");
                    return;
                }
                // Only the first step's job time decides whether the check-in request is sent or a
                // reminder dialog is shown.
                if (StringUtils.timeCompare(programmeLst.get(0).getJobTime())) {
                    mLoadingDialog = DialogUtils.createLoadingDialog(context, false);
                    mLoadingDialog.show();
                    HttpUtil clockInHttpUtil = new HttpUtil(context, this, CLOCK_IN);
                    StudyHttpEvent.insertClockIn(clockInHttpUtil, templateID);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    builder.setTitle("温馨提示：").setMessage("记得在今天第一个闹钟后打卡哦！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    public void callBack(String data, int tag) {
        // Dispatches replies by the tag given to HttpUtil.
        switch (tag) {
            case PROGRAMME_DELTAIL:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Gson gson = new Gson();
                    // Throws JSONException if "Data" is missing or is not an object. The bean then
                    // stays as it was and initPage does not run.
                    programmeDeltailBean = gson.fromJson(jsonObject.getJSONObject("Data").toString(), ProgrammeDeltailBean.class);
                    initPage();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CLOCK_IN:
                DialogUtils.closeDialog(mLoadingDialog);
                clockInSuccess();
                break;
            case INSERT_PROGRAMME:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                final Dialog dialog = builder.setMessage("您已成功加入方案，任务闹钟已开启").show();
                // The joined state is applied only after the 3-second notice closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        insertProgrammeSuccess();
                    }
                }, 3000);
                break;

        }
    }

    /**
     * Updates the screen locally instead of reloading. It allows check-in, shows the join count
     * plus one, applies the joined layout, asks about push and posts the new count on EventBus.
     */
    private void insertProgrammeSuccess() {
        programmeDeltailBean.setIsCanClockIn(true);
        int count = programmeDeltailBean.getJoinCount() + 1;
        tvPeopleNum.setText(count + "人已参加");
        changeUiJoined();
        showOpenPushDialog();
        EventBus.getDefault().post(new ProgrammejoinCountEvent(count));
    }

    private void clockInSuccess() {
        // The loaded count does not hold this clock-in yet, so it is added here.
        if (programmeDeltailBean.getClockInCount() + 1 == programmeDeltailBean.getExpectClockInCount()) {
            removeAlarm();
        }
        // onViewClicked sends the request only while the flag is true, so flipping it here always
        // leaves it false.
        programmeDeltailBean.setIsCanClockIn(!programmeDeltailBean.isIsCanClockIn());
        showClockInSuccessDialog();

        // Today's timestamp is added to every page, so the mark appears whichever month each page
        // holds.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ClockDay clockDay = new ClockDay(format.format(new Date()));

        calendarFragments.get(0).addClockDay(clockDay);
        calendarFragments.get(1).addClockDay(clockDay);
        calendarFragments.get(2).addClockDay(clockDay);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the completed style on return, e.g. from the check-in list opened after a
        // clock-in.
        if (programmeDeltailBean != null && !programmeDeltailBean.isIsCanClockIn()) {
            btnBottom.setBackgroundResource(R.drawable.button_selector_click);
            btnBottom.setText(getResources().getString(R.string.completion_task));
        }

    }

    private void showClockInSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        final Dialog dialog = builder.setMessage("恭喜你！你已完成今天的打卡任务").show();
        // After 3 seconds the notice closes and the check-in list for this template opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                ClockInListFragment.jumpThisPage(context, templateID, programmeDeltailBean.getRemark());
            }
        }, 3000);
    }

    private void showOpenPushDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("是否需要开启推送？").setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "Yes" runs the switch's click path through onViewClicked and IsAlarmClock. "No"
                // does nothing.
                switchClock.performClick();
            }
        }).show();
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Only clock-in and join errors are handled here. The switch uses its own callback.
        switch (tag) {
            case CLOCK_IN:
                DialogUtils.closeDialog(mLoadingDialog);
                ToastUtil.show(context, e.getMessage());
                break;
            case INSERT_PROGRAMME:
                btnJoin.setClickable(true);
                break;

        }
    }

    /**
     * 添加定时任务
     */
    private void addAlarm(List<ProgrammeDeltailBean.ProgrammeLstBean> programmeLstBeanList) {
        // The per-template flag makes scheduling happen once. Later calls do nothing until
        // removeAlarm clears it.
        if (isOpenedPush()) {
            return;
        }
        // The null row that initProgrammeList appends to lists of more than three entries is
        // left out.
        int size = programmeLstBeanList.contains(null) ? programmeLstBeanList.size() - 1 : programmeLstBeanList.size();
        for (int i = 0; i < size; i++) {
            ProgrammeDeltailBean.ProgrammeLstBean bean = programmeLstBeanList.get(i);
            String time = bean.getJobTime();
            String content = bean.getTitle();
            if (!TextUtils.isEmpty(bean.getResultDesc())) {
                content += ":" + bean.getResultDesc();
            }
            // Ids are templateID × 1000 plus the step index, e.g. template 42, step 2 gives 42002.
            // removeAlarm rebuilds the same ids. They stay distinct per template only while the
            // index is below 1000.
            int notificationId = templateID * 1000 + i;
            // jobTime needs an hour and a minute separated by a colon. Fewer parts, or non-numeric
            // parts, throw here.
            String[] times = time.split(":");
            Calendar calendar = Calendar.getInstance();
            // Today's date at that hour and minute with seconds 0. The last argument passed on
            // tells whether that time has already passed today.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(times[0]), Integer.parseInt(times[1]), 0);
            long timeMillis = calendar.getTimeInMillis();
            MyJPushReceiver.addProgrammeNotification(context, timeMillis,templateID, templateImage, content, programmeDeltailBean.getRemark(), notificationId, System.currentTimeMillis() > timeMillis);
        }
        openPush(true);
    }

    /**
     * 关闭定时任务
     */
    private void removeAlarm() {
        // Loops over the current list size. If the null row was appended, its extra id matches no
        // notification scheduled by addAlarm.
        for (int i = 0; i < programmeDeltailBean.getProgrammeLst().size(); i++) {
            int alarmID = templateID * 1000 + i;
            JPushInterface.removeLocalNotification(context, alarmID);
        }
        openPush(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isOpenedPush() {
        // The key is templateID plus "_push", giving each template its own flag. It defaults to
        // false.
        return SPUtils.getBoolean(templateID + "_push", false);
    }

    private void openPush(boolean flag) {
        SPUtils.putBoolean(templateID + "_push", flag);
    }


    public static void jumpThisPage(Context context, int templateID, String templateImage, String remark, boolean isJoined) {
        // Puts the extras that afterBindView reads back. The "ptk" extra is not read in this
        // class.
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("templateID", templateID);
        intent.putExtra("templateImage", templateImage);
        intent.putExtra("remark", remark);
        intent.putExtra("isJoined", isJoined);
        intent.putExtra("ptk", 27);
        context.startActivity(intent);
    }



    /**
     * Renders each related programme as a 172 × 104 dp image with its title. Every item has a 12
     * dp left margin, and only the last also gets 12 dp on the right, so the row ends with the
     * same gap it starts with.
     */
    class CorrelationpPogrammeAdapter extends BaseRecyclerViewAdapter {

        public CorrelationpPogrammeAdapter(Context context, List datas) {
            super(context, datas, R.layout.item_correlation_pogramme);
        }

        @Override
        public void convert(RecyclerViewHolder holder, Object item, int position) {
            ProgrammeDeltailBean.RelevantSolutionListBean dataBean = (ProgrammeDeltailBean.RelevantSolutionListBean) item;
            ImageView imageView = holder.getView(R.id.iv_image);
            TextView title = holder.getView(R.id.tv_title);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(CommonUtils.dip2px(172), CommonUtils.dip2px(104));
            // getItemCount is the number of related programmes, so this matches only the final
            // item.
            if (position == getItemCount() - 1) {
                rp.setMargins(CommonUtils.dip2px(12), CommonUtils.dip2px(10), CommonUtils.dip2px(12), 0);
            } else {
                rp.setMargins(CommonUtils.dip2px(12), CommonUtils.dip2px(10), 0, 0);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(rp);
            ImageUtils.displayImage(dataBean.getTemplateImage(), imageView, R.mipmap.default_pic);
            title.setText(dataBean.getRemark());
        }
    }


    /**
     * Shows three steps plus a toggle row until it is expanded. Example: 5 steps plus the null row
     * make 6 entries. Folded, the count is 4 and position 3 draws as the toggle. Unfolded, the
     * count is 6 and position 5, the null row, is the toggle.
     */
    private class ProgrammelstAdapter extends CommonAdapter {
        /**
         * The same list passed to super. Only its size is read here.
         */
        private List<ProgrammeDeltailBean> datas;
        private boolean isUnfold = false;

        public ProgrammelstAdapter(Context context, List datas) {
            super(context, datas, R.layout.item_programme_step);
            this.datas = datas;
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_explain = holder.getView(R.id.tv_explain);
            ImageView iv_unfold = holder.getView(R.id.iv_unfold);
            // The arrow points up while the list is unfolded.
            iv_unfold.setImageResource(isUnfold ? R.mipmap.show_more_arrow_up : R.mipmap.show_more_arrow_down);

            // When there are more than three entries, the last visible position always draws as
            // the toggle, whatever item it holds.
            if (datas.size() > 3 && position + 1 == getCount()) {
                tv_title.setVisibility(View.GONE);
                tv_explain.setVisibility(View.GONE);
                iv_unfold.setVisibility(View.VISIBLE);
                iv_unfold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling changes getCount, and notifyDataSetChanged redraws the list at
                        // its new length.
                        isUnfold = !isUnfold;
                        ProgrammelstAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                ProgrammeDeltailBean.ProgrammeLstBean programmelst = (ProgrammeDeltailBean.ProgrammeLstBean) item;
                tv_title.setVisibility(View.VISIBLE);
                tv_explain.setVisibility(View.VISIBLE);
                iv_unfold.setVisibility(View.GONE);
                tv_title.setText(programmelst.getJobTime() + programmelst.getTitle());
                tv_explain.setText(programmelst.getResultDesc());
            }
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list, every entry for three or fewer, and for more than three
            // either 4 when folded or every entry when unfolded.
            return datas == null ? 0 : datas.size() <= 3 ? datas.size() : (isUnfold ? datas.size() : 4);
        }
    }
}
