/*
 * Shows one free-consultation doctor as a pager page. newInstance puts the doctor into the
 * arguments. afterBindView reads the doctor back and fills the avatar, the name with title, the
 * department and the remaining visit count. A tap on the card goes through jumpToRecord, which
 * sends a signed-out user to login and otherwise opens ContainerActivity with this doctor's id.
 */
package com.alroto.bat.modules.consult.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;

public class VpYzDoctorFragment extends BaseFragment{

    /**
     * Read from the arguments that newInstance fills, so a recreated fragment has it too. When it
     * is null, afterBindView leaves every view unset.
     */
    private Http_GetFreeDocList_Event.DataEntity doctorBean;

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;

    @Bind(R.id.tv_name_duty)
    LinearGradientTextView tvNameDuty;

    @Bind(R.id.tv_type)
    TextView tvType;

    @Bind(R.id.tv_numbers)
    TextView tvNumbers;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.ll_yz_doctor_root)
    LinearLayout llYzDoctorRoot;

    private PhotoImageLoader imageLoader;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yz_doctor;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The loader is created before the null checks, so it exists even when no doctor was
        // passed.
        imageLoader = new PhotoImageLoader(getContext());
        doctorBean = (Http_GetFreeDocList_Event.DataEntity) getArguments().getSerializable("doctorBean");
        if(doctorBean!=null){
            Http_GetFreeDocList_Event.DataEntity.UserEntity userBean = doctorBean.getUser();
            // All the text depends on the user entry as well as the avatar, so a doctor without
            // one leaves every view blank.
            if(userBean!=null){
                imageLoader.displayImage(userBean.getPhotoUrl(), ivAvatar);
                //设置名字和职位
                tvNameDuty.setText(String.format("%s %s", doctorBean.getDoctorName(), doctorBean.getTitle()));
               //设置科室
                tvType.setText(doctorBean.getDepartmentName());

                Http_GetFreeDocList_Event.DataEntity.DoctorClinicEntity doctorClinic = doctorBean.getDoctorClinic();
                // The remaining count is the accept count minus the current count, shown over the
                // accept count: accept 10 and current 3 read 7/10.
                tvNumbers.setText(String.format("义诊次数%d/%d", doctorClinic.getAcceptCount()-doctorClinic.getCurrentCount()
                                ,doctorClinic.getAcceptCount()));
            }
        }
    }

    @OnClick(R.id.ll_yz_doctor_root)
    void jumpToRecord(){
        // An account id of -1 or an empty stored token counts as signed out.
        if (BATApplication.getInstance().getAccountId()==(-1)|| TextUtils.isEmpty(SPUtils.getString("Token", ""))){
            login();
        }else{
            // The extras carry the doctor's id, a free flag, titles, module id 3 and the start
            // time from CommonUtils.getTime(). doctorBean must be non-null to reach this branch
            // without failing.
            Intent intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("DATA_FRAGMENT", "填写病情单");
            intent.putExtra("isFree",true);
            intent.putExtra("docId",doctorBean.getDoctorID());
            intent.putExtra("title","问诊信息");
            intent.putExtra("isTuWen",true);
            intent.putExtra("moduleName", "咨询-义诊咨询");
            intent.putExtra("startTime", CommonUtils.getTime());
            intent.putExtra("moduleId",3);   //该模块id
            context.startActivity(intent);
        }
    }

    /**
     * Create instances through this method so doctorBean is in the arguments before afterBindView runs.
     */
    public static VpYzDoctorFragment newInstance( Http_GetFreeDocList_Event.DataEntity doctorBean){
        Bundle args = new Bundle();
        VpYzDoctorFragment fragment = new VpYzDoctorFragment();
        args.putSerializable("doctorBean", doctorBean);
        fragment.setArguments(args);
        return fragment;
    }

}
