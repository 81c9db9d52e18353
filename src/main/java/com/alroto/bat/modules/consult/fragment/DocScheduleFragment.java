/*
 * Shows a doctor's two-week schedule as a grid of day headers, time rows and bookable slots, and
 * lets the user pick one slot to book. afterBindView labels the two week tabs, hands one shared
 * item list to the grid adapter, fills it with placeholders and requests the schedule. callBack
 * parses the reply into schedule, and refreshDoctorSchedules rebuilds the shared list for week 0
 * or week 1 whenever data arrives or a tab is tapped. The adapter remembers the chosen slot.
 * Confirm sends that slot, plus doctor details copied from the hosting activity's intent, to
 * ContainerActivity. A PaySuccessEvent closes the screen.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.consult.Bean.DoctorSchedule;
import com.alroto.bat.modules.consult.Bean.DoctorScheduleItem;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.modules.home.view.MyGridView;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 医生排班
 */
@NBSInstrumented
public class DocScheduleFragment extends BaseFragment implements View.OnClickListener, NetWorkCallBack{

    /**
     * These fields are filled by the generated ViewBinder before afterBindView runs, and they are
     * null again after onDestroyView.
     */
    @Bind(R.id.ll_titleBar_left)
    LinearLayout llTitleBarLeft;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_titleBar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.grid_day)
    MyGridView gridDay;
    @Bind(R.id.tv_concern1)
    LinearGradientTextView tvConcern1;
    @Bind(R.id.view_concern1)
    View viewConcern1;
    @Bind(R.id.tv_concern2)
    LinearGradientTextView tvConcern2;
    @Bind(R.id.view_concern2)
    View viewConcern2;

    /**
     * The request tag is given to HttpUtil and handed back in callBack and callError, which is how
     * a reply is matched to the schedule request.
     */
    private static final int GET_SCHEDULE = 10086;
    public final static int VOICE = 1;
    public final static int VIDEO = 2;
    private Dialog loadingDialogFragment;
    /**
     * Today's date, in the same string form as the server's day entries. The adapter compares the
     * two to label the current day.
     */
    public String mCurrentDate;
    public String mOldDate;
    private DoctorScheduleGridAdapter mDoctorScheduleGridAdapter;
    /**
     * The adapter holds this exact list instance, so it is cleared and refilled in place, never
     * replaced.
     */
    private ArrayList<DoctorScheduleItem> mDoctorScheduleItems;//排班列表
    /**
     * Stays null until a schedule reply is parsed. While it is null, refreshDoctorSchedules shows
     * placeholder cells.
     */
    private DoctorSchedule schedule;

    @Override
    public int getLayoutId() {
        return R.layout.doc_schedule;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText("我的排班");
        mCurrentDate = CommonUtils.getCurrentDate1();
        // Tab 1 covers today to today+6 and tab 2 covers today+7 to today+13, which matches the
        // 1–7 and 8+ split in refreshDoctorSchedules.
        tvConcern1.setText(CommonUtils.getCurrentDate2() + "至" + CommonUtils.getFutureDate(mCurrentDate, "MM月dd日", 6));
        tvConcern2.setText(CommonUtils.getFutureDate(mCurrentDate, "MM月dd日", 7) + "至" + CommonUtils.getFutureDate(mCurrentDate, "MM月dd日", 13));
        mDoctorScheduleItems = new ArrayList<>();
        mDoctorScheduleGridAdapter = new DoctorScheduleGridAdapter(context, mDoctorScheduleItems, mCurrentDate);
        gridDay.setAdapter(mDoctorScheduleGridAdapter);
        // Registered here and unregistered in onDestroyView, so onEvent is delivered only while
        // the view exists.
        EventBus.getDefault().register(this);
        // Draws the placeholder grid right away, since the request below completes later.
        refreshDoctorSchedules(0);
        getSchedule();
    }

    /**
     * type 0 selects the first week and type 1 the second. The list is built in order: one blank
     * corner cell, then that week's day headers (type 1). For each schedule row it then adds a
     * time cell (type 2) followed by that week's slot cells (type 3).
     */
    private void refreshDoctorSchedules(int type) {
        mDoctorScheduleItems.clear();
        DoctorScheduleItem item = new DoctorScheduleItem(0, null, null, null, null, null, 0, 0);
        mDoctorScheduleItems.add(item);
        if (schedule != null) {
            String[] dates = null;
            int length = 0;
            if (schedule.mDateWeekList != null) {
                length = schedule.mDateWeekList.size();
                dates = new String[schedule.mDateWeekList.size()];
                int index = 0;
                for (DoctorSchedule.DateWeek dateWeek : schedule.mDateWeekList) {
                    dates[index] = dateWeek.mDateStr;
                    index++;
                    DoctorScheduleItem data = new DoctorScheduleItem(1, dateWeek.mDateStr, dateWeek.mWeekStr, null, null, null, 0, 0);
                    // index is incremented before this test, so type 0 keeps entries 1–7 and type
                    // 1 keeps entry 8 onward. With 14 days, each tab gets 7 headers.
                    if (type == 0 && index < 8 || type == 1 && index > 7) {
                        mDoctorScheduleItems.add(data);
                    }
                }
            }
            if (schedule.mScheduleList != null) {
                // index is not reset between schedule rows, so the k-th slot overall takes dates[k
                // % length]. If row 1 has 14 slots and there are 14 dates, row 2 starts again at
                // dates[0]. Dates line up with slots only when every row lists one slot per date.
                int index = 0;
                int count;
                for (DoctorSchedule.Schedule scheduleItem : schedule.mScheduleList) {
                    DoctorScheduleItem data = new DoctorScheduleItem(2, null, null, scheduleItem.mStartTime, scheduleItem.mEndTime, null, 0, 0);
                    mDoctorScheduleItems.add(data);
                    if (scheduleItem.mRegNumList != null) {
                        // count restarts for each row, so every row is cut into the same 1–7 or 8+
                        // window as the headers.
                        count = 0;
                        for (DoctorSchedule.RegNum reg : scheduleItem.mRegNumList) {
                            String dateStr = null;
                            if (dates != null) {
                                dateStr = dates[index % length];
                            }
                            index++;
                            count++;
                            DoctorScheduleItem data2 = new DoctorScheduleItem(3, dateStr, null, scheduleItem.mStartTime, scheduleItem.mEndTime, reg.mDoctorScheduleID, reg.mRegSum, reg.mRegNum);
                            if (type == 0 && count < 8 || type == 1 && count > 7) {
                                mDoctorScheduleItems.add(data2);
                            }
                        }
                    }
                }
            }
        } else {
            // Placeholder cells are type 0, so the adapter hides every layout in them and the grid
            // shows blank cells until data arrives.
            for (int i = 0; i < 55; i++) {
                DoctorScheduleItem data = new DoctorScheduleItem(0, null, null, null, null, null, -1, -1);
                mDoctorScheduleItems.add(data);
            }
        }
        mDoctorScheduleGridAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.confirm,R.id.ll_titleBar_left,R.id.iv_titleBar_right,R.id.rl_tab1,R.id.rl_tab2})
    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.ll_titleBar_left:
                getActivity().finish();
                break;
            case R.id.rl_tab1:
                // The list is rebuilt before the tab underline is restyled. The adapter's selected
                // slot is left as it is.
                refreshDoctorSchedules(0);
                setTab(0);
                break;
            case R.id.rl_tab2:
                refreshDoctorSchedules(1);
                setTab(1);
                break;
            case R.id.confirm:
                // Only a selected slot with a non-null schedule ID can proceed. Otherwise a toast
                // asks the user to pick a slot.
                DoctorScheduleItem item = mDoctorScheduleGridAdapter.getSelectItem();
                if (item != null && item.mDoctorScheduleID != null) {
                    Intent intent = new Intent(context, ContainerActivity.class);
                    LogUtil.e("aaa",item.toString());
                    intent.putExtra("time",item.mDateStr);
                    intent.putExtra("ScheduleID",item.mDoctorScheduleID);
                    intent.putExtra("startTime",item.mStartTime);
                    intent.putExtra("endTime",item.mEndTime);
                    // Doctor ID, name, department, price and type are copied from the hosting
                    // activity's intent. If absent, price falls back to 0.0 and type to -1.
                    intent.putExtra("DATA_FRAGMENT", "提交预约订单" );
                    intent.putExtra("docId",getActivity().getIntent().getStringExtra("docId"));
                    intent.putExtra("docName",getActivity().getIntent().getStringExtra("docName"));
                    intent.putExtra("dept",getActivity().getIntent().getStringExtra("dept"));
                    intent.putExtra("price",getActivity().getIntent().getDoubleExtra("price",0.0));
                    intent.putExtra("type",getActivity().getIntent().getIntExtra("type", -1));
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, R.string.please_select_doctor_schedule, Toast.LENGTH_SHORT);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Marks the chosen tab's text as checked and gives its underline the gradient, whitening the
     * other. Values other than 0 and 1 change nothing.
     */
    private void setTab(int postion){
        switch (postion){
            case 0:
                tvConcern1.setChecked(true);
                tvConcern2.setChecked(false);
                viewConcern1.setBackgroundResource(R.drawable.gradient_shape);
                viewConcern2.setBackgroundResource(R.color.common_color_white);
                break;
            case 1:
                tvConcern1.setChecked(false);
                tvConcern2.setChecked(true);
                viewConcern1.setBackgroundResource(R.color.common_color_white);
                viewConcern2.setBackgroundResource(R.drawable.gradient_shape);
                break;
        }
    }

    private void getSchedule(){
        // The loading dialog is created before the request and closed by either callBack or
        // callError.
        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
        HttpUtil httpUtil = new HttpUtil(context,this,GET_SCHEDULE);
        try {
            // The doctor ID comes from the hosting activity's intent "docId" extra and is appended
            // to the query string.
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL+"api/NetworkMedical/GetSchedule?doctorId="+
                    getActivity().getIntent().getStringExtra("docId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        // The dialog is closed before the tag is checked, so it closes for any tag.
        DialogUtils.closeDialog(loadingDialogFragment);
        switch (tag){
            case GET_SCHEDULE:
                try {
                    Gson gson = new Gson();
                    // Only the "Data" object is kept. It is turned back into a string so Gson can
                    // map it onto DoctorSchedule.
                    JSONObject object = NBSJSONObjectInstrumentation.init(data).optJSONObject("Data");
                    schedule = NBSGsonInstrumentation.fromJson(gson,NBSJSONObjectInstrumentation.toString(object),DoctorSchedule.class);
                    // The grid is always rebuilt for the first week here, whatever tab was
                    // showing.
                    refreshDoctorSchedules(0);
                } catch (JSONException e) {
                    // If the reply is not valid JSON, schedule keeps its previous value and the
                    // grid is not rebuilt.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e,int tag) {
        // schedule is not changed here, so the placeholder grid stays in place after a network
        // error.
        DialogUtils.closeDialog(loadingDialogFragment);
        ToastUtil.show(context,R.string.net_error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register call in afterBindView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can safely finish the activity once a payment succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        getActivity().finish();
    }

    /**
     * Renders one grid cell per DoctorScheduleItem according to its mType, and tracks at most one
     * selected slot.
     */
    static class DoctorScheduleGridAdapter extends CommonAdapter<DoctorScheduleItem> {
        /**
         * The selected slot is matched by mDoctorScheduleID rather than by object identity. That
         * lets the selection survive list rebuilds, which create new item objects.
         */
        private DoctorScheduleItem mSelectItem;
        /**
         * Today's date string. Header cells with this date show "今天" instead of the weekday.
         */
        private String mDate = null;

        public DoctorScheduleGridAdapter(Context context, List<DoctorScheduleItem> datas, String date) {
            super(context, datas, R.layout.doctor_schedule_item);
            mDate = date;
        }

        public DoctorScheduleItem getSelectItem() {
            return mSelectItem;
        }

        @Override
        public void convert(final ViewHolder viewHolder, final int position, final DoctorScheduleItem data) {
            View weekLayout = viewHolder.getView(R.id.week_layout);
            View timeLayout = viewHolder.getView(R.id.time_layout);
            View actionLayout = viewHolder.getView(R.id.action_layout);
            LinearGradientTextView content = (LinearGradientTextView) viewHolder.getView(R.id.content);
            // Cell views are reused, so all three layouts are hidden first. Without this, a
            // recycled cell would keep showing its previous type. Type 0 cells show none of them.
            weekLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            switch (data.mType) {
                case 1:
                    weekLayout.setVisibility(View.VISIBLE);
                    TextView week = (TextView) viewHolder.getView(R.id.week);
                    TextView date = (TextView) viewHolder.getView(R.id.date);
                    if (mDate.equals(data.mDateStr)) {
                        week.setText("今天");
                    } else {
                        week.setText(data.mWeekStr);
                    }
                    // The first five characters of the date string are dropped for display. A
                    // missing date shows "--".
                    date.setText(data.mDateStr == null ? "--" : data.mDateStr.substring(5));
                    break;
                case 2:
                    timeLayout.setVisibility(View.VISIBLE);
                    TextView timeStart = (TextView) viewHolder.getView(R.id.time_start);
                    TextView timeEnd = (TextView) viewHolder.getView(R.id.time_end);
                    timeStart.setText(data.mStartTime);
                    timeEnd.setText(data.mEndTime);
                    break;
                case 3:
                    // A slot is shown only if its ID is non-null and not "0", mRegNum is not -1,
                    // and mRegNum < mRegSum. With mRegSum 10, mRegNum 3 shows the slot and mRegNum
                    // 10 hides it.
                    if (data.mDoctorScheduleID != null && !data.mDoctorScheduleID.equals("0") && data.mRegNum != -1 && data.mRegNum < data.mRegSum) {
                        actionLayout.setVisibility(View.VISIBLE);
                        if (mSelectItem != null && mSelectItem.mDoctorScheduleID != null && mSelectItem.mDoctorScheduleID.equals(data.mDoctorScheduleID)) {
                            actionLayout.setSelected(true);
                            content.setChecked(false);
                            actionLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    // Tapping the selected slot again clears the selection. The
                                    // redraw then restyles it as unselected.
                                    mSelectItem = null;
                                    notifyDataSetChanged();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        } else {
                            actionLayout.setSelected(false);
                            content.setChecked(true);
                            actionLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    // Selects this cell's item. The full redraw also restyles any
                                    // previously selected cell, so only one slot appears selected
                                    // at a time.
                                    mSelectItem = data;
                                    notifyDataSetChanged();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

}
