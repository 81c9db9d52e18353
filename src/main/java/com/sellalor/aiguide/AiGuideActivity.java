/*
 * Hosts the two guide tabs, the body picker and the symptom list, switched through a RadioGroup
 * and FragmentTabAdapter. On creation it requests the guide data from the server, and zHandler
 * receives the reply on the main thread and replaces the local TreatGuide table with the returned
 * list. A loading dialog appears only when that table does not exist yet, and either the handler
 * or onDestroy dismisses it. The cHandler path reads the stored dzVer on a successful parameter
 * check and then requests the guide data again, and zHandler writes that dzVer back only after the
 * new rows are saved.
 */
package com.sellalor.aiguide;

import com.alroto.bat.base.constant.BaseConstants;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class AiGuideActivity extends MyBaseActivity {
    private RadioGroup rg;
    private RadioButton list_rb;
    /**
     * The order of this list is the tab order given to FragmentTabAdapter: index 0 is the body
     * picker and index 1 is the symptom list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentTabAdapter adapter;
    private TextView mTitleText;
    private String dzVer;
    private Button mLeftBtn;
    private AiGuideFrgment2 fragment2;
    /**
     * Non-null only while the first-load dialog is showing; every dismissal also sets it to null
     * so that the handler and onDestroy never dismiss it twice.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tab2_fragment);
        rg = (RadioGroup) this.findViewById(R.id.rg_title);
        list_rb = (RadioButton) this.findViewById(R.id.radio1);

        fragments.add(new AiGuideFrgment1());
        fragment2 = new AiGuideFrgment2();
        fragments.add(fragment2);
        adapter = new FragmentTabAdapter(this, fragments, R.id.fg, rg);

        mTitleText = (TextView) findViewById(R.id.tv_title_center);
        mTitleText.setText("智能导引");

        mLeftBtn = (Button) findViewById(R.id.iv_tools_left);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs on every creation, so the guide data is fetched again each time the screen opens,
        // even when local rows exist.
        getAiGuideDb();
    }

    @SuppressLint("HandlerLeak")
    private Handler cHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1024:
                if (null != msg.obj && msg.obj instanceof Http_ParamList_Event) {
                    Http_ParamList_Event paramList_Event = (Http_ParamList_Event) msg.obj;
                    if (paramList_Event.isValid && paramList_Event.mCode == 1) {
                        dzVer = MyDataUtil.getConfig(AiGuideActivity.this, "dzVer");
                        ParamList paramList = paramList_Event.paramList;
                        getAiGuideDb();
                        break;
                    }
                    if (paramList_Event.mMsg != null && !"".equals(paramList_Event.mMsg)) {
                        Toast.makeText(AiGuideActivity.this, paramList_Event.mMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
            }
        }
    };

    private void checkParamList() {
        // The request is built with an empty argument, and its result is delivered to cHandler.
        Http_ParamList_Event tEvent = new Http_ParamList_Event("");
        HttpClient client = new HttpClient(this, cHandler, tEvent);
        client.start();
    }

    @SuppressLint("HandlerLeak")
    Handler zHandler = new Handler() {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed before the switch, so it also closes on failures and on
            // unknown message codes.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
            switch (msg.what) {
            case 1025:
                if (null != msg.obj && msg.obj instanceof Http_getAiGuide_db_Event) {
                    Http_getAiGuide_db_Event tEvent = (Http_getAiGuide_db_Event) msg.obj;
                    if (tEvent.isValid && tEvent.mCode == 1) {
                        List<TreatGuide> tList = tEvent.tList;
                        DbUtils db = DbUtils.create(AiGuideActivity.this);
                        db.configAllowTransaction(true);
                        try {
                            // Rows are deleted and the table dropped before the save, so rows from
                            // an older download never mix with the new list; a failure here is
                            // only logged and the save still runs.
                            db.deleteAll(TreatGuide.class);
                            db.dropTable(TreatGuide.class);
                        } catch (DbException e1) {
                            e1.printStackTrace();
                        }
                        try {
                            db.saveBindingIdAll(tList);
                            // dzVer is stored only when the save did not throw, and only when the
                            // cHandler path has set it.
                            if (dzVer != null) {
                                MyDataUtil.setConfig(AiGuideActivity.this, "dzVer", dzVer);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        db.close();
                        break;
                    }
                    // Reached when the reply has the right type but is invalid or its code is not
                    // 1.
                    Toast.makeText(AiGuideActivity.this, "更新导诊数据失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

    private void getAiGuideDb() {
        DbUtils db = DbUtils.create(this);
        try {
            // The blocking dialog is shown only when no table exists, which is the first run or
            // after a drop whose save failed; the request below always runs.
            if (!db.tableIsExist(TreatGuide.class)) {
                mLoadingDialog = ProgressDialog.show(this, null, "正在更新数据...");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        Http_getAiGuide_db_Event tEvent = new Http_getAiGuide_db_Event();
        HttpClient client = new HttpClient(this, zHandler, tEvent, BaseConstants.SERVER_URL + "jkyh_app");
        client.start();
    }

    /**
     * 切换到症状列表页
     */
    public void set() {
        // Checking radio1 moves the tab group to the symptom list. AiGuideFrgment1 calls this
        // after a body tap, once it has stored the region in its static part field.
        list_rb.setChecked(true);
    }
}
