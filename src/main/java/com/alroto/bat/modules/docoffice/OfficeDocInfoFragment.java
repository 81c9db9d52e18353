/*
 * Shows and edits a family doctor's profile. Loading fetches the detail from the server and fills
 * the form from the returned bean; the user can then pick a title, choose a new photo and submit.
 * Every request reports to this class's callBack or callError, and the integer tag given to each
 * HttpUtil tells the answers apart. Submit validates the form, then either uploads the photo and
 * posts once its URL returns, or posts directly. The fetched dataBean is the state that the title
 * picker, the upload result and the final post all write to.
 */
package com.alroto.bat.modules.docoffice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.IdcardUtils;
import com.alroto.bat.base.util.LoaderNativeImage;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.NumberPickerPop;
import com.alroto.bat.modules.docoffice.bean.FamilyDocInfo;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.utils.BitmapUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class OfficeDocInfoFragment extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.tv_titleBar_title)
    TextView               tv_titleBar_title;
    @Bind(R.id.tv_doc_info_title)
    TextView               tv_doc_title;
    @Bind(R.id.iv_office_doc_head)
    ImageView              iv_office_doc_head;
    @Bind(R.id.et_doc_name)
    EditText               et_doc_name;
    @Bind(R.id.et_doc_phone)
    EditText               et_doc_phone;
    @Bind(R.id.et_doc_wechat)
    EditText               et_doc_wechat;
    @Bind(R.id.et_doc_card)
    EditText               et_doc_card;
    @Bind(R.id.et_doc_hospital)
    EditText               et_doc_hospital;
    @Bind(R.id.et_doc_depart)
    EditText               et_doc_depart;
    @Bind(R.id.et_doc_city)
    EditText               et_doc_city;
    @Bind(R.id.et_doc_googat)
    EditText               et_doc_googat;
    @Bind(R.id.et_doc_desc)
    EditText               et_doc_desc;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout                   swipeRefreshLayout;

    //数据信息
    private static final int GET_ROOM_DOCTOR_DETAIL = 1;
    /**
     * Tags handed to each HttpUtil and passed back to callBack and callError, telling the three
     * request kinds apart since this fragment is the one callback for all of them.
     */
    private static final int UPLOADIMAGE            = 2;
    private static final int HTTP_POST_INFO         = 3;
    private Gson    mGson;
    /**
     * Replaced with a new instance for each request, so it only refers to the latest one.
     */
    private HttpUtil httpUtil;
    private String  titleName    = "";
    private String   doctorID ;//记录家庭医生ID
    // 数据
    private String photoPath     = "";// 本地图片地址
    /**
     * Trimmed form values are copied in by submit just before validation and written back into
     * dataBean by postInfo; photoPath above stays empty until a picker event delivers a path, and
     * whether it is empty decides if submit uploads first.
     */
    private String DoctorName    = "";//姓名
    private String IDNumber      = "";//身份证号
    private String PhoneNumber   = "";//手机号码
    private String HospitalName  = "";//医院名称
    private String DepartmentName= "";//科室名称
    private String TitleType     = "";//职称
    private String City          = "";// 城市
    private String DoctorPic     = "";// 医生照片
    private String GoodAt        = "";// 擅长
    private String DoctorDesc    = "";// 医生简介
    private String WechatNum     = "";// 微信
    private LoaderNativeImage nativeImageLoader;
    private PhotoImageLoader photoImageLoader;
    /**
     * Null until the first fetch succeeds; submit and the title picker do nothing while it is
     * null, and each refresh replaces it with the server copy, dropping title or photo changes not
     * yet posted.
     */
    private FamilyDocInfo.DataBean dataBean;
    /**
     * Index equals the title code stored in the bean, with the empty entry at index 0 meaning no
     * title chosen.
     */
    private String[] titleArr;// 职称类别
    /**
     * Created only in submit, so it is null until the user first submits valid input.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 加载布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_office_doc_info;
    }

    /**
     * 绑定view事件
     *
     * @param savedInstanceState
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 注册订阅者
        EventBus.getDefault().register(this);
        tv_titleBar_title.setText("医生信息");
        // The empty default avoids a null ID when the key is absent, but getArguments itself must
        // be non-null, so the fragment has to be created with a Bundle.
        doctorID = getArguments().getString("DoctorID", "");
        titleArr = new String[] { "", "住院医师", "主治医师", "副主任医师", "主任医师" };
        mGson = new Gson();
        photoImageLoader = new PhotoImageLoader(context);
        nativeImageLoader = new LoaderNativeImage(context, 1);
        // The listener is a field initialised at construction, so it already exists; calling
        // onRefresh directly shows the spinner and starts the first fetch without a pull gesture.
        swipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        mRefreshListener.onRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in initView; without it EventBus would keep
        // delivering photo events to this destroyed fragment and keep it reachable.
        super.onDestroy();
        // 解除注册的订阅者
        EventBus.getDefault().unregister(this);
    }

    // 点击返回键
    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }

    // 点击职称
    @OnClick(R.id.rl_docinfo_title)
    void clickTitle() {
        NumberPickerPop numberPickerPop = new NumberPickerPop(getActivity(),
                titleArr);
        numberPickerPop.showAtLocation((android.view.View) rootView.findViewById(R.id.docroot),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        numberPickerPop
                .setSelectListener(new NumberPickerPop.selectListener() {
                    @Override
                    public void selected(String str, int position) {
                        // Before the first fetch there is no bean to hold the choice, so the
                        // selection is ignored and the label stays as it was.
                        if (dataBean == null) {
                            return;
                        }
                        // The picker position is stored as the title code: choosing 主治医师 at index
                        // 2 saves 2, which setDoctorInfo maps back to the same name, while the
                        // blank entry saves 0, which inspectContent rejects.
                        dataBean.setTitleType(position);
                        titleName = str;
                        tv_doc_title.setText(titleName);
                    }
                });
    }

    // 点击相机
    @OnClick(R.id.iv_office_doc_head)
    void clickIcon() {
        Intent intent = new Intent(context, PickOrTakeImageActivity.class);
        // Started without a request code; the chosen path arrives later as a PicPathEvent handled
        // by onEvent.
        intent.putExtra("pic_max", 1);// 只能选一张图片
        startActivity(intent);
    }

    // 内容检查
    private boolean inspectContent() {
        // Checks run in a fixed order and stop at the first failure, so one toast shows at a time;
        // description and WeChat are never checked, and dataBean is non-null here because submit
        // returns early otherwise.
        boolean isCorrect = true;
        if (TextUtils.isEmpty(DoctorName)) {
            isCorrect = false;
            ToastUtil.show(context, "请输入姓名");
        }else if(!Utils.isPhoneNumberValid(PhoneNumber)){
            isCorrect = false;
            ToastUtil.show(context, "请输入正确的手机号码");
        }else if(!IdcardUtils.validateCard(IDNumber)){
            isCorrect = false;
            ToastUtil.show(context, "请输入正确的身份证号码");
        }else if(dataBean.getTitleType()==0){
            isCorrect = false;
            ToastUtil.show(context, "请选择职称");
        }else if(TextUtils.isEmpty(HospitalName)){
            isCorrect = false;
            ToastUtil.show(context, "请输入医院");
        }else if (TextUtils.isEmpty(DepartmentName)) {
            isCorrect = false;
            ToastUtil.show(context, "请输入科室");
        } else if (TextUtils.isEmpty(City)) {
            isCorrect = false;
            ToastUtil.show(context, "请输入城市");
        } else if (TextUtils.isEmpty(GoodAt)) {
            isCorrect = false;
            ToastUtil.show(context, "请输入擅长");
        }
        return isCorrect;
    }

    // 点击提交
    @OnClick(R.id.btn_submit)
    void submit() {
        // Without a fetched bean there is nothing to edit or post, so a tap before loading
        // finishes does nothing.
        if (dataBean == null) {
            return;
        }
        DoctorName = et_doc_name.getText().toString().trim();
        IDNumber = et_doc_card.getText().toString().trim();
        PhoneNumber=et_doc_phone.getText().toString().trim();
        HospitalName = et_doc_hospital.getText().toString().trim();
        DepartmentName = et_doc_depart.getText().toString().trim();
        TitleType = dataBean.getTitleType() + "";
        City = et_doc_city.getText().toString().trim();
        DoctorPic = dataBean.getDoctorPic();
        GoodAt = et_doc_googat.getText().toString().trim();
        DoctorDesc = et_doc_desc.getText().toString().trim();
        WechatNum = et_doc_wechat.getText().toString().trim();
        if (inspectContent()) {
            // The dialog stays up across the upload and the post; callBack closes it after the
            // post or a failed upload parse, and callError closes it on any request error.
            mProgressDialog = ProgressDialog.show(context, null,"正在保存");
            // A non-empty photoPath means a new image was picked; its uploaded URL has to be on
            // dataBean before posting, so the post waits for the upload callback.
            if (!TextUtils.isEmpty(photoPath)) {
                uploadImage();
            } else {
                postInfo();
            }
        }
    }

    // pathList为选中相册的集合
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent pathList) {
        // Only the first path is used, matching pic_max 1; the preview shows at once, but the
        // image is sent only on submit.
        photoPath = pathList.getPathList().get(0);
        if (!TextUtils.isEmpty(photoPath)) {
            nativeImageLoader.displayImage(photoPath, iv_office_doc_head);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            swipeRefreshLayout.setRefreshing(true);
            getDocInfo();
        }
    };

    //填充数据
    private void setDoctorInfo(){
        if(dataBean!=null){
            // Null phone and WeChat values become empty text; the other fields receive the bean
            // values as they are.
            photoImageLoader.displayImage(dataBean.getDoctorPic(), iv_office_doc_head);
            et_doc_name.setText(dataBean.getDoctorName());
            et_doc_phone.setText(dataBean.getPhoneNumber() == null ? "" : dataBean.getPhoneNumber() + "");
            et_doc_wechat.setText(dataBean.getWechatNum() == null ? "" : dataBean.getWechatNum() + "");
            et_doc_card.setText(dataBean.getIDNumber());
            et_doc_hospital.setText(dataBean.getHospitalName());
            et_doc_depart.setText(dataBean.getDepartmentName());
            et_doc_city.setText(dataBean.getCity());
            et_doc_googat.setText(dataBean.getGoodAt());
            et_doc_desc.setText(dataBean.getDoctorDesc());
            // Code 0 shows blank. Codes 1 to 3 map by name. Every other value, 4 included, shows 主任医师.
            switch (dataBean.getTitleType()){
                case 0:
                    titleName = "";
                    break;
                case 1:
                    titleName = "住院医师";
                    break;
                case 2:
                    titleName = "主治医师";
                    break;
                case 3:
                    titleName = "副主任医师";
                    break;
                default:
                    titleName = "主任医师";
                    break;
            }
            tv_doc_title.setText(titleName);
        }
    }

    // 获取家庭医生信息
    private void getDocInfo() {
        // Tagged GET_ROOM_DOCTOR_DETAIL so callBack parses the answer as a FamilyDocInfo and
        // refills the form.
        httpUtil = new HttpUtil(context, this, GET_ROOM_DOCTOR_DETAIL);
        String url = BaseConstants.SERVER_URL + "api/Doctor/GetDoctorDetail";
        try {
            RequestParams params = new RequestParams(url);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 上传图片
     */
    private void uploadImage() {
        // Scaling and the upload call run on a separate thread, and the result still comes back
        // through callBack with the UPLOADIMAGE tag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                httpUtil = new HttpUtil(context, OfficeDocInfoFragment.this,
                        UPLOADIMAGE);
                RequestParams params = new RequestParams(
                        BaseConstants.UPLOAD_IMAGE);
                params.setMultipart(true);// 上传表单
                    File file = new File(photoPath);
                    // The file sent is whatever decodeScaleImage returns for the path, the name
                    // and the 640 and 960 limits, not the picked file itself.
                    file = BitmapUtils.decodeScaleImage(photoPath,
                            file.getName(), 640, 960);
                    // The timestamp gives the form part a new name on each upload, for example
                    // upload followed by the current milliseconds.
                    String key = "upload" + System.currentTimeMillis();
                    params.addBodyParameter(key, file, "image/*");
                    try {
                        httpUtil.postImage(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }).start();
    }

    // 保存修改信息
    private void postInfo() {
        httpUtil = new HttpUtil(context, this, HTTP_POST_INFO);
        String url = BaseConstants.SERVER_URL + "api/Doctor/EditDoctorInfo";
        RequestParams params = new RequestParams(url);
        // Only the text fields are copied here; the title code and photo URL are already on the
        // bean from the picker and the upload callback, and the whole bean becomes the JSON body.
        dataBean.setDoctorName(DoctorName);
        dataBean.setIDNumber(IDNumber);
        dataBean.setPhoneNumber(PhoneNumber);
        dataBean.setHospitalName(HospitalName);
        dataBean.setDepartmentName(DepartmentName);
        dataBean.setCity(City);
        dataBean.setGoodAt(GoodAt);
        dataBean.setDoctorDesc(DoctorDesc);
        dataBean.setWechatNum(WechatNum);
        params.setAsJsonContent(true);
        params.setBodyContent(NBSGsonInstrumentation.toJson(mGson, dataBean));
        try {
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调
     *
     * @param data
     * @param tag
     *
     */
    @Override
    public void callBack(String data, int tag) {
        switch (tag){
            case GET_ROOM_DOCTOR_DETAIL:
                // A successful fetch stops the spinner and replaces dataBean entirely before
                // refilling the form.
                swipeRefreshLayout.setRefreshing(false);
                FamilyDocInfo docInfo = NBSGsonInstrumentation.fromJson(mGson, data, FamilyDocInfo.class);
                dataBean = docInfo.getData();
                setDoctorInfo();
                break;
            case UPLOADIMAGE:
                try {
                    // The answer is read as an array of objects with a url; each one overwrites
                    // the photo, so the last entry wins, and an empty array keeps the previous
                    // photo and still posts.
                    JSONArray array = NBSJSONArrayInstrumentation.init(data);
                    for(int i=0;i<array.length();i++){
                        JSONObject object = (JSONObject) array.get(i);
                        dataBean.setDoctorPic(object.getString("url"));
                    }
                    postInfo();
                } catch (Exception e) {
                    // A parse failure skips postInfo, so nothing is saved and only the dialog is
                    // closed.
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                }
                break;
            case HTTP_POST_INFO:
                // The post's answer body is not inspected; any response routed here closes the
                // dialog and leaves the screen.
                mProgressDialog.dismiss();
                backStack();
                break;
        }
    }

    /**
     * 数据异常
     * @param e 异常
     * @param tag 标签
     */
    @Override
    public void callError(Throwable e, int tag) {
        // The dialog exists only after a submit, so an error from the initial fetch finds it null.
        if (mProgressDialog !=null){
            mProgressDialog.dismiss();
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
