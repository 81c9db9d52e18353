/*
 * Runs the doctor studio screen. It reads a DoctorID from the fragment arguments, sets the title
 * bar, and on every resume asks the server for the doctor's details, filling in the name and
 * avatar when the JSON reply arrives through `callBack`. Each menu row opens a different fragment
 * in `R.id.container` and passes along the same DoctorID. The title-bar icon opens a message
 * screen when the user is logged in and otherwise posts a login event. `initView` sets DoctorID
 * for the click handlers, and the response handler sets `dataBean` for `setDoctorInfo`.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.docoffice.bean.FamilyDocInfo;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 医生工作室
 */
public class OfficeMainFragment extends BaseFragment implements NetWorkCallBack {
    private static final String TAG = "OfficeMainFragment";

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.iv_doctor_head)
    ImageView iv_doctor_head;
    @Bind(R.id.tv_doc_name)
    TextView tv_doc_name;

    private HttpUtil httpUtil;
    private Gson mGson;
    /**
     * Passed to HttpUtil as the request code and matched in `callBack` to route the doctor-detail
     * reply.
     */
    private static final int GET_ROOM_DOCTOR_DETAIL = 1;

    private PhotoImageLoader photoImageLoader;
    /**
     * Stays empty until `initView` reads the argument. It is then forwarded unchanged to every
     * child fragment.
     */
    private String DoctorID = "";
    /**
     * Holds the data from the most recent detail reply. It is null until the first reply is
     * parsed.
     */
    private FamilyDocInfo.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_office_main;
    }

    /**
     * The image loader and Gson are created here because the network reply path uses both later.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        photoImageLoader = new PhotoImageLoader(context);
        mGson = new Gson();
        initView();
    }

    private void initView() {

        Bundle args = getArguments();
        // When the arguments lack a "DoctorID" key, the empty-string default is stored and passed
        // to the child fragments.
        DoctorID = args.getString("DoctorID", "");

        mTitleText.setText("医生工作室");
        iv_titleBar_right.setImageResource(R.mipmap.ic_office_msg);
    }



    /**
     * Fetching on each resume refreshes the name and avatar whenever the screen becomes visible
     * again, for example after returning from a child screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG,"onResume");
        getDocInfo();
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    /**
     * Each menu handler builds a new fragment, attaches a Bundle holding DoctorID, and hands it to
     * `jumpToFragment` for the `container` view.
     */
    @OnClick(R.id.rl_docoffice_yygl)
    void clickyygl(){
        OfficeScheduleFragment fragment = new OfficeScheduleFragment();
        Bundle args = new Bundle();
        args.putString("DoctorID", DoctorID);
        fragment.setArguments(args);
        jumpToFragment(R.id.container, fragment);
    }

    @OnClick(R.id.rl_docoffice_fwsz)
    void clickfwsz(){
        OfficeServiceSetFragment fragment = new OfficeServiceSetFragment();
        Bundle args = new Bundle();
        args.putString("DoctorID", DoctorID);
        fragment.setArguments(args);
        jumpToFragment(R.id.container, fragment);
    }

    @OnClick(R.id.rl_docoffice_wdhz)
    void clickwdhz(){
        OfficeMyPatientFragment fragment = new OfficeMyPatientFragment();
        Bundle args = new Bundle();
        args.putString("DoctorID", DoctorID);
        fragment.setArguments(args);
        jumpToFragment(R.id.container, fragment);
    }

    @OnClick(R.id.rl_docoffice_wdzs)
    void clickwdzs(){
        DiagnosisRoomFragment fragment = new DiagnosisRoomFragment();
        Bundle args = new Bundle();
        args.putString("DoctorID", DoctorID);
        fragment.setArguments(args);
        jumpToFragment(R.id.container, fragment);
    }

    @OnClick(R.id.rl_docoffice_grxx)
    void clickgrxx(){
        OfficePersonInfoFragment fragment = new OfficePersonInfoFragment();
        Bundle args = new Bundle();
        args.putString("DoctorID", DoctorID);
        fragment.setArguments(args);
        jumpToFragment(R.id.container, fragment);
    }
    @OnClick(R.id.iv_titleBar_right)
    void clickxxzx() {
        // The user counts as logged in only when the account id is not -1 and a non-empty "Token"
        // is stored. If either check fails, a LoginEvent is posted on the default EventBus for a
        // subscriber to act on.
        if (BATApplication.getInstance().getAccountId() != -1 && !TextUtils.isEmpty(SPUtils.getString("Token", ""))) {//判断是否登录
            Intent intent = new Intent(context, OfficeMsgActivity.class);
            // The extra's key is the target activity's class name, and its value is this
            // fragment's `getClassName()`.
            intent.putExtra("OfficeMsgActivity", getClassName());
            startActivity(intent);
        } else {
            EventBus.getDefault().post(new LoginEvent());
        }
    }

    private void setDoctorInfo(){
        // A reply without data leaves `dataBean` null, so the previous name and avatar stay on
        // screen.
        if (dataBean != null){
            tv_doc_name.setText(dataBean.getDoctorName());
            photoImageLoader.displayImage(dataBean.getDoctorPic(),iv_doctor_head);
        }
    }

    private  void getDocInfo(){
        // A new HttpUtil is made for each fetch and tied to this fragment as the callback under
        // `GET_ROOM_DOCTOR_DETAIL`.
        httpUtil = new HttpUtil(context, this, GET_ROOM_DOCTOR_DETAIL);
        String url = BaseConstants.SERVER_URL + "api/Doctor/GetDoctorDetail";
        RequestParams params = new RequestParams(url);
        // The request URL is `SERVER_URL` plus the endpoint path, with no parameters added. An
        // exception from `get` is printed and swallowed, so the views keep their earlier values.
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String result, int requestCode) {
        // Replies carrying any other request code are ignored.
        switch (requestCode) {
            case GET_ROOM_DOCTOR_DETAIL:
                FamilyDocInfo docInfo = mGson.fromJson(result, FamilyDocInfo.class);
                 dataBean = docInfo.getData();
                setDoctorInfo();
                break;

        }
    }

    @Override
    public void callError(Throwable ex, int requestCode) {
        // Failures are only logged, and the doctor views are left as they were.
        LogUtil.e(TAG, ex.getMessage());
    }
}
