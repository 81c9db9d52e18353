/*
 * Lets a doctor view and edit booking limits on a weekly timetable grid. On bind it reads DoctorID
 * from the arguments, fills the title bar, requests the schedule with a GET and shows placeholder
 * cells. The response is parsed into schedule, and refreshDoctorSchedules flattens it into a list
 * of typed cells that DoctorScheduleGridAdapter draws. Tapping an editable cell opens a number
 * picker, whose choice updates that cell and records a pending change in postList. Save posts
 * postList as JSON and leaves the screen once the send callback arrives, while the two radio
 * buttons switch between the first and second entries of the schedule data.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.widget.NumberPickerPop;
import com.alroto.bat.modules.consult.Bean.DoctorScheduleItem;
import com.alroto.bat.modules.docoffice.bean.OfficeScheduleBean;
import com.alroto.bat.modules.home.view.MyGridView;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 预约管理
 */
@NBSInstrumented
public class OfficeScheduleFragment extends BaseFragment implements NetWorkCallBack {
    private static final String TAG = "OfficeScheduleFragment";
    public String mCurrentDate;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_titleBar_right)
    TextView tv_titleBar_right;
    @Bind(R.id.grid_day)
    MyGridView gridDay;
    private String DoctorID = "";
    private HttpUtil httpUtil;
    private static final int HTTP_GET_SCHEDULE = 1;
    private static final int HTTP_SEND_SCHEDULE = 2;
    private OfficeScheduleBean schedule;
    private DoctorScheduleGridAdapter mDoctorScheduleGridAdapter;
    private ArrayList<DoctorScheduleItem> mDoctorScheduleItems;
    /**
     * Picker choices "0" to "100", filled by initView; showSelectItems parses the chosen string
     * back to an int.
     */
    private String[] zcArr = new String[101];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_office_schedule;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // DoctorID defaults to an empty string when absent and goes into the GET query unchanged.
        // Order matters below: initView fills postList and zcArr before any picker can open, and
        // the item list and adapter must exist before refreshDoctorSchedules runs.
        DoctorID = getArguments().getString("DoctorID","");
        initView();
        getDoctorSchedule();
        mCurrentDate = CommonUtils.getCurrentDate1();
        mDoctorScheduleItems = new ArrayList<>();
        mDoctorScheduleGridAdapter = new DoctorScheduleGridAdapter(context, mDoctorScheduleItems, mCurrentDate);
        gridDay.setAdapter(mDoctorScheduleGridAdapter);
        // If schedule is still null, this fills the grid with placeholder cells, and the GET
        // callback rebuilds it from real data.
        refreshDoctorSchedules(0);

    }

    private void initView() {
        tvTitleBarTitle.setText("预约管理");
        tv_titleBar_right.setText("保存 ");
        tv_titleBar_right.setVisibility(View.VISIBLE);
        // Pending edits start empty each time the view is built, and only cells changed in the
        // picker are sent on save.
        postList=new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            zcArr[i] = "" + i;
        }
    }

    @OnClick(R.id.rb1)
    void click1() {
        refreshDoctorSchedules(0);
    }

    @OnClick(R.id.rb2)
    void click2() {
        refreshDoctorSchedules(1);

    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }
    @OnClick(R.id.tv_titleBar_right)
    void submit(){
        sendSchedule();
    }

    /**
     * type selects an entry of schedule.getData() and must be a valid index there. The list is
     * rebuilt in grid order: a blank type-0 cell, one type-1 header per date, then for each time
     * slot a type-2 label followed by its type-3 cells. For example, 7 dates and 2 slots of 7
     * cells each give 1 + 7 + 2 × 8 = 24 items.
     */
    private void refreshDoctorSchedules(int type) {
        mDoctorScheduleItems.clear();
        DoctorScheduleItem item = new DoctorScheduleItem(0, null, null, null, null, null, 0, 0);
        mDoctorScheduleItems.add(item);
        if (schedule != null) {
            if (schedule.getData().get(type).getDataWeekList() !=null) {
                for (OfficeScheduleBean.DataBean.DataWeekListBean dateWeek : schedule.getData().get(type).getDataWeekList()) {
                    DoctorScheduleItem data = new DoctorScheduleItem(1, dateWeek.getDateStr(), dateWeek.getWeekStr(), null, null, null, 0, 0);
                    mDoctorScheduleItems.add(data);
                }
            }
            if (schedule.getData().get(type).getScheduleTimeList() !=null) {
                for (OfficeScheduleBean.DataBean.ScheduleTimeListBean scheduleItem : schedule.getData().get(type).getScheduleTimeList()) {
                    DoctorScheduleItem data = new DoctorScheduleItem(2, null, null, scheduleItem.getStartTime(), scheduleItem.getEndTime(), null, 0, 0);
                    mDoctorScheduleItems.add(data);
                    if (scheduleItem.getScheduleList() != null) {
                        for (OfficeScheduleBean.DataBean.ScheduleTimeListBean.ScheduleListBean reg : scheduleItem.getScheduleList()) {
                            // Each type-3 cell carries the slot times, the schedule ID, the
                            // booking cap and the edit flag as 1 or 0, which the adapter reads to
                            // choose between an editable cell and the overlay.
                            DoctorScheduleItem data2 = new DoctorScheduleItem(3, null, null, scheduleItem.getStartTime(), scheduleItem.getEndTime(), reg.getScheduleID(), reg.getYueYueMax(), reg.isCanEdit() ? 1 : 0);
                            mDoctorScheduleItems.add(data2);
                        }

                    }
                }
            }
        } else {
            // placeholder cells until the schedule is loaded
            int count = 55;
            for (int i=0; i<count; i++) {
                // Placeholders are type 0, so the adapter draws them blank whatever their other
                // values.
                DoctorScheduleItem data = new DoctorScheduleItem(0, null, null,null, null, null, -1, -1);
                mDoctorScheduleItems.add(data);
            }
        }
        // The adapter was built on this same list instance, so clearing and refilling it in place
        // and then notifying is enough to redraw.
        mDoctorScheduleGridAdapter.notifyDataSetChanged();

    }

    /**
     * textView and parentlayout are the cell's views captured by the adapter, and data is its
     * item, so a choice is written straight into them without rebuilding the list.
     */
    private void showSelectItems(final TextView textView, final View parentlayout, final DoctorScheduleItem data) {
        final NumberPickerPop numberPickerPop = new NumberPickerPop(getActivity(),zcArr);
        numberPickerPop.showAtLocation((View) rootView.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        numberPickerPop.setSelectListener(new NumberPickerPop.selectListener() {
            @Override
            public void selected(String name, int position) {
                // For example, choosing "5" sets mRegSum to 5, gives the cell the primary
                // background and the text "5"; choosing "0" turns it white again.
                data.mRegSum = Integer.parseInt(name);

                if (data.mRegSum>0){
                    parentlayout.setBackground(context.getResources().getDrawable(R.drawable.office_primary));
                }else {
                    parentlayout.setBackgroundColor(context.getResources().getColor(R.color.white));

                }

                textView.setText(name);

                scheduleBean=new ScheduleBean(name,data.mDoctorScheduleID);
                // Any earlier entry for the same schedule ID is dropped before adding, so postList
                // keeps at most one value per cell, the latest one chosen.
                for (int i=0;i<postList.size();i++){
                    ScheduleBean bean=postList.get(i);
                    if (data.mDoctorScheduleID.equals(bean.ScheduleID)){
                        postList.remove(i);
                    }
                }
                if (!postList.contains(scheduleBean)){
                    postList.add(scheduleBean);
                }

            }
        });
    }
    private List<ScheduleBean> postList;
    private ScheduleBean scheduleBean;
    /**
     * One pending change. Gson serializes it by field name, so each posted JSON object has
     * YueYueMax, as the chosen string, and ScheduleID.
     */
    class ScheduleBean{
        String YueYueMax;
        String ScheduleID;

        public ScheduleBean(String yueYueMax, String scheduleID) {
            YueYueMax = yueYueMax;
            ScheduleID = scheduleID;
        }
    }
    private void getDoctorSchedule() {
        httpUtil = new HttpUtil(context, this, HTTP_GET_SCHEDULE);
        // The doctor ID is appended to the query string as is.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL+"api/Doctor/GetSchedule?doctorId="+DoctorID);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void sendSchedule() {
        httpUtil = new HttpUtil(context, this, HTTP_SEND_SCHEDULE);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL+"api/Doctor/SetSchedule");
        try {
            // The body is the JSON array of every pending ScheduleBean, so an empty postList sends
            // an empty array.
            params.setAsJsonContent(true);
            Gson gson=new Gson();
            params.setBodyContent(gson.toJson(postList).toString());
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_SCHEDULE:
                OfficeScheduleBean previous = schedule;
                try {
                    Gson gson = new Gson();
                    // A parse failure or unusable data is caught and the grid is rebuilt from the
                    // previous schedule.
                    schedule = gson.fromJson(data, OfficeScheduleBean.class);
                    // Both this path and the catch reset the view to the first schedule entry,
                    // whichever radio button was last chosen.
                    refreshDoctorSchedules(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    schedule = previous;
                    refreshDoctorSchedules(0);
                }
                break;
            case HTTP_SEND_SCHEDULE:
                // A finished save leaves the screen through backStack, and the response body is
                // not read.
                back();
                break;
        }
    }

    /**
     * Failed requests change nothing: the grid and the pending edits stay as they were.
     */
    @Override
    public void callError(Throwable e, int tag) {
    }

    /**
     * Draws each DoctorScheduleItem by its type. All four sections are hidden first and then only
     * the one for the item's type is shown, so no section from an earlier binding of the same
     * views stays visible.
     */
    class DoctorScheduleGridAdapter extends CommonAdapter<DoctorScheduleItem> {
        /**
         * The cell whose picker was last opened; tapping it again clears this and redraws the
         * grid.
         */
        private DoctorScheduleItem mSelectItem;
        private String mDate = null;

        public DoctorScheduleGridAdapter(Context context, List<DoctorScheduleItem> datas, String date) {
            super(context, datas, R.layout.office_schedule_item);
            // date is today's date as built in afterBindView, and header cells whose date string
            // equals it read 今天 (today) instead of the weekday.
            mDate = date;
        }

        public DoctorScheduleItem getSelectItem() {
            return mSelectItem;
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, final DoctorScheduleItem data) {
            final View weekLayout = viewHolder.getView(R.id.week_layout);
            final View timeLayout = viewHolder.getView(R.id.time_layout);
            final View actionLayout = viewHolder.getView(R.id.action_layout);
            final View overLayout= viewHolder.getView(R.id.overlayout);
            TextView week = (TextView) viewHolder.getView(R.id.week);
            TextView date = (TextView) viewHolder.getView(R.id.date);
            TextView timeStart = (TextView) viewHolder.getView(R.id.time_start);
            TextView timeEnd = (TextView) viewHolder.getView(R.id.time_end);
            final TextView content = (TextView) viewHolder.getView(R.id.content);
            // A count of 0 shows as blank rather than "0".
            content.setText(data.mRegSum == 0 ? "" : "" + data.mRegSum);
            weekLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            overLayout.setVisibility(View.GONE);
            switch (data.mType) {
                case 0:
                    break;
                case 1:
                    weekLayout.setVisibility(View.VISIBLE);
                    if (mDate.equals(data.mDateStr)) {
                        week.setText("今天");
                    } else {
                        week.setText(data.mWeekStr);
                    }
                    date.setText(data.mDateStr == null ? "--" : data.mDateStr);
                    break;
                case 2:
                    timeLayout.setVisibility(View.VISIBLE);
                    timeStart.setText(data.mStartTime);
                    timeEnd.setText(data.mEndTime);
                    break;
                case 3:
                    // Only cells with a real schedule ID (not null and not "0") and edit flag 1
                    // get the tappable layout. Flag 0 shows the overlay instead.
                    if (data.mDoctorScheduleID != null && !data.mDoctorScheduleID.equals("0") && data.mRegNum != -1 && data.mRegNum==1){
                        actionLayout.setVisibility(View.VISIBLE);

                        if (mSelectItem != null && mSelectItem.mDoctorScheduleID != null && mSelectItem.mDoctorScheduleID.equals(data.mDoctorScheduleID)) {
                            actionLayout.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mSelectItem = null;
                                    notifyDataSetChanged();
                                }
                            });
                        } else {

                            if (data.mRegSum>0){
                                actionLayout.setBackground(OfficeScheduleFragment.this.context.getResources().getDrawable(R.drawable.office_primary));
                            }else {
                                actionLayout.setBackgroundColor(OfficeScheduleFragment.this.context.getResources().getColor(R.color.white));

                            }
                            actionLayout.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The picker opens first and this cell is then remembered as
                                    // selected, so its next redraw takes the branch above.
                                    showSelectItems(content,actionLayout,data);
                                    mSelectItem = data;

                                }
                            });

                        }

                    }else if (data.mRegNum==0){
                        overLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
    }
}
