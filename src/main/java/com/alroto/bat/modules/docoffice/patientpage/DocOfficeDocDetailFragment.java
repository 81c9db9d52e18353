/*
 * Shows one doctor's consultation studio: it loads the doctor's profile and service prices, lets
 * the user pick a text, voice or video consultation, and then either opens a question form for
 * text or starts payment for the other two. Loading is a two-step chain: afterBindView issues the
 * detail request, callBack parses it and fills the page, and only then is the review request sent,
 * whose result fills the newest-review card. doctorDetail, buyType, mConsultMoney and canConsult
 * are shared between the rendering code and the click handlers, so a tap before the detail
 * response arrives finds doctorDetail null and only shows a toast.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.docoffice.bean.OfficeDoctorDetail;
import com.alroto.bat.modules.docoffice.bean.OfficeReplyBean;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class DocOfficeDocDetailFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Tag used by callError when logging a failed request.
     */
    private static final String TAG = "DocOfficeDocDetailFragment";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_doc_head)
    ImageView iv_doc_head;
    @Bind(R.id.tv_office_docname)
    TextView tv_office_docname;
    @Bind(R.id.tv_office_hospital)
    TextView tv_office_hospital;
    @Bind(R.id.tv_office_depart)
    TextView tv_office_depart;
    @Bind(R.id.tv_consult_num)
    TextView tv_consult_num;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_goodat_content)
    TextView tv_goodat_content;
    @Bind(R.id.tv_desc_content)
    TextView tv_desc_content;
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
    @Bind(R.id.tv_office_docprice)
    TextView tv_office_docprice;
    @Bind(R.id.tv_reply_count)
    TextView tv_reply_count;
    @Bind(R.id.iv_reply_head)
    ImageView iv_reply_head;
    @Bind(R.id.tv_reply_name)
    TextView tv_reply_name;
    @Bind(R.id.tv_reply_content)
    TextView tv_reply_content;
    @Bind(R.id.tv_reply_time)
    TextView tv_reply_time;
    @Bind(R.id.ll_reply)
    LinearLayout ll_reply;
    @Bind(R.id.tv_tous)
    TextView tv_tous;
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
    /**
     * Request tags handed to HttpUtil and passed back to callBack and callError, so one listener
     * can tell the two responses apart; the two values must stay distinct.
     */
    private static final int HTTP_GET_DOCTOR_DETAIL = 1;
    private static final int HTTP_GET_PINLUN_LIST = 2;
    private HttpUtil httpUtil;
    private Gson mGson;
    private String doctorID;
    private String doctorName;
    private OfficeDoctorDetail doctorDetail;
    private OfficeReplyBean replyBean;
    private ThumbnailImageLoader circularImageLoader;

    /**
     * Consultation kind the price button acts on; it starts as IMAGE_TEXT and changes when the
     * detail arrives or a service row is tapped.
     */
    private BuyType buyType = BuyType.IMAGE_TEXT;
    /**
     * The doctor id is appended to this path, e.g. id 42 gives SERVER_URL +
     * "api/doctor/detail/42".
     */
    private String detailURL = BaseConstants.SERVER_URL + "api/doctor/detail/";
    private String pinglunURL = BaseConstants.SERVER_URL + "api/OrderEvaluate/GetEvaluateList";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_office_docdetail;
    }

    /**
     * Runs after the view fields are bound; initView must come first because the request started
     * by initData uses the doctorID read there.
     */
    @Override
    public void afterBindView(Bundle bundle) {
        initView();
        initData();
    }

    /**
     * In toAskDoc only IMAGE_TEXT leads to the question form; AUDIO and VIDEO go to payment.
     */
    private enum BuyType {
        IMAGE_TEXT, AUDIO, VIDEO
    }

    /**
     * Price of the selected service as text, later parsed with Double.parseDouble for payment; it
     * stays empty until a service is selected or the detail arrives.
     */
    private String mConsultMoney = "";
    /**
     * Cleared by showDoctorDetail when the doctor offers none of the three services; toAskDoc then
     * refuses before it looks at buyType.
     */
    private boolean canConsult = true;

    private void initView() {
        // Both arguments default to an empty string when absent, so a missing id still builds a
        // detail URL that ends at the bare path.
        doctorID = getArguments().getString("id", "");
        doctorName = getArguments().getString("docname", "");
        // The title is the doctor name followed by a fixed suffix; with no docname argument only
        // the suffix shows.
        mTitleText.setText(doctorName + "工作室");
        mGson = new Gson();
        circularImageLoader = new ThumbnailImageLoader(context, R.mipmap.avatar_doctor_def, -1);
    }

    private void initData() {
        getDocDetail();
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }

    /**
     * The checks short-circuit left to right, so getDoctorService is only reached once a detail
     * with data has arrived.
     */
    @OnClick(R.id.ll_tuwen_layout)
    void tuwenLayout() {
        if (null != doctorDetail && null != doctorDetail.getData() && doctorDetail.getData().getDoctorService().isIsWordConsult()) {
            // Updates the price button, the purchase kind and the amount together, so toAskDoc
            // acts on the row shown; e.g. a word cost of 30 gives the text 图文咨询(30元/次) and
            // mConsultMoney "30".
            tv_office_docprice.setText("图文咨询(" + doctorDetail.getData().getDoctorService().getWordConsultCost() + "元/次)");
            buyType = BuyType.IMAGE_TEXT;
            mConsultMoney = "" + doctorDetail.getData().getDoctorService().getWordConsultCost();
            consultationBackground(true, false, false);
        } else {
            ToastUtil.show(context, "暂未开通服务");
        }
    }

    @OnClick(R.id.ll_voice_layout)
    void voiceLayout() {
        if (null != doctorDetail && null != doctorDetail.getData() && doctorDetail.getData().getDoctorService().isIsVoiceConsult()) {
            tv_office_docprice.setText("语音咨询(" + doctorDetail.getData().getDoctorService().getVoiceConsultCost() + "元/次)");
            buyType = BuyType.AUDIO;
            mConsultMoney = "" + doctorDetail.getData().getDoctorService().getVoiceConsultCost();
            consultationBackground(false, true, false);
        } else {
            ToastUtil.show(context, "暂未开通服务");
        }
    }

    @OnClick(R.id.ll_video_layout)
    void videoLayout() {
        if (null != doctorDetail && null != doctorDetail.getData() && doctorDetail.getData().getDoctorService().isIsVideoConsult()) {
            tv_office_docprice.setText("视频咨询(" + doctorDetail.getData().getDoctorService().getVideoConsultCost() + "元/次)");
            buyType = BuyType.VIDEO;
            mConsultMoney = "" + doctorDetail.getData().getDoctorService().getVideoConsultCost();
            consultationBackground(false, false, true);
        } else {
            ToastUtil.show(context, "暂未开通服务");
        }
    }

    /**
     * Gives the selected drawable to each row passed true and a white background to the rest; e.g.
     * (false, true, false) highlights only the voice row. Each caller here passes exactly one
     * true.
     */
    private void consultationBackground(boolean tuwen, boolean voice, boolean video) {
        ll_tuwen_layout.setBackground(tuwen ? getResources().getDrawable(R.mipmap.bg_consultation_select) : getResources().getDrawable(R.color.white));
        ll_voice_layout.setBackground(voice ? getResources().getDrawable(R.mipmap.bg_consultation_select) : getResources().getDrawable(R.color.white));
        ll_video_layout.setBackground(video ? getResources().getDrawable(R.mipmap.bg_consultation_select) : getResources().getDrawable(R.color.white));
    }

    /**
     * Both guards run before buyType is read, so without an open service or a loaded detail
     * nothing is bought or opened.
     */
    @OnClick(R.id.tv_office_docprice)
    void toAskDoc() {
        if (!canConsult) {
            ToastUtil.show(context, "医生还未开通服务");
            return;
        }
        if (null == doctorDetail || null == doctorDetail.getData()) {
            ToastUtil.show(context, "暂未开通服务");
            return;
        }

        // Voice and video go straight to payment with mConsultMoney as the amount, e.g. "30"
        // becomes 30.0, and buyType picks between the voice and video label.
        if (buyType != BuyType.IMAGE_TEXT) {
            //支付接口
            WXPayEntryActivity.toPay(context, Double.parseDouble(String.valueOf(mConsultMoney)), buyType == BuyType.AUDIO ? "语音咨询" : "视频咨询", "mygzs_order", doctorName, doctorDetail.getData().getDepartmentName(), doctorID, doctorDetail.getData().getDoctorPic());
        } else {
            // A text consultation first collects the question: the next fragment gets the title,
            // price, photo, department, and the doctor id taken from the detail data rather than
            // from the argument.
            DocOfficeWiteDescFragment docOfficeWiteDescFragment = new DocOfficeWiteDescFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", doctorName + "工作室");
            bundle.putString("price", mConsultMoney);
            bundle.putString("docPhoto", doctorDetail.getData().getDoctorPic());
            bundle.putString("dept", doctorDetail.getData().getDepartmentName());
            bundle.putString("docID", doctorDetail.getData().getID());
            docOfficeWiteDescFragment.setArguments(bundle);
            jumpToFragment(R.id.container, docOfficeWiteDescFragment);
        }
    }

    /**
     * Opens the full review list and passes the argument doctor id under the key courseId.
     */
    @OnClick(R.id.reply_list)
    public void replyList() {
        DocOfficeReplyListFragment docOfficeReplyListFragment = new DocOfficeReplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", doctorID);
        docOfficeReplyListFragment.setArguments(bundle);
        jumpToFragment(R.id.container, docOfficeReplyListFragment);
    }

    /**
     * Called from callBack only after a non-null parse. It fills the header, then for each service
     * sets the on or off icon and, if the service is open, the price text and checked state, and
     * then picks the default selection.
     */
    private void showDoctorDetail() {
        circularImageLoader.displayImage(doctorDetail.getData().getDoctorPic(), iv_doc_head);
        tv_office_docname.setText(doctorDetail.getData().getDoctorName() + "[" + doctorDetail.getData().getDoctorTitle() + "]");
        tv_office_hospital.setText(doctorDetail.getData().getHospitalName());
        tv_office_depart.setText(doctorDetail.getData().getDepartmentName());
        tv_consult_num.setText("咨询人次   " + doctorDetail.getData().getConsultNum() + "次");
        tv_evaluate.setText("好评率   " + doctorDetail.getData().getEvaluateRate() + "%");
        tv_goodat_content.setText(doctorDetail.getData().getGoodAt());
        tv_desc_content.setText(doctorDetail.getData().getDoctorDesc());

        iv_office_tuwen.setImageResource(doctorDetail.getData().getDoctorService().isIsWordConsult() ? R.mipmap.ic_office_tuwen_on : R.mipmap.ic_office_tuwen_off);
        if (doctorDetail.getData().getDoctorService().isIsWordConsult()) {
            tv_tuwen_price.setText(doctorDetail.getData().getDoctorService().getWordConsultCost() + "元/次");
            tv_tuwen_price.setChecked(true);
            tv_tuwen_describe.setChecked(true);
        }
        iv_office_voice.setImageResource(doctorDetail.getData().getDoctorService().isIsVoiceConsult() ? R.mipmap.ic_office_voice_on : R.mipmap.ic_office_voice_off);
        if (doctorDetail.getData().getDoctorService().isIsVoiceConsult()) {
            tv_voice_price.setText(doctorDetail.getData().getDoctorService().getVoiceConsultCost() + "元/次");
            tv_voice_price.setChecked(true);
            tv_voice_describe.setChecked(true);
        }
        iv_office_video.setImageResource(doctorDetail.getData().getDoctorService().isIsVideoConsult() ? R.mipmap.ic_office_video_on : R.mipmap.ic_office_video_off);
        if (doctorDetail.getData().getDoctorService().isIsVideoConsult()) {
            tv_video_price.setText(doctorDetail.getData().getDoctorService().getVideoConsultCost() + "元/次");
            tv_video_price.setChecked(true);
            tv_video_describe.setChecked(true);
        }

        // The default selection follows a fixed priority of text, then voice, then video; e.g. a
        // doctor with only voice and video open starts on voice at the voice price, with the voice
        // row highlighted.
        if (doctorDetail.getData().getDoctorService().isIsWordConsult()) {
            buyType = BuyType.IMAGE_TEXT;
            tv_office_docprice.setText("图文咨询(" + doctorDetail.getData().getDoctorService().getWordConsultCost() + "元/次)");
            mConsultMoney = doctorDetail.getData().getDoctorService().getWordConsultCost();
            ll_tuwen_layout.setBackground(getResources().getDrawable(R.mipmap.bg_consultation_select));
        } else if (doctorDetail.getData().getDoctorService().isIsVoiceConsult()) {
            buyType = BuyType.AUDIO;
            tv_office_docprice.setText("语音咨询(" + doctorDetail.getData().getDoctorService().getVoiceConsultCost() + "元/次)");
            mConsultMoney = doctorDetail.getData().getDoctorService().getVoiceConsultCost();
            ll_voice_layout.setBackground(getResources().getDrawable(R.mipmap.bg_consultation_select));
        } else if (doctorDetail.getData().getDoctorService().isIsVideoConsult()) {
            buyType = BuyType.VIDEO;
            tv_office_docprice.setText("视频咨询(" + doctorDetail.getData().getDoctorService().getVideoConsultCost() + "元/次)");
            mConsultMoney = doctorDetail.getData().getDoctorService().getVideoConsultCost();
            ll_video_layout.setBackground(getResources().getDrawable(R.mipmap.bg_consultation_select));
        }
        // With no service open the price button is greyed and canConsult is cleared, while buyType
        // keeps its earlier value.
        if (!doctorDetail.getData().getDoctorService().isIsWordConsult() && !doctorDetail.getData().getDoctorService().isIsVoiceConsult() && !doctorDetail.getData().getDoctorService().isIsVideoConsult()) {
            tv_office_docprice.setBackgroundColor(getResources().getColor(R.color.gray_text_bg));
            canConsult = false;
        }
        // The review request starts only here, so reviews load after the detail has been parsed
        // and shown, and a failed detail request leaves them unrequested.
        getReplyList();
    }

    /**
     * Shows the total count and only the first entry of the fetched page; e.g. a recordsCount of
     * 12 shows "(12)". An empty page hides the whole review card instead.
     */
    private void showReplyList() {
        tv_reply_count.setText("(" + replyBean.getRecordsCount() + ")");
        if (replyBean.getData().size() > 0) {
            circularImageLoader.displayImage(replyBean.getData().get(0).getPhotoPath(), iv_reply_head);
            tv_reply_name.setText(replyBean.getData().get(0).getUserName());
            tv_reply_content.setText(replyBean.getData().get(0).getComment());
            tv_reply_time.setText(XMLViewControl.computeTimeDiff(replyBean.getData().get(0).getEvaluateTime()));
            // INVISIBLE rather than GONE keeps the complaint label's space, so the row layout does
            // not shift.
            if (replyBean.getData().get(0).getIsComplaint()) {
                tv_tous.setVisibility(View.VISIBLE);
            } else {
                tv_tous.setVisibility(View.INVISIBLE);
            }
        } else {
            ll_reply.setVisibility(View.GONE);
        }
    }

    private void getDocDetail() {
        // A new HttpUtil carrying this request's tag replaces the field, so the detail and review
        // requests each bring their own tag back to callBack.
        httpUtil = new HttpUtil(context, this, HTTP_GET_DOCTOR_DETAIL);
        String url = detailURL + doctorID;
        RequestParams params = new RequestParams(url);
        // An exception thrown while issuing the request is only printed; the page then stays
        // unfilled and no message is shown.
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getReplyList() {
        httpUtil = new HttpUtil(context, this, HTTP_GET_PINLUN_LIST);
        RequestParams params = new RequestParams(pinglunURL);
        // Asks for the first page (index 0) of up to 10 reviews for this doctor; showReplyList
        // reads only its first entry.
        params.addQueryStringParameter("doctorID", doctorID);
        params.addQueryStringParameter("pageIndex", "0");
        params.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes on the tag given to HttpUtil; a null parse result, as Gson returns for empty input,
     * skips rendering, and any other tag is ignored.
     */
    @Override
    public void callBack(String result, int requestType) {
        switch (requestType) {
            case HTTP_GET_DOCTOR_DETAIL:
                doctorDetail = mGson.fromJson(result, OfficeDoctorDetail.class);
                if (null != doctorDetail) {
                    showDoctorDetail();
                }
                break;
            case HTTP_GET_PINLUN_LIST:
                replyBean = mGson.fromJson(result, OfficeReplyBean.class);
                if (null != replyBean) {
                    showReplyList();
                }
                break;
        }
    }

    /**
     * A failure of either request is only logged, with no retry and no message to the user.
     */
    @Override
    public void callError(Throwable ex, int requestType) {
        LogUtil.e(TAG, ex.getMessage());
    }
}
