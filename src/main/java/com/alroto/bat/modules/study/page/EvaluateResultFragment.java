/*
 * Shows the result of an evaluation. The hosting activity's intent supplies percent, templateID
 * and courseID. The programme details for the template are then fetched and fill a doughnut chart,
 * the title, two lists that fold down to three rows, an alarm switch and a grid of recommended
 * products. Turning the switch sends the new state to the server; on success one local alarm per
 * programme row is set or cancelled, with ids built from templateID. resultBean holds the last
 * loaded data and is read by the row clicks, the list footers and alarmSwitch. An edit event
 * posted on EventBus cancels the current alarms and reloads; the fragment registers in
 * afterBindView and unregisters in onDestroy.
 */
package com.alroto.bat.modules.study.page;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.google.gson.Gson;
import com.alroto.bat.DoughnutView;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.main.view.MyListView;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.adapter.RecommendProductAdapter;
import com.alroto.bat.modules.study.bean.ClockNotification;
import com.alroto.bat.modules.study.bean.EvaluateResultBean;
import com.alroto.bat.modules.study.event.EditSonProgrammeEvent;
import com.alroto.bat.views.switchbutton.SwitchButton;
import com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class EvaluateResultFragment extends BaseFragment {
    private static final String TAG = "EvaluateResultFragment";
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.progressBar)
    DoughnutView progressBar;
    @Bind(R.id.programmeLst)
    MyListView programmeLst;
    @Bind(R.id.planLst)
    MyListView planLst;
    @Bind(R.id.switch_clock)
    SwitchButton switch_clock;
    @Bind(R.id.recommend_products)
    RecyclerView recommendProducts;
    @Bind(R.id.btn_again)
    Button btn_again;
    private PlanLstAdapter planLstAdapter;
    private ProgrammelstAdapter programmelstAdapter;
    private RecommendProductAdapter productAdapter;
    /**
     * Null until the first fetch succeeds; alarmSwitch returns early while it is null.
     */
    private EvaluateResultBean resultBean;
    /**
     * Defaults to 0 when the intent has no extra; sent with both requests and used as the base of
     * every alarm id.
     */
    private int templateID;
    /**
     * Stays -1 when the extra is missing, which hides btn_again.
     */
    private int courseID;
    private ProgressDialog progressDialog;
    /**
     * Kept so it can be taken off and put back around setChecked calls made by code.
     */
    private CompoundButton.OnCheckedChangeListener clockListener;

    /**
     * True while the list shows only its first three rows; each footer tap flips it.
     */
    private boolean isProgramShow = true;
    private boolean isPlanShow = true;
    /**
     * Footers are kept so a reload can remove them before new ones are added.
     */
    private View programFooter;
    private View planFooter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate_result;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Intent intent = getActivity().getIntent();
        // A missing percent reads as -1, which hides the chart below.
        double percent = intent.getDoubleExtra("percent", -1);
        templateID = intent.getIntExtra("templateID", 0);
        courseID = intent.getIntExtra("courseID", -1);
        // Rounds to two decimals: percent 0.6789 gives Math.round(67.89) = 68, then 68 * 1.0 / 100
        // = 0.68.
        progressBar.setValue((float) (Math.round(percent * 100) * 1.0 / 100));
        progressBar.setVisibility(percent < 0 ? View.GONE : View.VISIBLE);
        btn_again.setVisibility(courseID < 0 ? View.GONE : View.VISIBLE);
        iv_titleBar_right.setImageResource(R.mipmap.icon_add);
        getNetData(templateID);
        // The listener is also stored in clockListener so other methods can detach and reattach
        // it.
        switch_clock.setOnCheckedChangeListener(clockListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeClock(isChecked);

            }
        });
    }

    @OnClick(R.id.iv_titleBar_left)
    void goBack() {
        getActivity().finish();
    }

    /**
     * The switch has already flipped when this runs. On success the adapter takes the new colour
     * and the device alarms follow the switch.
     * On failure the switch is set back to the old state.
     */
    private void changeClock(final boolean isChecked) {
        // The dialog is dismissed in both callbacks.
        progressDialog = ProgressDialog.show(context, null, null, false);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/trainingteacher/IsAlarmClock");
        params.addQueryStringParameter("templateID", templateID + "");
        // String concatenation sends isFlag as "true" or "false".
        params.addQueryStringParameter("isFlag", isChecked + "");
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                // The response body is only logged: any reply that reaches callBack counts as
                // success.
                progressDialog.dismiss();
                LogUtil.i(TAG, data);
                if (programmelstAdapter != null) {
                    programmelstAdapter.setOpenClock(isChecked);
                }
                alarmSwitch(isChecked);

            }

            @Override
            public void callError(Throwable e, int tag) {
                progressDialog.dismiss();
                // The listener is detached so the switch can be reverted without starting a second
                // request.
                switch_clock.setOnCheckedChangeListener(null);
                switch_clock.setChecked(!isChecked);
                switch_clock.setOnCheckedChangeListener(clockListener);
                ToastUtil.show(context, e.getMessage());
            }
        }, 3);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getNetData(int templateID) {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {

                // Only JSONException is caught, so an unreadable reply leaves the page as it was.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only the "Data" object of the reply is mapped onto EvaluateResultBean.
                    resultBean = new Gson().fromJson(NBSJSONObjectInstrumentation.toString(jsonObject.optJSONObject("Data")), EvaluateResultBean.class);
                    initPage(resultBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the page keeps whatever it showed before.
            @Override
            public void callError(Throwable e, int tag) {

            }
        }, 4);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/trainingteacher/GetProgrammeDeltails");
        params.addQueryStringParameter("templateID", templateID + "");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示数据
     *
     * @param resultBean
     */
    private void initPage(final EvaluateResultBean resultBean) {
        // Runs after every successful fetch, including reloads after an edit, so each run resets
        // the fold state and footers first.
        progressBar.setContent(resultBean.getThemeResult());
        tvTitleBarTitle.setText(resultBean.getRemark());
        // Lists longer than three rows get a show-more footer and start collapsed.
        isProgramShow = true;
        isPlanShow = true;
        // Removing the old footer keeps a reload from stacking a second one under the list.
        if (programFooter != null) {
            programmeLst.removeFooterView(programFooter);
            programFooter = null;
        }
        if (planFooter != null) {
            planLst.removeFooterView(planFooter);
            planFooter = null;
        }
        // getHideProgramData reads indices 0 to 2, so it is only reached here, where size > 3.
        if (resultBean.getProgrammeLst() != null && resultBean.getProgrammeLst().size() > 3) {
            // The footer is added before setAdapter, because older ListView versions accept
            // footers only before an adapter is set.
            addFooterView(programmeLst, 0);
            programmeLst.setAdapter(programmelstAdapter = new ProgrammelstAdapter(context, getHideProgramData()));
        } else {
            programmeLst.setAdapter(programmelstAdapter = new ProgrammelstAdapter(context, resultBean.getProgrammeLst()));
        }
        // The time colours follow the server's alarm flag until the user flips the switch.
        programmelstAdapter.setOpenClock(resultBean.isIsFlag());
        if (resultBean.getPlanLst() != null && resultBean.getPlanLst().size() > 3) {
            addFooterView(planLst, 1);
            planLst.setAdapter(planLstAdapter = new PlanLstAdapter(context, getHidePlanData()));
        } else {
            planLst.setAdapter(planLstAdapter = new PlanLstAdapter(context, resultBean.getPlanLst()));
        }
        // Showing the server's state sends nothing back: the listener hears only the user's taps.
        switch_clock.setOnCheckedChangeListener(null);
        switch_clock.setChecked(resultBean.isIsFlag());
        switch_clock.setOnCheckedChangeListener(clockListener);

        // position indexes the full programme list; that matches the rows on screen, because the
        // folded view holds the first three entries of that list.
        programmeLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                go2Eidt(resultBean.getProgrammeLst().get(position), 2);
            }
        });
        // Alarms follow the server's flag on each load; when the flag is off, the ids for the
        // loaded list are cancelled.
        alarmSwitch(switch_clock.isChecked());

        //显示推荐商品
        recommendProducts.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recommendProducts.setAdapter(productAdapter = new RecommendProductAdapter(getActivity(),resultBean.getProductList()));
    }

    /**
     * 添加尾部视图
     *
     * @param listView
     */
    private void addFooterView(ListView listView, final int position) {
        // position 0 means the programme list and 1 means the plan list; the footer's click
        // listener picks its list by this value.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.evaluate_result_show_more, null);
        LinearLayout showMoreLayout = (LinearLayout) footerView.findViewById(R.id.show_more_layout);
        final ImageView showMoreIv = (ImageView) footerView.findViewById(R.id.show_more_arrow_iv);
        showMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a list of five rows starts with three rows and a down arrow. A tap
                // shows all five, turns the arrow up and clears the flag; a second tap goes back
                // to three rows.
                if (position == 0) {
                    if (isProgramShow) {
                        showMoreIv.setImageResource(R.mipmap.show_more_arrow_up);
                        isProgramShow = false;
                        // resultBean is read when the footer is tapped, so the expanded rows come
                        // from the latest load.
                        programmelstAdapter.setData(resultBean.getProgrammeLst());
                        programmelstAdapter.notifyDataSetChanged();
                    } else {
                        showMoreIv.setImageResource(R.mipmap.show_more_arrow_down);
                        isProgramShow = true;
                        programmelstAdapter.setData(getHideProgramData());
                        programmelstAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (isPlanShow) {
                        showMoreIv.setImageResource(R.mipmap.show_more_arrow_up);
                        isPlanShow = false;
                        planLstAdapter.setData(resultBean.getPlanLst());
                        planLstAdapter.notifyDataSetChanged();
                    } else {
                        isPlanShow = true;
                        showMoreIv.setImageResource(R.mipmap.show_more_arrow_down);
                        planLstAdapter.setData(getHidePlanData());
                        planLstAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // The footer is stored so that the next initPage can remove it.
        listView.addFooterView(footerView);
        if (position == 0) {
            programFooter = footerView;
        } else {
            planFooter = footerView;
        }
    }

    /**
     * 收缩项目数据集
     *
     * @return
     */
    private List<EvaluateResultBean.ProgrammeLstBean> getHideProgramData() {
        // A new list is built, so resultBean's list stays complete for the expanded view.
        List<EvaluateResultBean.ProgrammeLstBean> datas = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            datas.add(resultBean.getProgrammeLst().get(i));
        return datas;
    }

    /**
     * 收缩方案数据集
     *
     * @return
     */
    private List<EvaluateResultBean.PlanLstBean> getHidePlanData() {
        // Same as the programme version: takes the first three plans and relies on the caller's
        // size > 3 check.
        List<EvaluateResultBean.PlanLstBean> datas = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            datas.add(resultBean.getPlanLst().get(i));
        return datas;
    }

    /**
     * 编辑方案
     */
    private void go2Eidt(EvaluateResultBean.ProgrammeLstBean programmeLstBean, int type) {

        Intent intent = new Intent(context, GroupContainerActivity.class);
        // programmeLstBean is null when onClick calls this for the add icon.
        intent.putExtra("programme", programmeLstBean);
        intent.putExtra("type", type);//type =1,新增子项目,type = 2 ，编辑子项目
        // Reads resultBean, so it needs a finished load.
        intent.putExtra("evaluationID", resultBean.getEvaluationID());
        intent.putExtra("ptk", 13);
        startActivity(intent);
    }

    /**
     * 响应编辑子项目事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditSonProgrammeEvent event) {
        // Alarms go by position: those of the list as shown are cancelled before the reload, which
        // sets them again for the new list when the switch is on.
        alarmSwitch(false);
        // Reloads the same template, and initPage rebuilds the lists and alarms from the fresh
        // data.
        getNetData(templateID);
    }

    @OnClick({R.id.iv_titleBar_left, R.id.btn_again, R.id.iv_titleBar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleBar_right:
                go2Eidt(null, 1);
                break;
            // This case has no break, so it falls through and the activity also finishes after the
            // course screen starts.
            case R.id.btn_again:
                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("courseID", courseID);
                intent.putExtra("ptk", 11);
                startActivity(intent);
            case R.id.iv_titleBar_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in afterBindView.
        EventBus.getDefault().unregister(this);
    }

    private class PlanLstAdapter extends CommonAdapter {

        public PlanLstAdapter(Context context, List mDatas) {
            super(context, mDatas, R.layout.item_planlst);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            TextView tv = (TextView) holder.getView(R.id.tv);
            // Rows are numbered from 1: position 0 with the text "A" shows "1、A".
            tv.setText((position + 1) + "、" + ((EvaluateResultBean.PlanLstBean) item).getExplain());
        }

        /**
         * Replaces the rows without redrawing; the caller must call notifyDataSetChanged, as the
         * footer listener does.
         */
        public void setData(List<EvaluateResultBean.PlanLstBean> datas) {
            mDatas = datas;
        }
    }

    private class ProgrammelstAdapter extends CommonAdapter {
        /**
         * When true, the time text is drawn orange; otherwise it is grey.
         */
        private boolean isOpenClock = false;

        public ProgrammelstAdapter(Context context, List mDatas) {
            super(context, mDatas, R.layout.item_programmelst);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            EvaluateResultBean.ProgrammeLstBean programmelst = (EvaluateResultBean.ProgrammeLstBean) item;
            TextView title = (TextView) holder.getView(R.id.title);
            title.setText(programmelst.getTitle());
            TextView time = (TextView) holder.getView(R.id.time);
            time.setTextColor(Color.parseColor(isOpenClock ? "#ff8c28" : "#999999"));
            time.setText(programmelst.getJobTime());
        }

        public void setOpenClock(boolean isOpenClock) {
            this.isOpenClock = isOpenClock;
            // Redraws at once, so the new colour shows without reloading.
            notifyDataSetChanged();
        }

        /**
         * Like PlanLstAdapter.setData, this needs a notifyDataSetChanged call from the caller.
         */
        public void setData(List<EvaluateResultBean.ProgrammeLstBean> datas) {
            mDatas = datas;
        }
    }

    /**
     * 设置闹钟
     */
    private void alarmSwitch(boolean checked) {
        // Does nothing before the first load or when the reply had no programme list.
        if (resultBean == null || resultBean.getProgrammeLst() == null) {
            return;
        }
        // Each programme row gets its own alarm, keyed by its index in the list.
        for (int i = 0; i < resultBean.getProgrammeLst().size(); i++) {
            String time = resultBean.getProgrammeLst().get(i).getJobTime();
            String content = resultBean.getProgrammeLst().get(i).getTitle();
            // The description is appended after a colon only when it is not empty.
            String totalContent = TextUtils.isEmpty(resultBean.getProgrammeLst().get(i).getResultDesc()) ? content : content + ":" + resultBean.getProgrammeLst().get(i).getResultDesc();
            LogUtil.i(TAG, time + "****" + totalContent);
            // getJobTime must hold hour and minute separated by ':'; otherwise indexing or
            // parseInt throws and the remaining rows are skipped.
            String timeString[] = time.split(":");
            // Example: templateID 12 and row 2 give id 12002. Ids of different templates stay
            // apart while a list has fewer than 1000 rows.
            int alarmID = templateID * 1000 + i;
            if (checked) {
                // BatAlarmReceiver reads "msg" as a ClockNotification in JSON.
                ClockNotification notification = new ClockNotification();
                notification.setTemplateID(templateID);
                notification.setRemark(resultBean.getRemark());
                notification.setJoined(true);
                notification.setNotificationMsg(totalContent);
                AlarmManagerUtil.setAlarm(getContext(), 0, Integer.parseInt(timeString[0]), Integer.parseInt(timeString[1]), alarmID, 0, new Gson().toJson(notification), 1);
            } else {
                // Cancelling uses the same id that setAlarm used, and also removes any JPush local
                // notification with that id.
                AlarmManagerUtil.cancelAlarm(getContext(), "com.modules.study.alarm", alarmID);
                JPushInterface.removeLocalNotification(context, alarmID);
            }
        }

    }

    /**
     * Builds a JPush local notification that fires one second after now. It has a fixed title and
     * the given text and id, plus extras serialised as JSON.
     */
    private void shouJpushNotice(Context context, String message, int notificationId) {
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0);
        ln.setContent(message);
        ln.setTitle("我的方案");
        ln.setNotificationId(notificationId);
        ln.setBroadcastTime(System.currentTimeMillis() + 1000);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("FangAnID", 2333);
        // The map is turned into a JSONObject so it can be passed to setExtras as a JSON string.
        JSONObject json = new JSONObject(map);
        ln.setExtras(NBSJSONObjectInstrumentation.toString(json));
        JPushInterface.addLocalNotification(context, ln);
    }
}
