/*
 * Shows one doctor's profile with three paid consultation services (image-text, voice and video),
 * lets the user pick an open one, and starts the matching order flow. afterBindView reads the
 * doctor id from the activity intent. Each onResume shows a loading dialog and requests the doctor
 * detail, and callBack parses the reply into mDocInfo and calls initDocInfo. That method fills the
 * views, attaches per-service click handlers and chooses the selected service. The selection lives
 * in buyType, mConsultMoney and the three price fields, and toAskDoc passes it to goToBuy, which
 * opens ContainerActivity. canConsult and isResume carry state between reloads.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.consult.Bean.DocDetailResultBean;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetDocList_Event;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class DocDetailNewFragment extends BaseFragment implements NetWorkCallBack {
    public static final String GET_DATA_DEPTNAME = "DATA_DEPTNAME";
    /**
     * Prices copied from the service list in initDocInfo and read by setViewSelecte and goToBuy. A
     * service type absent from the list leaves its price at 0.0.
     */
    private double ImagePrice;
    private double voicePrice;
    private double voidePrice;
    private enum BuyType {IMAGE_TEXT, AUDIO, VIDEO}

    /**
     * The current selection. It starts as IMAGE_TEXT before any data arrives, and initDocInfo,
     * setViewSelecte or a service click changes it.
     */
    private BuyType buyType = BuyType.IMAGE_TEXT;
    /**
     * Holds the selected price as text; for example, a price of 25.5 gives "25.5".
     */
    private String mConsultMoney = "";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.iv_doc_head)
    ImageView mFaceImage;
    @Bind(R.id.tv_office_docname)
    TextView mNameText;
    @Bind(R.id.tv_office_hospital)
    TextView tv_hospital;
    @Bind(R.id.tv_office_depart)
    TextView mDeptText;
    @Bind(R.id.tv_goodat_content)
    TextView etv_doc_detail;
    @Bind(R.id.tv_desc_content)
    TextView etv_doc_info;
    @Bind(R.id.iv_office_tuwen)
    ImageView iv_office_tuwen;
    @Bind(R.id.tv_tuwen_price)
    LinearGradientTextView tv_tuwen_price;
    @Bind(R.id.iv_office_voice)
    ImageView iv_office_voice;
    @Bind(R.id.tv_voice_price)
    LinearGradientTextView tv_voice_price;
    @Bind(R.id.iv_office_video)
    ImageView iv_office_video;
    @Bind(R.id.tv_video_price)
    LinearGradientTextView tv_video_price;
    @Bind(R.id.ll_tuwen_layout)
    LinearLayout ll_tuwen_layout;
    @Bind(R.id.ll_voice_layout)
    LinearLayout ll_voice_layout;
    @Bind(R.id.ll_video_layout)
    LinearLayout ll_video_layout;
    @Bind(R.id.tv_tuwen_describe)
    LinearGradientTextView tv_tuwen_describe;
    @Bind(R.id.tv_voice_describe)
    LinearGradientTextView tv_voice_describe;
    @Bind(R.id.tv_video_describe)
    LinearGradientTextView tv_video_describe;
    @Bind(R.id.tv_office_docprice)
    TextView tv_office_docprice;
    private ThumbnailImageLoader mCircleLoader;
    private Dialog mDialogUtils;
    /**
     * Passed to HttpUtil as the request tag and matched in callBack's switch. That is how the
     * detail reply is recognised.
     */
    private static final int GETDOC_SUCCESS = 2003;
    private DocDetailResultBean mDocInfo;
    private String mId;
    private HttpUtil httpUtil;
    private static final int GETLIST_SUCCESS = 5001;
    /**
     * Cached once in afterBindView. goToBuy reads the account id again from the application
     * instead of using this value.
     */
    private int mUserId;
    /**
     * Set by goToBuy before leaving for an order screen. On the reload after returning,
     * initDocInfo keeps the user's earlier choice instead of picking the default again.
     */
    private boolean isResume = false;
    private List<Http_GetDocList_Event.Doc> mDocList = new ArrayList<>();
    private Gson mGson = new Gson();
    /**
     * Cleared by canConsult() when the global flag is off, and recomputed by initDocInfo from
     * whether any service is open. toAskDoc starts an order only while it is true.
     */
    private boolean canConsult = true;//是否能够咨询
    private int keywordSource;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctordetail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The doctor id is appended to the detail request URL and passed on as docId for
        // image-text orders.
        mId = getActivity().getIntent().getStringExtra("id");
        // Defaults to 0 when the extra is missing, and is forwarded to saveUserBrowse in
        // onDestroy.
        keywordSource = getActivity().getIntent().getIntExtra("keywordSource", 0);
        mTitleText.setText("医生详情");
        mLeftImage.setVisibility(View.VISIBLE);
        mUserId = BaseApplication.getInstance().getAccountId();
        canConsult();
    }

    /**
     * Applies the application-wide switch before data loads by graying the price button. This
     * method only clears canConsult and never sets it back to true.
     */
    private void canConsult() {
        if (!BaseApplication.CAN_CONSULT) {
            canConsult = false;
            tv_office_docprice.setBackgroundColor(getResources().getColor(R.color.gray_text_bg));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new dialog is created on every resume, after closing one still open. callBack or
        // callError closes it.
        DialogUtils.closeDialog(mDialogUtils);
        mDialogUtils = DialogUtils.createLoadingDialog(context, "请稍后...");
        // The detail is requested again on every resume, so coming back from an order screen
        // refreshes the prices and service switches.
        getDocDetailByID(mId);
    }

    /**
     * Runs only from callBack after mDocInfo is assigned, and the null check makes it do nothing
     * before any data exists.
     */
    private void initDocInfo() {
        if (mDocInfo != null) {
            mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.avatar_doctor_def, -1);
            mCircleLoader.displayImage(mDocInfo.getUser().getPhotoUrl(), mFaceImage);
            mFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // A doctor name "A" with title "B" is shown as "A [B]".
            mNameText.setText(mDocInfo.getDoctorName() + " [" + mDocInfo.getTitle() + "]");
            mDeptText.setText(mDocInfo.getDepartmentName());
            tv_hospital.setText(mDocInfo.getHospitalName());
            etv_doc_detail.setText(mDocInfo.getSpecialty());
            etv_doc_info.setText(mDocInfo.getIntro());
            boolean isTuwenCan = false;
            boolean isVoiceCan = false;
            boolean isVideoCan = false;
            // Service types 1, 2 and 3 map to image-text, voice and video. A switch value of 0
            // means the service is closed, and any other value means open. Each type is handled on
            // its own. If the list holds a type twice, the later entry wins for icon, price, flag
            // and listener. A type that is missing leaves its flag false and its views unchanged.
            for (final DocDetailResultBean.DoctorServicesBean item : mDocInfo.getDoctorServices()) {
                if (item.getServiceType() == 1) {
                    iv_office_tuwen.setImageResource(item.getServiceSwitch() == 0 ? R.mipmap.ic_office_tuwen_off : R.mipmap.ic_office_tuwen_on);
                    // The price is recorded even when the service is closed, so setViewSelecte and
                    // goToBuy always see the value from the list.
                    ImagePrice = item.getServicePrice();
                    if (item.getServiceSwitch() == 0) {
                        isTuwenCan = false;
                        tv_tuwen_price.setChecked(false);
                        tv_tuwen_describe.setChecked(false);
                        tv_tuwen_price.setText("暂未开通");
                    } else {
                        isTuwenCan = true;
                        tv_tuwen_price.setChecked(true);
                        tv_tuwen_describe.setChecked(true);
                        tv_tuwen_price.setText("￥" + item.getServicePrice() + "元");
                    }
                    // The listener captures this item, so a tap checks this entry's own switch and
                    // price. A closed service only shows a toast. An open one updates the button
                    // label, buyType, mConsultMoney and the highlight in one step.
                    ll_tuwen_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getServiceSwitch() == 0) {
                                ToastUtil.show(context, "暂未开通服务");
                            } else {
                                tv_office_docprice.setText("图文咨询(" + item.getServicePrice() + "元/次)");
                                buyType = BuyType.IMAGE_TEXT;
                                mConsultMoney = "" + item.getServicePrice();
                                consultationBackground(true, false, false);
                            }
                        }
                    });
                }
                // The voice entry follows the same pattern as image-text, writing voicePrice and
                // selecting AUDIO when tapped.
                if (item.getServiceType() == 2) {
                    iv_office_voice.setImageResource(item.getServiceSwitch() == 0 ? R.mipmap.ic_office_voice_off : R.mipmap.ic_office_voice_on);
                    voicePrice = item.getServicePrice();
                    if (item.getServiceSwitch() == 0) {
                        isVoiceCan = false;
                        tv_voice_price.setChecked(false);
                        tv_voice_describe.setChecked(false);
                        tv_voice_price.setText("暂未开通");
                    } else {
                        isVoiceCan = true;
                        tv_voice_price.setChecked(true);
                        tv_voice_describe.setChecked(true);
                        tv_voice_price.setText("￥" + item.getServicePrice() + "元");
                    }
                    ll_voice_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getServiceSwitch() == 0) {
                                ToastUtil.show(context, "暂未开通服务");
                            } else {
                                tv_office_docprice.setText("语音咨询(" + item.getServicePrice() + "元/次)");
                                buyType = BuyType.AUDIO;
                                mConsultMoney = "" + item.getServicePrice();
                                consultationBackground(false, true, false);
                            }

                        }
                    });
                }
                // The video entry follows the same pattern, writing voidePrice and selecting VIDEO
                // when tapped.
                if (item.getServiceType() == 3) {
                    voidePrice = item.getServicePrice();
                    iv_office_video.setImageResource(item.getServiceSwitch() == 0 ? R.mipmap.ic_office_video_off : R.mipmap.ic_office_video_on);
                    if (item.getServiceSwitch() == 0) {
                        isVideoCan = false;
                        tv_video_price.setChecked(false);
                        tv_video_describe.setChecked(false);
                        tv_video_price.setText("暂未开通");
                    } else {
                        isVideoCan = true;
                        tv_video_price.setChecked(true);
                        tv_video_describe.setChecked(true);
                        tv_video_price.setText("￥" + item.getServicePrice() + "元");
                    }
                    ll_video_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getServiceSwitch() == 0) {
                                ToastUtil.show(context, "暂未开通服务");
                            } else {
                                tv_office_docprice.setText("视频咨询(" + item.getServicePrice() + "元/次)");
                                buyType = BuyType.VIDEO;
                                mConsultMoney = "" + item.getServicePrice();
                                consultationBackground(false, false, true);
                            }
                        }
                    });
                }
            }
            // 默认选择第一个可用的服务,返回时保留仍可用的已选项
            if (isResume) {
                // On a return visit the earlier choice is replaced only if its service has since
                // closed. For example, if AUDIO was chosen and voice is now off while video is on,
                // setViewSelecte(false, false, true) switches to VIDEO. If the choice is still
                // open, the button keeps its earlier label.
                if (buyType == BuyType.IMAGE_TEXT) {
                    if (!isTuwenCan) {
                        setViewSelecte(isTuwenCan, isVoiceCan, isVideoCan);
                    }
                } else if (buyType == BuyType.AUDIO) {
                    if (!isVoiceCan) {
                        setViewSelecte(isTuwenCan, isVoiceCan, isVideoCan);
                    }
                } else if (buyType == BuyType.VIDEO) {
                    if (!isVideoCan) {
                        setViewSelecte(isTuwenCan, isVoiceCan, isVideoCan);
                    }
                }
            } else {
                // On the first load the first open service is selected, checking image-text, then
                // voice, then video.
                setViewSelecte(isTuwenCan, isVoiceCan, isVideoCan);
            }
            // When all three services are closed, setViewSelecte has changed nothing. buyType may
            // still hold an old value, but clearing canConsult stops toAskDoc from using it.
            if (!isTuwenCan && !isVoiceCan && !isVideoCan) {
                canConsult = false;
                tv_office_docprice.setText(R.string.doc_service_closed);
                tv_office_docprice.setBackgroundColor(getResources().getColor(R.color.gray_text_bg));
            } else {
                canConsult = true;
                tv_office_docprice.setBackgroundResource(R.mipmap.btn_gradient_bg);
            }
        }
    }

    /**
     * Selects the first open service in the fixed order image-text, voice, video, and does nothing
     * when all three flags are false. For example, with ImagePrice 25.5 the button reads
     * "图文咨询(25.5元/次)".
     */
    private void setViewSelecte(boolean tuwenSelect, boolean voiceSelect, boolean videoSelect) {
        if (tuwenSelect) {
            buyType = BuyType.IMAGE_TEXT;
            tv_office_docprice.setText("图文咨询(" + ImagePrice + "元/次)");
            mConsultMoney = "" + ImagePrice;
            consultationBackground(true, false, false);
        } else if (voiceSelect) {
            buyType = BuyType.AUDIO;
            tv_office_docprice.setText("语音咨询(" + voicePrice + "元/次)");
            mConsultMoney = "" + voicePrice;
            consultationBackground(false, true, false);
        } else if (videoSelect) {
            buyType = BuyType.VIDEO;
            tv_office_docprice.setText("视频咨询(" + voidePrice + "元/次)");
            mConsultMoney = "" + voidePrice;
            consultationBackground(false, false, true);
        }
    }

    /**
     * Every call in this class passes exactly one true. The chosen panel gets the selection
     * drawable and the other two are reset to white, so only one panel ever appears highlighted.
     */
    private void consultationBackground(boolean tuwenSelect, boolean voiceSelect, boolean videoSelect) {
        ll_tuwen_layout.setBackground(tuwenSelect ? getResources().getDrawable(R.mipmap.bg_consultation_select) : getResources().getDrawable(R.color.white));
        ll_voice_layout.setBackground(voiceSelect ? getResources().getDrawable(R.mipmap.bg_consultation_select) : getResources().getDrawable(R.color.white));
        ll_video_layout.setBackground(videoSelect ? getResources().getDrawable(R.mipmap.bg_consultation_select) : getResources().getDrawable(R.color.white));
    }

    /**
     * A new HttpUtil is built for each call with this fragment as callback and the GETDOC_SUCCESS
     * tag. The reply therefore arrives in callBack or callError, and both close the loading dialog
     * opened in onResume.
     */
    private void getDocDetailByID(final String docAccountID) {
        String url = "api/NetworkMedical/GetDoctorDetail?doctorId=" + docAccountID;
        httpUtil = new HttpUtil(context, (NetWorkCallBack) this, GETDOC_SUCCESS);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is reached through the debounced click set up by the binder. It maps buyType to
     * goToBuy's index: 0 for image-text, 1 for voice, 2 for video.
     */
    @OnClick(R.id.tv_office_docprice)
    void toAskDoc() {
        if (canConsult) {
            if (buyType == BuyType.IMAGE_TEXT) {
                goToBuy(0);
                TCAgent.onEvent(context, "100015", "图文咨询");
                // Clearing this flag tells onDestroy that the user went on to order, so the
                // doctor's name is not appended to baseModuleName.
                isNoClickNext = false;
            } else if (buyType == BuyType.AUDIO) {
                goToBuy(1);
                TCAgent.onEvent(context, "100016", "语音咨询");
                isNoClickNext = false;
            } else if (buyType == BuyType.VIDEO) {
                goToBuy(2);
                TCAgent.onEvent(context, "100017", "视频咨询");
                isNoClickNext = false;
            }
        } else {
            // This toast is shown when the global switch is off or no service is open.
            ToastUtil.show(context, "医生还未开通服务");
        }

    }

    @OnClick(R.id.ll_titleBar_left)
    void finishView() {
        getActivity().finish();
    }

    /**
     * isResume is set before the checks, so a return from the login screen also keeps the earlier
     * selection. It is reset only when no detail has loaded yet, because then there is nothing to
     * order.
     */
    private void goToBuy(int type) {
        isResume = true;
        // The account id is read again here instead of using mUserId, so a login made after the
        // screen opened is seen. An id of -1 sends the user to reLogin.
        if (BATApplication.getInstance().getAccountId() == -1) {
            reLogin();
        } else if (mDocInfo == null) {
            isResume = false;
            return;
        } else {
            // Image-text orders open the illness form, passing the whole detail bean, the intent's
            // doctor id and ImagePrice. Voice and video orders open the scheduling screen, passing
            // the bean's own doctor id and the price for type 1 or 2.
            if (type == 0) {//图文问诊
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("data_buy_yuyin", mDocInfo);
                intent.putExtra("docId", mId);
                intent.putExtra("price", ImagePrice);
                intent.putExtra("isTuWen", true);
                intent.putExtra("consultType", "1");
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "医生排班");
                intent.putExtra("docId", mDocInfo.getDoctorID());
                intent.putExtra("docName", mDocInfo.getDoctorName());
                intent.putExtra("dept", mDocInfo.getDepartmentName());
                intent.putExtra("price", type == 1 ? voicePrice : voidePrice);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUserId == -1) {
        }
    }

    @Override
    public void callBack(String data, int tag) {
        DialogUtils.closeDialog(mDialogUtils);
        switch (tag) {
            case GETDOC_SUCCESS:
                try {
                    try {
                        JSONObject obj = NBSJSONObjectInstrumentation.init(data).optJSONObject("Data");
                        DocDetailResultBean bean = mGson.fromJson(obj.toString(), DocDetailResultBean.class);
                        // Each successful reply replaces the stored detail, which goToBuy and
                        // onDestroy read later.
                        mDocInfo = bean;
                        initDocInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        DialogUtils.closeDialog(mDialogUtils);
        ToastUtil.show(context, R.string.net_error);
    }

    @Override
    public void onDestroy() {
        if (mDocInfo != null) {
            UserActionManager.getInstance().saveUserBrowse(
                    "doctor_info", mId, mDocInfo.getDoctorName(), baseStartTime, keywordSource);
            if (isNoClickNext)
                baseModuleName = baseModuleName + "-" + mDocInfo.getDoctorName();
        }
        super.onDestroy();
    }

}
