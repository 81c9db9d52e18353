/*
 * Walks a yes/no question tree over TreatGuide rows, starting from the row passed in the intent
 * and showing its item_name. A yes or no answer takes that row's yes_value or no_value and looks
 * up the row with that item_id. A row whose prop is "D" is a result: dept_id "d0" means no
 * department, and any other value shows dept_name and posts a RecommendDeptEvent on the default
 * EventBus when confirmed. Any other row becomes the current question, and a missing row shows the
 * no-department dialog.
 */
package com.sellalor.aiguide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alroto.bat.base.RecommendDeptEvent;
import com.belnelia.registration.utils.LogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import org.greenrobot.eventbus.EventBus;

/**
 * 科室推荐
 */
public class AiSymptomDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    private TextView tv;
    private Button yes_btn;
    private Button no_btn;
    private TreatGuide mTreatGuide;
    /**
     * The symptom name from the list, shown as the screen title.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom_details);
        Intent intent = this.getIntent();
        // Both extras are read without checks; AiGuideFrgment2 starts this screen only after
        // setting both.
        mTreatGuide = (TreatGuide) intent.getSerializableExtra("TreatGuide");
        key = intent.getStringExtra("item_name");
        initView();
    }

    private void initView() {
        mTitleText = (TextView) findViewById(R.id.tv_title_center);
        mLeftBtn = (Button) findViewById(R.id.iv_tools_left);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mTitleText.setText(key);
        tv = (TextView) findViewById(R.id.question_content);
        tv.setText(mTreatGuide.item_name);
        yes_btn = (Button) findViewById(R.id.yes_btn);
        no_btn = (Button) findViewById(R.id.no_btn);
        yes_btn.setOnClickListener(this);
        no_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yes_btn) {
            getTreatGuide(mTreatGuide.yes_value);
        } else if (v.getId() == R.id.no_btn) {
            getTreatGuide(mTreatGuide.no_value);
        }
    }

    public void getTreatGuide(String value) {
        System.out.println(mTreatGuide.toString());
        DbUtils db = DbUtils.create(mContext);
        try {
            // value is an item_id to look up, for example the yes_value or no_value of the current
            // question.
            final TreatGuide treatGuide = db
                    .findFirst(Selector.from(TreatGuide.class).where("item_id", "=", value));
            if (treatGuide != null) {
                System.out.println(treatGuide.toString());
                // "D" marks a result row that ends the walk; this screen stays open behind the
                // dialog.
                if ("D".equals(treatGuide.prop)) {
                    if (treatGuide.dept_id.equals("d0")) {
                        new AlertDialog.Builder(mContext).setTitle("科室推荐").setMessage("暂无可推荐科室！")
                                .setPositiveButton("确定", null).create().show();
                    } else {
                        new AlertDialog.Builder(mContext).setTitle("科室推荐")
                                .setMessage(treatGuide.dept_name)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LogUtil.i("aaaa", "0000");
                                        // Only a positive answer posts the event; the negative
                                        // button just closes the dialog.
                                        EventBus.getDefault().post(new RecommendDeptEvent(treatGuide.dept_name));
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create().show();
                    }
                } else {
                    // Moving to the next question: if yes_value is "q2" and row q2 is not "D", q2
                    // is shown and the next answer follows q2's own values.
                    mTreatGuide = treatGuide;
                    tv.setText(mTreatGuide.getItem_name());
                }
            } else {
                new AlertDialog.Builder(mContext).setTitle("科室推荐").setMessage("暂无可推荐科室！")
                        .setPositiveButton("确定", null).create().show();
            }
            // Closed only when the query did not throw.
            db.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        finish();
    }
}
