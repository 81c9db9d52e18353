/*
 * Binds each family-member patient record to a row showing name, relation, gender, age and masked
 * mobile, plus a switch for the default patient and an edit link. A tap on the row works in one of
 * two modes chosen at construction. In selection mode a patient with a complete profile is handed
 * back to the calling activity as its result; otherwise the patient's profile screen in
 * PersonCenterActivity opens. Turning the switch on for a non-default patient asks for
 * confirmation and, if accepted, sends a GET request whose answer goes to the callback the owner
 * supplied. The list is kept by reference, so the owner's changes to it show after
 * notifyDataSetChanged.
 */
package com.alroto.bat.modules.center.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.modules.center.fragment.PatientManageFragment;
import com.alroto.bat.utils.BatDialogs;
import com.alroto.bat.views.switchbutton.SwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.xutils.http.RequestParams;

public class PatientManageAdapter extends BaseAdapter {
    /**
     * Kept as passed, not copied. getCount, getItem, getView and the switch listener all read it,
     * so it must not be null.
     */
    private List<MyPatientListBean.DataEntity> dataList;
    private Context context;
    private HttpUtil httpUtil;
    private NetWorkCallBack netWorkCallBack;
    /**
     * Fixed at construction. When true, a row tap returns the patient to mActivity instead of
     * opening its profile.
     */
    private boolean isSelect;
    /**
     * Used only in selection mode, where it receives the chosen patient as its result and is then
     * finished.
     */
    private Activity mActivity;
    /**
     * Only stores references; no request is made here. The httpUtil passed in is replaced inside
     * setDetaultUserMember before that method sends anything.
     */
    public PatientManageAdapter(Context context, List<MyPatientListBean.DataEntity> dataList, HttpUtil httpUtil, NetWorkCallBack netWorkCallBack, boolean isSelect, Activity activity) {
        this.context = context;
        this.dataList = dataList;
        this.httpUtil = httpUtil;
        this.netWorkCallBack = netWorkCallBack;
        this.isSelect = isSelect;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int index = position;
        MyViewHolder vh;
        if (convertView == null) {
            vh = new MyViewHolder();
            convertView = View.inflate(context, R.layout.item_patient_manage, null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_patient_manage_name);
            vh.tv_relation = (TextView) convertView.findViewById(R.id.tv_patient_manage_relation);
            vh.tv_edit = (TextView) convertView.findViewById(R.id.tv_patient_manage_edit);
            vh.default_patient_manage = (SwitchButton) convertView.findViewById(R.id.sb_patient_manage);
            vh.layout_select = convertView.findViewById(R.id.layout_select);
            vh.sex = (TextView) convertView.findViewById(R.id.sex);
            vh.age = (TextView) convertView.findViewById(R.id.age);
            vh.mobile = (TextView) convertView.findViewById(R.id.mobile);
            convertView.setTag(vh);
        } else {
            vh = (MyViewHolder) convertView.getTag();
        }
        final MyPatientListBean.DataEntity dataEntity = dataList.get(position);
        vh.tv_name.setText(dataEntity.getMemberName());

        // getRelation() indexes straight into RELATIONS, so it must lie between 0 and
        // RELATIONS.length - 1, or an ArrayIndexOutOfBoundsException aborts the bind.
        vh.tv_relation.setText(PatientManageFragment.RELATIONS[dataEntity.getRelation()]);

        // Gender 0 shows 男 and every other value shows 女. On the next line an age of 0 leaves the
        // field blank, while for example 35 shows "35".
        vh.sex.setText(dataEntity.getGender()==0?"男":"女");
        vh.age.setText(dataEntity.getAge()==0?"":dataEntity.getAge()+"");
        // Only an 11-character mobile is shown, with characters 3 to 6 masked: "13812345678"
        // becomes "138****5678". Any other length, or no mobile, shows nothing.
        vh.mobile.setText(dataEntity.getMobile()!=null&&dataEntity.getMobile().length()==11?
                dataEntity.getMobile().substring(0,3)+"****"+dataEntity.getMobile().substring(7,dataEntity.getMobile().length())
                :"");
        // 档案完善后返回到选择就诊人
        if (isSelect) {
            vh.layout_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // An incomplete profile blocks selection and shows a dialog built from this
                    // patient instead. Only a complete profile goes back, as the "patient" extra
                    // with RESULT_OK.
                    if (!dataEntity.isIsPerfect()) {
                        BatDialogs.showArchiveUnsound(context, dataEntity);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("patient", dataEntity);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                        notifyDataSetChanged();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            vh.layout_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Relation 0 opens fragment 22 with type 3, and any other relation opens it
                    // with type 2. The whole patient entity travels as the "patient" extra.
                    Intent intent = new Intent(context, PersonCenterActivity.class);
                    if (dataEntity.getRelation() != 0) {
                        intent.putExtra("fragment", 22);
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("fragment", 22);
                        intent.putExtra("type", 3);
                    }
                    intent.putExtra("patient", dataEntity);
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Final copy so the dialog callbacks can reset this row's switch.
        final MyViewHolder holder = vh;
        // The listener is attached before the checked state below is set, so those setChecked
        // calls also reach it. For a default row isChecked is true but the isIsDefault guard skips
        // the dialog; for other rows isChecked is false. Either way, binding never prompts.
        vh.default_patient_manage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads dataList at the captured index at the moment of the toggle, not the entity
                // captured when the row was bound.
                if (isChecked && dataList.get(index).isIsDefault() != true) {
                    new AlertDialog.Builder(context).setTitle("提醒")
                            .setMessage("是否设置为默认就诊人").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both the cancel button and a dismissal turn the switch back off, so
                            // it only stays on after the user confirms.
                            holder.default_patient_manage.setChecked(false);
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            setDetaultUserMember(dataList.get(index).getMemberID());
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            holder.default_patient_manage.setChecked(false);
                        }
                    }).create().show();
                }
            }
        });
        // The current default is shown on and locked, so the default only moves when another
        // patient is chosen. Every other row stays toggleable.
        if (dataEntity.isIsDefault()) {
            vh.default_patient_manage.setChecked(true);
            vh.default_patient_manage.setClickable(false);
        } else {
            vh.default_patient_manage.setChecked(false);
            vh.default_patient_manage.setClickable(true);
        }
        // The edit link opens the same profile screen as a row tap in non-selection mode, whatever
        // isSelect is.
        vh.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, PersonCenterActivity.class);
                if (dataEntity.getRelation() != 0) {
                    intent.putExtra("fragment", 22);
                    intent.putExtra("type", 2);
                } else {
                    intent.putExtra("fragment", 22);
                    intent.putExtra("type", 3);
                }
                intent.putExtra("patient", dataEntity);
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    private class MyViewHolder {
        TextView tv_name;
        TextView tv_relation;
        TextView tv_edit;
        SwitchButton default_patient_manage;
        View layout_select;
        TextView sex;
        TextView age;
        TextView mobile;
    }

    private MyPatientListBean.DataEntity patient;

    public MyPatientListBean.DataEntity getPatient() {
        return patient;
    }

    /**
     * Sends a GET to SERVER_URL plus the relative path with memberID appended; for example,
     * memberID "42" ends the URL with memberID=42. Each call builds a new HttpUtil from the
     * context, the shared callback and 1003, and stores it in the field. Exceptions are only
     * printed, and the switch stays as the user left it.
     */
    private void setDetaultUserMember(String memberID) {
        String url = "api/NetworkMedical/SetDetaultUserMember?memberID=" + memberID;
        httpUtil = new HttpUtil(context, netWorkCallBack, 1003);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
