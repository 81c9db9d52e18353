/*
 * Builds a consultation request: the user picks a patient, writes a description (topic chips can
 * fill in a template), attaches up to nine pictures, then submits. Pictures upload one at a time
 * in a chain. A PicPathEvent appends paths to picList and, if no chain runs, getKmApiconfig
 * fetches upload credentials. The GETCONFIG reply calls uploadImage for picList[mPosition], and
 * the UPLOADIMAGE reply records the server file name in imageFiles and uploadedPaths, advances
 * mPosition and fetches credentials again while pictures remain. Every network reply comes back
 * through callBack or callError, told apart by the request tag. send posts the collected
 * imageFiles, and the SUBMIT reply opens payment or the order list.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.modules.center.event.UpdataMyRichveSuccEvent;
import com.alroto.bat.modules.center.fragment.ConsultOrderFragment;
import com.alroto.bat.modules.consult.adapter.BuyConsultPicAdapter;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.study.page.BigImageActivity;
import com.alroto.bat.utils.BatDialogs;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.HotSearchLayout;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 就诊资料
 */
@NBSInstrumented
public class WriteRecordFragment extends BaseFragment implements NetWorkCallBack {

    private static final String TAG = "WriteRecordFragment";
    /**
     * Intent extra key for a serializable doctor entry, read only when no plain docId extra is
     * present.
     */
    public static final String DATA_BUY_YUYIN = "data_buy_yuyin";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;

    @Bind(R.id.et_symptoms_detail)
    EditText mEditText_Detail; //病情详细
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_detail_length)
    TextView tv_detail_length;
    @Bind(R.id.ll_add_image_hint)
    LinearLayout ll_add_image_hint;
    @Bind(R.id.patient_name)
    TextView patient_name;
    @Bind(R.id.hotDiscoverLayout)
    HotSearchLayout hotDiscoverLayout;
    /**
     * Request code for the patient chooser; onActivityResult matches it before reading the result.
     */
    private int SELECTPATIENT = 1003;

    /**
     * Patient the consultation is for: null until the GETMEMBERS reply or the chooser sets it, and
     * toBuy refuses to submit while it is null.
     */
    private MyPatientListBean.DataEntity painten;
    private BuyConsultPicAdapter picAdapter;

    /**
     * These request tags are handed to each HttpUtil and come back in callBack and callError to
     * select the branch that handles the reply.
     */
    private static final int UPLOADIMAGE = 1001;
    private static final int SUBMIT = 1002;
    private static final int GETMEMBERS = 10003;
    /**
     * Paths shown in the picture grid. A null entry stands for the add button and sits last
     * whenever fewer than nine pictures are listed.
     */
    private List<String> picList = new ArrayList<>();

    private HttpUtil httpUtil;
    private Dialog mDialog;

    private Gson mGson;
    private View.OnClickListener deletePicListener;
    private View.OnClickListener picClickListener;
    /**
     * The credentials and upload URL from the latest GETCONFIG reply, passed on by uploadImage.
     */
    private String mNoncestr;
    private String mApptoken;
    private String mUserid;
    private String mSign;
    private String mApiurl;
    /**
     * Index in picList of the next picture to upload. It advances after each upload reply or
     * upload error of a picture that is still listed.
     */
    private int mPosition = 0;
    private String docId;//当前医生id
    private boolean isFree;   //是否是免费图文咨询
    private String diseaseDescription;
    private boolean isTuWen = false;

    /**
     * Topic labels shown as selectable chips; picking one writes a template question into the
     * description box.
     */
    private final String[] consultationData = {"湿疹", "鼻炎", "咳嗽", "瘙痒", "颈椎病", "前列腺炎", "脂溢性皮炎", "乳房疼痛"};
    private static final int GETCONFIG = 10004;
    /**
     * gradientTextViews and gradientBorderLayouts are filled in step, so an index into one names
     * the matching entry of the other.
     */
    private ArrayList<LinearGradientTextView> gradientTextViews = new ArrayList<>();
    private ArrayList<LinearGradientBorderLayout> gradientBorderLayouts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_docbuy;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        Intent intent = getActivity().getIntent();
        mGson = new Gson();
        docId = intent.getStringExtra("docId");
        // Falls back to the doctor id inside the serialized doctor entry when the intent has no
        // docId string.
        if (docId == null && intent.getSerializableExtra(DATA_BUY_YUYIN) instanceof Http_GetFreeDocList_Event.DataEntity) {
            docId = ((Http_GetFreeDocList_Event.DataEntity) intent.getSerializableExtra(DATA_BUY_YUYIN)).getDoctorID();
        }
        isFree = intent.getBooleanExtra("isFree", false);
        isTuWen = intent.getBooleanExtra("isTuWen",false);
        initView();
        // imageFiles must exist before any picture event or upload reply arrives, so it is created
        // before registering with EventBus.
        imageFiles = new ArrayList<>();
        EventBus.getDefault().register(this);
        // Seeds the grid with the add-button cell before the adapter is built around picList.
        picList.add(null);   //处理添加按钮
        // initListener has to run before initRecyclerView, because the adapter receives the two
        // click listeners when it is constructed and would get null otherwise.
        initListener();
        initRecyclerView();
        hasDefaultPatient();
        initConsultationView();
    }

    private void initConsultationView(){
        for (int i = 0; i < consultationData.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.consultation_gradient_tv,
                    hotDiscoverLayout,false);
            LinearGradientBorderLayout gradientLayout = (LinearGradientBorderLayout) view.findViewById(R.id.gradient_layout);
            LinearGradientTextView gradientTextView = (LinearGradientTextView) view.findViewById(R.id.text);
            gradientTextView.setText(consultationData[i]);
            gradientTextView.setTag(consultationData[i]);
            final int index = i;
            gradientTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a checked chip unchecks it and empties the whole description,
                    // including anything the user typed. Tapping an unchecked chip checks it,
                    // writes its template and unchecks every other chip.
                    if(gradientTextView.isChecked()){
                        gradientTextView.setChecked(false);
                        gradientLayout.setChecked(false);
                        mEditText_Detail.setText("");
                    }else {
                        gradientTextView.setChecked(true);
                        gradientLayout.setChecked(true);
                        mEditText_Detail.setText("医生您好，我想咨询下关于"+consultationData[index]+"方面的一些问题");
                        // This i counts the position in gradientTextViews so the border layout at
                        // the same index is unchecked too; chips are matched by their text.
                        int i = 0;
                        for( LinearGradientTextView textView : gradientTextViews){
                            boolean isSameView = gradientTextView.getText().equals(textView.getText());
                            if(!isSameView){
                                textView.setChecked(false);
                                gradientBorderLayouts.get(i).setChecked(false);
                            }
                            i++;
                        }
                    }
                }
            });
            hotDiscoverLayout.addView(view);
            gradientTextViews.add(gradientTextView);
            gradientBorderLayouts.add(gradientLayout);
        }
    }

    /**
     * Asks the server for the user's default patient; the GETMEMBERS branch of callBack takes the
     * first entry as painten.
     */
    private void hasDefaultPatient(){
        String getCommentUrl = "/api/NetworkMedical/GetDefaultUserMembers";
        // httpUtil is replaced on every request, so the field holds only the most recent one.
        httpUtil = new HttpUtil(getContext(), this, GETMEMBERS);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + getCommentUrl);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        String title = getActivity().getIntent().getStringExtra("title");
        mTitleText.setText(title==null?"图文咨询":title);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation's synchronous key injection cannot run on the main thread, so
                // the back press is sent from a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }).start();
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given picList itself, so every later change to picList must be followed
        // by notifyDataSetChanged.
        picAdapter = new BuyConsultPicAdapter(context, picList, deletePicListener, picClickListener);
        recyclerView.setAdapter(picAdapter);
    }

    private void initListener() {
        mEditText_Detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override//处理EditText 输入字数动态改变
            public void afterTextChanged(Editable s) {
                String detail = s.toString().trim();
                int len = detail.length();
                // The counter shows the trimmed length over 600, e.g. "  abc " shows 3/600;
                // nothing here stops input past 600.
                tv_detail_length.setText(len + "/600");
            }
        });

        deletePicListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete mark's tag carries the picture path.
                removePicture(v.getTag().toString());
            }
        };

        picClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag marks the add cell; any other tag is a picture path.
                if (v.getTag() == null) {
                    //添加图片
                    int surplus_pics = 9 - picList.size() + 1;
                    Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                    intent.putExtra("pic_max", surplus_pics);
                    startActivity(intent);
                } else {
                    //查看大图
                    try {
                        String path = v.getTag().toString();
                        //跳转到查看大图的页面
                        Intent intent = new Intent(context, BigImageActivity.class);
                        intent.putExtra("image_urls", path);
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        };
    }

    @OnClick(R.id.btn_buy_tuwen)
    void toBuy() {
        diseaseDescription = mEditText_Detail.getText().toString().trim();
        // Checks run in order: a patient must be chosen, then the trimmed description must have at
        // least 20 characters.
        if (painten == null) {
            ToastUtil.show(getContext(), "就诊人不能为空", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(diseaseDescription) || diseaseDescription.length() < 20) {
            ToastUtil.show(getContext(), "请输入最少20个字描述病症", Toast.LENGTH_SHORT);
            return;
        }
        // Submits only for a patient whose profile is complete; otherwise a dialog about the
        // incomplete profile is shown instead.
        if (painten.isIsPerfect()) {
            // The loading dialog is closed by the SUBMIT reply, by a failed reply parse, or by any
            // callError.
            mDialog = DialogUtils.createLoadingDialog(context, "正在咨询医生...");
            // send uses imageFiles as it is now, so pictures whose upload has not yet answered are
            // not included.
            send();
            if (isFree){
                TCAgent.onEvent(context, "100006", "免费咨询");
            }
        } else {
            BatDialogs.showArchiveUnsound(context,painten);
        }

    }

    private void getKmApiconfig() {
        httpUtil = new HttpUtil(context, this, GETCONFIG);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL +
                    "/api/NetworkMedical/GetKmApiconfig");
            httpUtil.post(params);
            // mUploading is set once the request is posted, so a PicPathEvent that arrives during
            // the chain does not start a second one; callBack and callError clear it for this tag.
            mUploading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.patient_name)
    void selectPatient() {
        isNoClickNext = false;
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra("isSelect", true);
        intent.putExtra("fragment", 21);

        intent.putExtra("startTime",baseStartTime);
        intent.putExtra("moduleName",baseModuleName+"-选择就诊人");
        intent.putExtra("moduleId",3);

        // The chosen patient comes back in onActivityResult under the "patient" extra.
        startActivityForResult(intent, SELECTPATIENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {

        // Finishes the host activity; this class's own SUBMIT branch posts the event on the path
        // that needs no payment.
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        ll_add_image_hint.setVisibility(View.GONE);
        // remove(null) drops the first null, which is the add cell, so new paths go after the
        // existing pictures.
        picList.remove(null);//移除末尾的添加按钮
        picList.addAll(event.getPathList());
        // E.g. two pictures plus a new three give five, and the add cell returns; at nine pictures
        // no add cell is kept.
        if (picList.size() < 9){
            picList.add(null);
        }
        event.getPathList().clear();
        picAdapter.notifyDataSetChanged();

        //从显示的图片开始上传
        if (!mUploading) {
            getKmApiconfig();
        }
        try {
            LogUtil.i(TAG, "接收选取图片之后" + new Gson().toJson(imageFiles));

        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeletePicEvent event) {
        removePicture(event.getPath());
        try {
            LogUtil.i(TAG, "删除之后" + new Gson().toJson(imageFiles));
        } catch (Exception e) {
        }
    }

    /**
     * Takes a picture out of the form, for its delete mark and for a DeletePicEvent alike.
     */
    private void removePicture(String path) {
        // A missing tag or empty path does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int location;
        try {
            // The imageFiles entry is found through uploadedPaths. If the picture has no uploaded
            // entry, the exception is logged and only the path is removed.
            location = uploadedPaths.indexOf(path);
            // location is an int, so both calls remove by index and keep the two lists in step.
            imageFiles.remove(location);
            uploadedPaths.remove(location);
        } catch (Exception e) {
            LogUtil.i(TAG, e.getMessage());
        }
        int removed = picList.indexOf(path);
        picList.remove(path);
        // Keeps mPosition on the same next picture: with [a,b,c,add] and mPosition 2, deleting a
        // gives [b,c,add] and mPosition 1, still c.
        if (removed >= 0 && removed < mPosition) {
            mPosition--;
        }

        // After deleting from a full list of nine pictures, the last entry is a picture, so the
        // add cell is put back.
        if (picList.get(picList.size() - 1) != null) {
            picList.add(null);
        }
        picAdapter.notifyDataSetChanged();

        // Only the add cell is left, so the empty-list hint reappears.
        if (picList.size() == 1) {
            ll_add_image_hint.setVisibility(View.VISIBLE);
        }
    }

    private void send() {

        httpUtil = new HttpUtil(context, this, SUBMIT);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL +
                    "/api/NetworkMedical/InsertUserConsults");
            params.addBodyParameter("MemberID", painten.getMemberID());
            // An empty DoctorID is sent when neither intent source gave a doctor id.
            params.addBodyParameter("DoctorID", docId != null ? docId : "");
            // Gson writes each ImageFile by its field names, giving a JSON array of objects with
            // FileUrl and Remark keys.
            params.addBodyParameter("Fileslst", new Gson().toJson(imageFiles));
            params.addBodyParameter("ConsultContent", diseaseDescription);

            // The consult type follows the title text: when it matches the string resource,
            // ConsultType 2 and Privilege 2 are sent, otherwise only Privilege 0.
            if(mTitleText.getText().toString().trim().equals(getString(R.string.wenzhen_information))){
                params.addBodyParameter("ConsultType","2");
                params.addBodyParameter("Privilege","2");
            }else{
                params.addBodyParameter("Privilege", "0");
            }
            httpUtil.post(params);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataMyRichveSuccEvent event) {
        // Fetches the default patient again after the event, so painten and the shown name pick up
        // the updated profile.
        hasDefaultPatient();
    }

    class ImageFile {
        public String FileUrl;
        public String Remark;

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String fileUrl) {
            FileUrl = fileUrl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

    }

    /**
     * imageFiles and uploadedPaths grow together in the UPLOADIMAGE reply and shrink together in
     * removePicture, so index k in one matches index k in the other.
     */
    private List<ImageFile> imageFiles;
    /**
     * Picture path of each entry in imageFiles, in the same order.
     */
    private List<String> uploadedPaths = new ArrayList<>();
    /**
     * Path sent by the latest upload; its reply checks that the path is still listed before
     * recording it.
     */
    private String mUploadingPath;
    private boolean mUploading;


    private void uploadImage() {
        // Builds a multipart upload of the picture at mPosition to the URL from the last config
        // reply.
        RequestParams params = new RequestParams(mApiurl);
        params.setMultipart(true);
        LogUtil.i(TAG, "此时的位置:" + mPosition);
        LogUtil.i(TAG, "此时的集合大小:" + picList.size());
        try {

            //末尾的添加按钮占位无需处理
            if (picList.get(mPosition) == null){
                return;
            }
            mUploadingPath = picList.get(mPosition);
            File tempFile = new File(picList.get(mPosition));
            // The part sent is the file that decodeScaleImage returns for arguments 640 and 960,
            // not tempFile itself.
            File decodeScaleBigImage = BitmapUtils.decodeScaleImage(picList.get(mPosition), tempFile.getName(), 640, 960);
            // The current time keeps the part name different for each upload.
            String key = "upload" + System.currentTimeMillis();
            params.addBodyParameter(key, decodeScaleBigImage, "image/*");
        } catch (Exception e) {
            // A picture that cannot be prepared goes through callError like a network failure, so
            // the chain skips it and moves on.
            callError(e, UPLOADIMAGE);
            return;
        }

        httpUtil = new HttpUtil(context, this, UPLOADIMAGE);
        try {
            httpUtil.postImageToNetHos(params, mApptoken, mNoncestr, mUserid, mSign);
            mUploading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTPATIENT && resultCode == Activity.RESULT_OK) {
            painten = (MyPatientListBean.DataEntity) data.getSerializableExtra("patient");
            patient_name.setText(painten.getMemberName());
        }
    }

    @Override
    public void callBack(String data, int tag) {

        String mOrderNO;
        // mUploading is cleared before the branch runs, so the getKmApiconfig call that continues
        // the chain sets it again.
        if (tag == UPLOADIMAGE || tag == GETCONFIG) {
            mUploading = false;
        }
        switch (tag) {
            case UPLOADIMAGE:   //上传文件
                String FileName;
                try {
                    JSONObject jsonData = new JSONObject(data);
                    // A reply without Data or FileName throws; the catch closes the dialog, shows
                    // a toast and returns, ending the chain without advancing mPosition.
                    FileName = jsonData.getJSONObject("Data").getString("FileName");
                    // An empty FileName is only logged and is still recorded like any other.
                    if (TextUtils.isEmpty(FileName)) {
                        LogUtil.e("图片上传", "FileName is null");
                    }
                    ImageFile imageFile = new ImageFile();
                    imageFile.setFileUrl(FileName);
                    imageFile.setRemark("图文咨询");
                    // A picture deleted while it uploaded is left out; the next one has already
                    // moved up to mPosition.
                    if (picList.contains(mUploadingPath)) {
                        imageFiles.add(imageFile);
                        uploadedPaths.add(mUploadingPath);
                        mPosition++;
                    }
                } catch (Exception e) {
                    try {
                        LogUtil.e("图片上传", e.toString());

                        DialogUtils.closeDialog(mDialog);
                        ToastUtil.show(context, "上传图片失败，请重试！");
                        return;
                    } catch (Exception e1) {

                    }
                }
                try {
                    // The chain goes on while a picture entry follows: four pictures plus the add
                    // cell (size 5) continue while mPosition < 4. With nine pictures there is no
                    // add cell, so the second test lets mPosition 8 fetch credentials for the
                    // ninth; at 9 both tests fail.
                    if (mPosition < picList.size() - 1) {
                        getKmApiconfig();
                    } else if (picList.size() == 9 && mPosition == 8) {
                        getKmApiconfig();
                    }

                    LogUtil.i(TAG, "提交之后" + new Gson().toJson(imageFiles));
                } catch (Exception e) {
                }

                break;
            case SUBMIT:

                try {
                    DialogUtils.closeDialog(mDialog);
                    LogUtil.e(TAG, data);
                    try {
                        JSONObject jsonData = new JSONObject(data);
                        // getString throws JSONException if any of these four keys is missing,
                        // which ends in the data-error toast.
                        mOrderNO = jsonData.getJSONObject("Data").getString("OrderNO");
                        String OrderState = jsonData.getJSONObject("Data").getString("OrderState");
                        String ErrorInfo = jsonData.getJSONObject("Data").getString("ErrorInfo");
                        String ActionStatus = jsonData.getJSONObject("Data").getString("ActionStatus");

                        // The order counts as created only when ActionStatus is "Success"; an
                        // OrderState of "0" or "-1" means it still needs payment.
                        boolean isSuccess = "Success".equals(ActionStatus);
                        boolean isNeedPay = "0".equals(OrderState) || "-1".equals(OrderState);
                        if (!isSuccess){
                            ToastUtil.show(context,ErrorInfo);
                            return;
                        }
                        //所选医生免费图文咨询时
                        boolean zeroPrice = getActivity().getIntent().getDoubleExtra("price",0.0) < 0.0001;

                        // Payment opens only for a non-zero price, a consultation not marked free,
                        // and an order that needs payment; any other case goes straight to the
                        // order list.
                        if (!zeroPrice && !isFree && isNeedPay) {
                            //支付
                            isNoClickNext = false;
                            Intent intent = new Intent(context, WXPayEntryActivity.class);
                            intent.putExtra("mConsultType", "图文咨询");
                            intent.putExtra("mConsultID", mOrderNO);
                            intent.putExtra("price",getActivity().getIntent().getDoubleExtra("price",0.0));

                            intent.putExtra("startTime",baseStartTime);
                            intent.putExtra("moduleName",baseModuleName+"-图文咨询");
                            intent.putExtra("moduleId",3);

                            startActivity(intent);
                        } else {
                            // Opens the order list on tab index 0 when isTuWen is set or the title
                            // matches the literal, and on index 1 otherwise.
                            if(isTuWen || "图文咨询".equals(mTitleText.getText().toString().trim())){
                                ConsultOrderFragment.goConsultOrder(this.context, 0);
                            }else {
                                ConsultOrderFragment.goConsultOrder(this.context, 1);
                            }


                            // This fragment receives its own event and finishes the activity.
                            EventBus.getDefault().post(new PaySuccessEvent());
                        }
                    } catch (JSONException e) {
                        ToastUtil.show(context, "提交失败，数据异常！");
                    }
                } catch (Exception e) {

                }
                break;
            case GETMEMBERS:
                try {
                    // The first entry becomes the patient; an empty list makes get(0) throw into
                    // the empty catch, which leaves painten as it was.
                    MyPatientListBean mMyPatientListBean = mGson.fromJson(data,
                            MyPatientListBean.class);
                    if (mMyPatientListBean.getData() != null) {
                        painten = mMyPatientListBean.getData().
                                get(0);
                        patient_name.setText((painten.getMemberName()));

                        // An incomplete profile is flagged at once, before the user tries to
                        // submit.
                        if (!painten.isIsPerfect()) {
                            BatDialogs.showArchiveUnsound(context,painten);
                        }
                    }

                } catch (Exception e) {
                }
                break;

            case GETCONFIG:
                try {
                    LogUtil.i(TAG, "位置" + mPosition + "的配置信息已获取");

                    JSONObject jsonResult = new JSONObject(data);
                    mApptoken = jsonResult.getJSONObject("Data").getString("apptoken");
                    mNoncestr = jsonResult.getJSONObject("Data").getString("noncestr");
                    mUserid = jsonResult.getJSONObject("Data").getString("userid");
                    mSign = jsonResult.getJSONObject("Data").getString("sign");
                    mApiurl = jsonResult.getJSONObject("Data").getString("imgupload");
                    // Uploads only when all five values are non-empty; otherwise the chain stops
                    // with mUploading false.
                    if (!TextUtils.isEmpty(mApptoken) && !TextUtils.isEmpty(mNoncestr) && !TextUtils
                            .isEmpty(mUserid) && !TextUtils
                            .isEmpty(mSign) && !TextUtils
                            .isEmpty(mApiurl)) {
                        uploadImage();
                    }
                } catch (JSONException e) {
                    // A malformed config reply also closes the loading dialog, if one is open.
                    DialogUtils.closeDialog(mDialog);
                    e.printStackTrace();
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Every failed request closes the loading dialog, whatever its tag.
        DialogUtils.closeDialog(mDialog);
        if (tag == UPLOADIMAGE || tag == GETCONFIG) {
            mUploading = false;
        }
        switch (tag) {
            case UPLOADIMAGE:
                // The failed picture is skipped without an imageFiles entry, and the chain goes on
                // under the same rule as a successful reply.
                if (picList.contains(mUploadingPath)) {
                    mPosition++;
                }
                if (mPosition < picList.size() - 1) {
                    getKmApiconfig();
                } else if (picList.size() == 9 && mPosition == 8) {
                    getKmApiconfig();
                }
                break;
            case SUBMIT:
                ToastUtil.show(context, e.getMessage());
                break;
            case GETMEMBERS:
                break;

            case GETCONFIG:
                // A config error ends the chain at the current mPosition; since mUploading is now
                // false, the next PicPathEvent resumes from there.
                LogUtil.i(TAG, "位置" + mPosition + "的配置信息出错，: " + e.getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in afterBindView, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
