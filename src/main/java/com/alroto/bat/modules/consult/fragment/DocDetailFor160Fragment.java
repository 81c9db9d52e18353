/*
 * Shows one doctor's details and that doctor's bookable schedule slots, and lets the user add the
 * doctor to favourites or remove them. afterBindView reads the doctor id and requests the detail.
 * The detail response, handled in callBack, fills the header and then starts the schedule request,
 * whose response fills the list. Each request uses a new HttpUtil carrying an integer tag, and
 * callBack and callError route on that tag. EventBus registration made in afterBindView is undone
 * in onDestroy, and onPause compares the current favourite state with the state loaded from the
 * server.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.event.RegisterSuccessEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.RegistrationUserInfo;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.view.ExpandTextView;
import com.alroto.bat.modules.home.view.MyListView;
import com.alroto.bat.modules.registration.adapter.ScheduleListAdapter;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.bean.Schedule;
import com.alroto.bat.modules.registration.event.RefreshDocListEvent;
import com.alroto.bat.modules.registration.register.ActivityRegisterAppointment;
import com.alroto.bat.modules.search.bean.DocDetailFor160Bean;
import com.alroto.bat.utils.DialogUtils;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class DocDetailFor160Fragment extends BaseFragment implements View.OnClickListener,NetWorkCallBack {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;


    @Bind(R.id.iv_photo)
    ImageView mFaceImage;

    @Bind(R.id.tv_name)
    TextView mNameText;

    @Bind(R.id.tv_type)
    TextView mTypeText;

    @Bind(R.id.tv_dept)
    TextView mDeptText;

    @Bind(R.id.tv_info)
    TextView mInfoText;

    @Bind(R.id.tv_collected_txt)
    TextView tv_collected_txt;

    @Bind(R.id.iv_doc_iscollected)
    ImageView mIv_Collect_Doctor;

    private Gson mGson;
    private ThumbnailImageLoader mCircleLoader;
    /**
     * These are the request tags passed to HttpUtil and handed back to callBack, so each value
     * must differ from the others.
     */
    private static final int GETDOC_SUCCESS = 2003;
    private static final int GETSCHEDULE_SUCCESS = 2005;
    private static final int ISCOLLECTED = 1001;
    private static final int CANCEL_COLLECTED = 1002;
    @Bind(R.id.etv_doc_detail)
    ExpandTextView etv_doc_detail;
    @Bind(R.id.tv_hospital)
    TextView tv_hospital;
    @Bind(R.id.ll_jiankangquan)
    LinearLayout ll_jiankangquan;

    @Bind(R.id.vv)
    View mView;

    @Bind(R.id.lv_doc_detail_fro160)
    MyListView myListView;
    @Bind(R.id.rl_no_paiban)
    RelativeLayout rl_no_paiban;

    /**
     * Holds the favourite state as displayed. It is changed only through isCollected and read by
     * onClick to choose between adding and cancelling.
     */
    private boolean collected;

    /**
     * onClick replaces this dialog before each favourite request, and callBack or callError closes
     * it.
     */
    private Dialog mDialog;

    /**
     * Doctor data from the detail response, null until that response is parsed. initDocInfo,
     * onDestroy and schedule item clicks read it.
     */
    private DocDetailFor160Bean.DataBean mDocInfo;

    private String mDocID;

    /**
     * Backs listAdapter. Results are appended to this same list object, because the adapter only
     * sees changes made to the list it was given.
     */
    private List<Schedule.DataEntity> scheduleList = new ArrayList<> ();
    private ScheduleListAdapter listAdapter;
    private HttpUtil httpUtil;

    /**
     * Keeps the favourite state as loaded from the server. Later toggles leave it unchanged, so
     * onPause can tell whether the user removed the doctor.
     */
    private boolean isCollectedDoc;
    private int keywordSource;//是否从搜索跳转

    public DocDetailFor160Fragment () {
        mGson = new Gson ();
    }

    @Override
    public int getLayoutId () {
        return R.layout.fragment_doctordetail_for160;
    }



    /**
     * The order matters here. EventBus registration comes first so that RegisterSuccessEvent can
     * arrive. The "id" argument feeds every request URL and OBJ_ID, and keywordSource is 0 when
     * absent. The adapter is attached before any data arrives, and the detail request goes last.
     */
    @Override
    public void afterBindView (Bundle savedInstanceState) {
        EventBus.getDefault ().register (this);

        mIv_Collect_Doctor.setOnClickListener (this);
        tv_collected_txt.setOnClickListener (this);
        etv_doc_detail.setOnClickListener (this);
        ll_jiankangquan.setOnClickListener (this);

        mDocID = getArguments().getString("id");
        /**
         * 用于记录医生详情是否从搜索结果跳转的
         */
        keywordSource = getArguments().getInt ("keywordSource", 0);
        mIv_Collect_Doctor.setImageResource (R.mipmap.iconfont_collection);


        mTitleText.setText("医生详情");
        mTitleText.setVisibility (View.VISIBLE);
        mLeftImage.setVisibility (View.VISIBLE);
        listAdapter = new ScheduleListAdapter (context,scheduleList);
        myListView.setAdapter (listAdapter);
        myListView.setOnItemClickListener (new MainOnItemClick ());
        mDialog=DialogUtils.createLoadingDialog(context,"请稍后...");
        // The schedule request is not started here because it needs UNIT_ID and DEP_ID from this
        // request's response.
        getDocDetailByID();
        TCAgent.onEvent (context, "100008", "预约挂号");

    }

    @OnClick(R.id.ll_titleBar_left)
    void back () {
        getActivity().finish();
    }

    /**
     * Does nothing if the response carried no data object. An empty EXPERT falls back to a
     * placeholder, so "" shows "擅长：暂无". The loaded favourite state goes both into isCollectedDoc
     * and onto the screen.
     */
    private void initDocInfo () {
        if (mDocInfo != null) {
            mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.avatar_doctor_def, -1);
            mCircleLoader.displayImage(mDocInfo.getIMAGE(), mFaceImage);
            mFaceImage.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick (View v) {

                }
            });
            mNameText.setText(mDocInfo.getDOCTOR_NAME());  //姓名
            mDeptText.setText(mDocInfo.getDEP_NAME()); //科室
            mTypeText.setText(mDocInfo.getTITLENAME());  //职务
            etv_doc_detail.setText ("擅长：" + (TextUtils.isEmpty (mDocInfo.getEXPERT ()) ? "暂无" : mDocInfo.getEXPERT ()));
            tv_hospital.setText (mDocInfo.getUNIT_NAME ());

            isCollectedDoc = mDocInfo.isIsCollectLink ();
            isCollected (mDocInfo.isIsCollectLink ());


        }
    }

    /**
     * Sets the flag, icon, label text and label colour in one place, so the look of the button
     * matches the state that onClick reads.
     */
    private void isCollected (boolean isCollected) {
        if (isCollected) {
            collected = true;
            mIv_Collect_Doctor.setImageResource (R.mipmap.iconfont_collection_s);
            tv_collected_txt.setText (getString (R.string.tv_collect_isconsulted));
            tv_collected_txt.setTextColor (getResources().getColor (R.color.tv_tuwen_buy_color_normal));
        } else {
            collected = false;
            mIv_Collect_Doctor.setImageResource (R.mipmap.iconfont_collection);
            tv_collected_txt.setText (getString (R.string.tv_collect_notconsulted));
            tv_collected_txt.setTextColor (Color.WHITE);
        }
    }


    /**
     * 医生详情
     */
    private void getDocDetailByID() {
        // The doctor id is the ID query parameter on a GET relative to BaseConstants.SERVER_URL.
        // The response returns to callBack with GETDOC_SUCCESS. Exceptions thrown while building
        // or sending the request are only printed.
        String url = "api/DoctorExternal/AppointmentGetDotorDetail?ID="+mDocID;
        httpUtil = new HttpUtil(context, this,GETDOC_SUCCESS);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL+url);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getScheduleNet(String UNIT_ID,String DEP_ID) {
        // Sends the unit, department and this doctor's id. The date, begin_date and end_date
        // parameters are sent without values. The response is tagged GETSCHEDULE_SUCCESS.
        String mURL="api/AppointmentDoctor/GetSchedulingList?uid="+UNIT_ID + "&depid="+ DEP_ID+"&date&begin_date&end_date&docid="+  mDocID;
        httpUtil = new HttpUtil(context, this,GETSCHEDULE_SUCCESS);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL+mURL);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick (View v) {
        // The favourite icon and its label share one handler. An account id of -1 means no login,
        // so LoginEvent is posted instead of sending a request.
        switch (v.getId ()) {
            case R.id.iv_doc_iscollected:
            case R.id.tv_collected_txt:
                if (BaseApplication.getInstance().getAccountId() != -1) {
                    mDialog = DialogUtils.createLoadingDialog(context, "请稍后...");
                    if (collected) {
                        //取消收藏
                        disCollect();
                    } else {
                        // 加入收藏
                        askForCollect();
                    }

                } else {
                    EventBus.getDefault().post(new LoginEvent());
                }
                break;

        }
    }

    /**
     * 加入收藏
     */
    private void askForCollect() {
        String url = "api/CollectLink/AddCollectLink" + mDocID + "&hospitalId=&newsId=&DynamicId=";
        httpUtil = new HttpUtil(context, this, ISCOLLECTED);
        try {
            // The body carries OBJ_TYPE "1" and the doctor id as OBJ_ID. The ISCOLLECTED tag makes
            // callBack switch to the collected look only after the server responds.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/AddCollectLink");
            params.addBodyParameter("OBJ_TYPE", "1");
            params.addBodyParameter("OBJ_ID", mDocID + "");
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消收藏
     */
    private void disCollect() {
        String url = "api/CollectLink/CanelCollectLink" + mDocID;
        httpUtil = new HttpUtil(context, this, CANCEL_COLLECTED);
        try {
            // Sends the same body as askForCollect, but the CANCEL_COLLECTED tag makes callBack
            // switch back to the not-collected look.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/CanelCollectLink");
            params.addBodyParameter("OBJ_TYPE", "1");
            params.addBodyParameter("OBJ_ID", mDocID + "");
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, such as bad JSON or a null data object, is caught. The loading dialog is
     * closed, the network error toast is shown, and the screen then keeps its previous state.
     */
    @Override
    public void callBack (String json, int tag) {

        try {
            String UNIT_ID;
            String DEP_ID;
            switch (tag) {

                case ISCOLLECTED:
                    DialogUtils.closeDialog (mDialog);
                    isCollected (true);
                    break;
                case CANCEL_COLLECTED:
                    DialogUtils.closeDialog (mDialog);
                    isCollected (false);
                    break;
                // The loading dialog stays open in this case because the schedule request follows.
                // It is closed by the schedule response or by an error.
                case GETDOC_SUCCESS:
                    DocDetailFor160Bean docDetailFor160Bean = mGson.fromJson(json,DocDetailFor160Bean.class);
                    mDocInfo = docDetailFor160Bean.getData();
                    initDocInfo();
                    // The empty-string prefix turns the ids into strings, so a UNIT_ID of 12
                    // becomes "12".
                    UNIT_ID = "" + docDetailFor160Bean.getData().getUNIT_ID();
                    DEP_ID = "" + docDetailFor160Bean.getData().getDEP_ID();
                    if (!TextUtils.isEmpty(UNIT_ID) || !TextUtils.isEmpty(DEP_ID)) {
                        getScheduleNet(UNIT_ID, DEP_ID);
                    }
                    break;
                case GETSCHEDULE_SUCCESS:
                    DialogUtils.closeDialog (mDialog);

                    // The parsed entries are appended to scheduleList. If the list is still empty
                    // afterwards, for example when data is [], the list is hidden and the
                    // no-schedule layout is shown instead.
                    Schedule schedule = mGson.fromJson(json,Schedule.class);
                    scheduleList.addAll (schedule.getData ());
                    listAdapter.notifyDataSetChanged ();
                    if (scheduleList.size ()==0){

                        myListView.setVisibility (View.GONE);
                        rl_no_paiban.setVisibility (View.VISIBLE);
                    }
                    break;
                default:
                    DialogUtils.closeDialog (mDialog);
                    break;
            }
        } catch (Exception e) {
            DialogUtils.closeDialog (mDialog);
            ToastUtil.show (context, R.string.net_error);
        }
    }

    /**
     * On a failed request the dialog closes and a network error toast appears. The favourite state
     * and the schedule list keep their previous values.
     */
    @Override
    public void callError (Throwable ex, int tag) {
        DialogUtils.closeDialog (mDialog);
        ToastUtil.show (context, R.string.net_error);
    }


    @Override
    public void onDestroy () {
        // The browse record and the module name are saved only if the detail loaded. When
        // isNoClickNext is set, the doctor name is appended to baseModuleName, so "A" with doctor
        // "B" becomes "A-B".
        EventBus.getDefault ().unregister (this);
        if(mDocInfo != null){
            //用户行为统计--保存浏览
            UserActionManager.getInstance().saveUserBrowse("doctor_info",mDocID,mDocInfo.getDOCTOR_NAME(),baseStartTime,keywordSource);
            //用户行为统计--保存模块
            if (isNoClickNext) {
                baseModuleName = baseModuleName + "-" + mDocInfo.getDOCTOR_NAME();
            }
        }
        super.onDestroy ();

    }
    /**
     * Opens the appointment booking screen for the schedule row the user taps.
     */
    private class MainOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            //判断改班还有没有号
            if (scheduleList.get(position).getLEFT_NUM()<1) {
                return;
            }

            // Both the registration user info and a logged-in account id are required. If either
            // is missing, ReLoginEvent(0) is posted instead.
            RegistrationUserInfo registrationUserInfo=BaseApplication.getInstance().getRegistrationUserInfo();
            if (registrationUserInfo==null){
                EventBus.getDefault().post(new ReLoginEvent(0));
                return;
            }
            if (BATApplication.getInstance().getAccountId() == -1) {
                EventBus.getDefault().post(new ReLoginEvent(0));
                return;
            }

            // mDocInfo is set at this point because schedule rows only appear after the detail
            // response. The bundle carries "hospital" (unit id and name), "doctor" (department,
            // ZCID, doctor id and name, and the slot date) and "schedule" (the tapped entry).
            Intent intent=new Intent(context, ActivityRegisterAppointment.class);
            Bundle bundle =new Bundle();
            CategoryList hospitalCategory=new CategoryList();
            hospitalCategory.setUNIT_ID (mDocInfo.getUNIT_ID ());
            hospitalCategory.setUNIT_NAME (mDocInfo.getUNIT_NAME ());
            bundle.putSerializable("hospital",hospitalCategory);
            CategoryList doctorCategory=new CategoryList();
            doctorCategory.setDEP_ID (mDocInfo.getDEP_ID ());
            doctorCategory.setDEP_NAME (mDocInfo.getDEP_NAME ());
            doctorCategory.setZCID (mDocInfo.getZCID ());
            doctorCategory.setDOCTOR_ID (mDocInfo.getDOCTOR_ID () + "");
            doctorCategory.setDOCTOR_NAME (mDocInfo.getDOCTOR_NAME ()+"");
            doctorCategory.setTO_DATE (scheduleList.get(position).getTO_DATE ()+"");
            bundle.putSerializable("doctor",doctorCategory);
            bundle.putSerializable("schedule", (Serializable) scheduleList.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * A successful registration closes the host activity, so the user does not return to this
     * screen after booking. The event is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterSuccessEvent event){
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The event is posted only when the doctor was a favourite at load and is no longer one.
        // For example, a doctor loaded as collected and then cancelled with id "57" posts an event
        // carrying 57. Adding a favourite posts nothing.
        if (isCollectedDoc && !collected) {
            EventBus.getDefault ().post (new RefreshDocListEvent (Integer.parseInt (mDocID)));
        }
    }
}
