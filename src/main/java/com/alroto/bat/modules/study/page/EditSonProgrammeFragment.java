/*
 * Screen for adding or editing one reminder under an evaluation. afterBindView reads the host
 * Activity's Intent: the type extra picks the title and whether the delete button shows, and a
 * serialized programme pre-fills the form and supplies its ID. Save posts the form fields to
 * EditSonProgramme, while delete sends a GET to DelSonProgramme with the stored ID. On success
 * either path posts an EditSonProgrammeEvent on the default EventBus and finishes the Activity.
 */
package com.alroto.bat.modules.study.page;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.bean.EvaluateResultBean;
import com.alroto.bat.modules.study.event.EditSonProgrammeEvent;
import com.alroto.bat.views.switchbutton.SwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/*
* 学习评估的子计划
* */

@NBSInstrumented
public class EditSonProgrammeFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_right)
    TextView ivTitleBarRight;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.switch_clock)
    SwitchButton switchClock;
    @Bind(R.id.et_remarks)
    EditText etRemarks;
    @Bind(R.id.btn_delet)
    Button btn_delet;
    /**
     * Shared by save and delete; each request replaces it, and the callbacks dismiss whatever
     * dialog the field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Only ADD is compared against the type extra, so EDIT, a missing extra (0) or any other value
     * all show edit mode with the delete button.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Becomes -1 when the Intent carries no evaluationID extra, and is sent as-is.
     */
    private int evaluationID;
    /**
     * Stays 0 unless a programme was passed, so saving without one sends ID 0.
     */
    private int sonProgrammeId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_son_programme;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Extras come from the Activity's Intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        evaluationID = intent.getIntExtra("evaluationID", -1);
        if (intent.getIntExtra("type", 0) == ADD) {
            tvTitleBarTitle.setText("增加提醒");
            btn_delet.setVisibility(View.GONE);
        } else {
            tvTitleBarTitle.setText("修改提醒");
            btn_delet.setVisibility(View.VISIBLE);
        }
        ivTitleBarRight.setText(R.string.save);
        ivTitleBarRight.setVisibility(View.VISIBLE);
        // May be null in add mode; initMsg then leaves the form empty and the ID at 0.
        EvaluateResultBean.ProgrammeLstBean programme = (EvaluateResultBean.ProgrammeLstBean) intent.getSerializableExtra("programme");
        initMsg(programme);
    }

    private void initMsg(EvaluateResultBean.ProgrammeLstBean programme) {
        if (programme != null) {
            name.setText(programme.getTitle());
            time.setText(programme.getJobTime());
            etRemarks.setText(programme.getResultDesc());
            sonProgrammeId = programme.getID();
        }
    }

    @OnClick({R.id.ll_titleBar_left, R.id.ll_titleBar_right, R.id.rl_name, R.id.rl_time, R.id.btn_delet})
    public void onClick(View view) {
        // Tracing brackets the switch; every case breaks, so each click reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // rl_name has no case here, so clicks on it are only traced.
            case R.id.ll_titleBar_left:
                getActivity().finish();
                break;
            case R.id.ll_titleBar_right://保存
                saveSonProgrmme();
                break;
            case R.id.rl_time:
                selectTime();
                break;
            case R.id.btn_delet://删除
                deletSonProgrmme();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /*
    * 保存编辑的子计划
    * */
    private void saveSonProgrmme() {
        // The name is trimmed, so a whitespace-only name counts as empty; remarks are optional.
        if (TextUtils.isEmpty(name.getText().toString().trim()) || TextUtils.isEmpty(time.getText().toString())) {
            ToastUtil.show(context, "信息没有填写完成");
            return;
        }
        // Shown before the request is built and dismissed by either callback.
        progressDialog = ProgressDialog.show(context, null, getResources().getString(R.string.saving), false);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/trainingteacher/EditSonProgramme");
        // Numbers are sent as decimal strings, e.g. ID "0" and EvaluationID "-1" when opened with
        // neither extra.
        params.addBodyParameter("ID", sonProgrammeId + "");
        params.addBodyParameter("EvaluationID", evaluationID + "");
        params.addBodyParameter("JobTime", time.getText().toString());
        params.addBodyParameter("Title", name.getText().toString());
        params.addBodyParameter("ResultDesc", etRemarks.getText().toString());
        // The tag 1 is handed to HttpUtil; neither callback reads it.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                progressDialog.dismiss();
                ToastUtil.show(context, R.string.save_success);
                updataSuccess();
            }

            @Override
            public void callError(Throwable e, int tag) {
                progressDialog.dismiss();
                ToastUtil.show(context, e.getMessage());
            }
        }, 1);
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 删除子计划
    * */
    private void deletSonProgrmme() {
        progressDialog = ProgressDialog.show(context, null, getResources().getString(R.string.deleting), false);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/trainingteacher/DelSonProgramme");
        // The ID travels in the query string of a GET, unlike save's body parameters.
        params.addQueryStringParameter("ID", sonProgrammeId + "");
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                // Unlike save, a successful delete shows no toast before closing.
                progressDialog.dismiss();
                updataSuccess();
            }

            @Override
            public void callError(Throwable e, int tag) {
                progressDialog.dismiss();
                ToastUtil.show(context, e.getMessage());
            }
        }, 2);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updataSuccess() {
        // The event carries no data; subscribers learn only that a reminder changed.
        EventBus.getDefault().post(new EditSonProgrammeEvent());
        // Posting happens before finish so subscribers get the event while this screen is still
        // alive.
        getActivity().finish();
    }


    private void selectTime() {
        Calendar currentTime = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(context, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only the minute is zero-padded: 9:05 shows as "9:05" and 14:30 as "14:30", since
                // the hour is not padded.
                String minuteString;
                if (minute < 10) {
                    minuteString = "0" + minute;
                } else {
                    minuteString = "" + minute;
                }
                time.setText(hourOfDay + ":" + minuteString);
            }
        }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), true);
        dialog.show();
    }

}
