/*
 * Screen where a doctor turns consultation services on or off, sets their prices and picks which
 * items the family-doctor offer includes. On start it issues a GET for DoctorID; callBack parses
 * the reply into serviceSetBean, and showViews copies that into flags and cost strings and renders
 * every row. Clicks only flip a flag and re-render one row. Submit reads the price fields,
 * validates and writes them back into serviceSetBean's data in checkViews, and send posts that
 * data as JSON; replies to both requests return through callBack or callError, told apart by the
 * tag.
 */
package com.alroto.bat.modules.docoffice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.docoffice.bean.OfficeServiceSetBean;
import com.alroto.bat.modules.study.bean.BaseResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 描述: 医生工作室-服务设置界面
 */

@NBSInstrumented
public class OfficeServiceSetFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Filled by the generated binder and set back to null by its unbind, so these are usable only
     * between the two.
     */
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_video_offine)
    ImageView iv_video_offine;
    @Bind(R.id.iv_voice_off)
    ImageView iv_voice_off;
    @Bind(R.id.iv_tuwen_off)
    ImageView iv_tuwen_off;
    @Bind(R.id.iv_family_off)
    ImageView iv_family_off;
    @Bind(R.id.ll_video_cost)
    LinearLayout ll_video_cost;
    @Bind(R.id.ll_voice_cost)
    LinearLayout ll_voice_cost;
    @Bind(R.id.ll_tuwen_cost)
    LinearLayout ll_tuwen_cost;
    @Bind(R.id.ll_family_cost)
    LinearLayout ll_family_cost;
    @Bind(R.id.et_video)
    EditText et_video;
    @Bind(R.id.et_voice)
    EditText et_voice;
    @Bind(R.id.et_tuwen)
    EditText et_tuwen;
    @Bind(R.id.et_family1)
    EditText et_family1;
    @Bind(R.id.et_family2)
    EditText et_family2;
    @Bind(R.id.et_family3)
    EditText et_family3;
    @Bind(R.id.et_family4)
    EditText et_family4;
    @Bind(R.id.tv_offer_video)
    TextView tv_offer_video;
    @Bind(R.id.tv_offer_voice)
    TextView tv_offer_voice;
    @Bind(R.id.tv_offer_tuwen)
    TextView tv_offer_tuwen;
    @Bind(R.id.tv_offer_family)
    TextView tv_offer_family;
    /**
     * Off flags start true and stay that way until showViews loads server values or the user taps
     * a switch. True hides the row's price panel and shows the offline icon.
     */
    private boolean isVideoOff = true;
    private boolean isVoiceOff = true;
    private boolean isTuwenOff = true;
    private boolean isFamilyOff = true;
    private boolean isOfferVideo = false;
    private boolean isOfferVoice = false;
    private boolean isOfferTuwen = false;
    private boolean isOfferFamily = false;
    /**
     * Taken from the fragment arguments and used in both the GET query string and the posted body;
     * an empty value is still sent.
     */
    private String DoctorID = "";
    /**
     * Replaced for each request, so the tag it carries routes the reply to the right branch of
     * callBack.
     */
    private HttpUtil httpUtil;
    /**
     * Starts as an empty bean in initView and is replaced wholesale by each GET reply. checkViews
     * fills its data, and send posts only that data object.
     */
    private OfficeServiceSetBean serviceSetBean;
    private Gson mGson;
    private static final int HTTP_GET_SERVICE_SET = 1;
    private static final int HTTP_POST_SERVICE_SET = 2;
    /**
     * Price cache that showViews fills from the server and checkViews fills from the edit fields.
     * Switching a service on copies the cache back into its field. For example, load 50, type 80,
     * then switch video off and on: the field shows 50 again, because nothing stored 80 in the
     * cache.
     */
    private String videoCost = "";
    private String voiceCost = "";
    private String tuwenCost = "";
    private String family1Cost = "";
    private String family2Cost = "";
    private String family3Cost = "";
    private String family4Cost = "";

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_SERVICE_SET:
                serviceSetBean = mGson.fromJson(data, OfficeServiceSetBean.class);
                if (serviceSetBean.getData() != null) {
                    showViews();
                }
                break;
            case HTTP_POST_SERVICE_SET:
                BaseResponseBean baseBean = mGson.fromJson(data, BaseResponseBean.class);
                // Only result code 0 shows the message and closes the screen. Any other code
                // arrives in callError, which leaves the page open with a toast.
                if (baseBean.getResultCode() == 0) {
                    ToastUtil.show(context, baseBean.getResultMessage());
                    backStack();
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        ToastUtil.show(context, "网络异常，请稍后重试");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_officeset;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // getArguments must return a Bundle here, otherwise this line throws. A missing key gives
        // an empty DoctorID rather than an error.
        DoctorID = getArguments().getString("DoctorID", "");
        mTitleText.setText("服务设置");
        // Gson and the placeholder bean are created before the request starts, because callBack
        // and checkViews both depend on them.
        mGson = new Gson();
        serviceSetBean = new OfficeServiceSetBean();
        getServiceSetting();
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }

    @OnClick(R.id.iv_video_offine)
    void clickVideoOffline() {
        isVideoOff = !isVideoOff;
        showVideoLayout();
    }

    @OnClick(R.id.iv_voice_off)
    void clickVoiceOffline() {
        isVoiceOff = !isVoiceOff;
        showVoiceLayout();
    }

    @OnClick(R.id.iv_tuwen_off)
    void clickTuwenOffline() {
        isTuwenOff = !isTuwenOff;
        showTuwenLayout();
    }

    @OnClick(R.id.iv_family_off)
    void clickFamilyOffline() {
        isFamilyOff = !isFamilyOff;
        showFamilyLayout();
    }

    @OnClick(R.id.tv_offer_video)
    void clickOfferVideo() {
        isOfferVideo = !isOfferVideo;
        showOfferVideo();
    }

    @OnClick(R.id.tv_offer_tuwen)
    void clickOfferTuwen() {
        isOfferTuwen = !isOfferTuwen;
        showOfferTuwen();
    }

    @OnClick(R.id.tv_offer_voice)
    void clickOfferVoice() {
        isOfferVoice = !isOfferVoice;
        showOfferVoice();
    }

    @OnClick(R.id.tv_offer_family)
    void clickOfferFamily() {
        isOfferFamily = !isOfferFamily;
        showOfferFamily();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        if (checkViews()) {
            send();
        }
    }

    /**
     * 检查页面
     */
    private boolean checkViews() {
        boolean isOk = true;
        videoCost = et_video.getText().toString().trim();
        voiceCost = et_voice.getText().toString().trim();
        tuwenCost = et_tuwen.getText().toString().trim();
        family1Cost = et_family1.getText().toString().trim();
        family2Cost = et_family2.getText().toString().trim();
        family3Cost = et_family3.getText().toString().trim();
        family4Cost = et_family4.getText().toString().trim();
        // The bean's data may be null, for example when the GET reply carried none, so a new
        // object is created before any setter runs.
        if (serviceSetBean.getData() == null) {
            serviceSetBean.setData(new OfficeServiceSetBean.DataBean());
        }
        if (!isVideoOff && TextUtils.isEmpty(videoCost)) {
            isOk = false;
            ToastUtil.show(context,"请输入视频咨询价格");
        } else if (!isVoiceOff && TextUtils.isEmpty(voiceCost)) {
            isOk = false;
            ToastUtil.show(context,"请输入语音咨询价格");
        } else if (!isTuwenOff && TextUtils.isEmpty(tuwenCost)) {
            isOk = false;
            ToastUtil.show(context,"请输入图文咨询价格");
        } else if (!isFamilyOff && (TextUtils.isEmpty(family1Cost) ||
                TextUtils.isEmpty(family2Cost) || TextUtils.isEmpty(family3Cost) ||
                TextUtils.isEmpty(family4Cost))) {
            isOk = false;
            ToastUtil.show(context,"请输入家庭医生咨询价格");
        } else {
            // A switched-off service is sent with an empty price even if its field still holds
            // text.
            serviceSetBean.getData().setIsVideoConsult(!isVideoOff);
            serviceSetBean.getData().setVideoConsultCost(isVideoOff ? "" : videoCost);
            serviceSetBean.getData().setIsVoiceConsult(!isVoiceOff);
            serviceSetBean.getData().setVoiceConsultCost(isVoiceOff ? "" : voiceCost);
            serviceSetBean.getData().setIsWordConsult(!isTuwenOff);
            serviceSetBean.getData().setWordConsultCost(isTuwenOff ? "" : tuwenCost);
            serviceSetBean.getData().setIsFamilyDoctor(!isFamilyOff);
            // Family prices go out in a fixed order under the fixed keys "1", "3", "6" and "12",
            // paired with et_family1 to et_family4. showViews reads them back by position, not by
            // key.
            List<OfficeServiceSetBean.DataBean.FamilyDoctorCostListBean> costList = new ArrayList<>(4);
            costList.add(new OfficeServiceSetBean.DataBean.FamilyDoctorCostListBean("1", isFamilyOff ? "" : family1Cost));
            costList.add(new OfficeServiceSetBean.DataBean.FamilyDoctorCostListBean("3", isFamilyOff ? "" : family2Cost));
            costList.add(new OfficeServiceSetBean.DataBean.FamilyDoctorCostListBean("6", isFamilyOff ? "" : family3Cost));
            costList.add(new OfficeServiceSetBean.DataBean.FamilyDoctorCostListBean("12", isFamilyOff ? "" : family4Cost));
            serviceSetBean.getData().setFamilyDoctorCostList(costList);
            // Offer entries use keys "1" to "4" in the order video, voice, tuwen, family. Each has
            // the value "1" when offered and "0" otherwise.
            List<OfficeServiceSetBean.DataBean.FamilyServiceListBean> serviceBean = new ArrayList<>(4);
            serviceBean.add(new OfficeServiceSetBean.DataBean.FamilyServiceListBean("1", isOfferVideo ? "1" : "0"));
            serviceBean.add(new OfficeServiceSetBean.DataBean.FamilyServiceListBean("2", isOfferVoice ? "1" : "0"));
            serviceBean.add(new OfficeServiceSetBean.DataBean.FamilyServiceListBean("3", isOfferTuwen ? "1" : "0"));
            serviceBean.add(new OfficeServiceSetBean.DataBean.FamilyServiceListBean("4", isOfferFamily ? "1" : "0"));
            serviceSetBean.getData().setFamilyServiceList(serviceBean);
        }
        return isOk;
    }

    /**
     * Mirror of checkViews. Lists are read by position, and a missing family price entry becomes
     * "0". For example, a two-entry cost list fills family1Cost and family2Cost and sets the other
     * two to "0". If the whole list is null, the previous family prices stay.
     */
    private void showViews() {
        isVideoOff = !serviceSetBean.getData().isIsVideoConsult();
        isVoiceOff = !serviceSetBean.getData().isIsVoiceConsult();
        isFamilyOff = !serviceSetBean.getData().isIsFamilyDoctor();
        isTuwenOff = !serviceSetBean.getData().isIsWordConsult();
        videoCost = serviceSetBean.getData().getVideoConsultCost();
        voiceCost = serviceSetBean.getData().getVoiceConsultCost();
        tuwenCost = serviceSetBean.getData().getWordConsultCost();
        if (serviceSetBean.getData().getFamilyDoctorCostList() != null) {
            family1Cost = (serviceSetBean.getData().getFamilyDoctorCostList().size() >= 1) ? serviceSetBean.getData().
                    getFamilyDoctorCostList().get(0).getTValue() : "0";
            family2Cost = (serviceSetBean.getData().getFamilyDoctorCostList().size() >= 2) ? serviceSetBean.getData().
                    getFamilyDoctorCostList().get(1).getTValue() : "0";
            family3Cost = (serviceSetBean.getData().getFamilyDoctorCostList().size() >= 3) ? serviceSetBean.getData().
                    getFamilyDoctorCostList().get(2).getTValue() : "0";
            family4Cost = (serviceSetBean.getData().getFamilyDoctorCostList().size() >= 4) ? serviceSetBean.getData().
                    getFamilyDoctorCostList().get(3).getTValue() : "0";
        }
        if (serviceSetBean.getData().getFamilyServiceList() != null) {
            // An offer flag is true only when an entry exists at that position and its value is
            // exactly "1".
            isOfferVideo = serviceSetBean.getData().getFamilyServiceList().size() >= 1 && serviceSetBean.getData().getFamilyServiceList().get(0).getTValue().equals("1");
            isOfferVoice = serviceSetBean.getData().getFamilyServiceList().size() >= 2 && serviceSetBean.getData().getFamilyServiceList().get(1).getTValue().equals("1");
            isOfferTuwen = serviceSetBean.getData().getFamilyServiceList().size() >= 3 && serviceSetBean.getData().getFamilyServiceList().get(2).getTValue().equals("1");
            isOfferFamily = serviceSetBean.getData().getFamilyServiceList().size() >= 4 && serviceSetBean.getData().getFamilyServiceList().get(3).getTValue().equals("1");
        }
        showVideoLayout();
        showFamilyLayout();
        showVoiceLayout();
        showTuwenLayout();
        showOfferVideo();
        showOfferVoice();
        showOfferTuwen();
        showOfferFamily();
    }

    private void showOfferVideo() {
        // setCompoundDrawables draws nothing without bounds, so the icon is first given its own
        // minimum size.
        Drawable imgDrawable = getResources().getDrawable(isOfferVideo ? R.mipmap.ic_spzx1 : R.mipmap.ic_spzx2);
        imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
        tv_offer_video.setCompoundDrawables(imgDrawable, null, null, null);
    }

    private void showOfferVoice() {
        Drawable imgDrawable = getResources().getDrawable(isOfferVoice ? R.mipmap.ic_yyzx1 : R.mipmap.ic_yyzx2);
        imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
        tv_offer_voice.setCompoundDrawables(imgDrawable, null, null, null);
    }

    private void showOfferTuwen() {
        Drawable imgDrawable = getResources().getDrawable(isOfferTuwen ? R.mipmap.ic_twzx1 : R.mipmap.ic_twzx2);
        imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
        tv_offer_tuwen.setCompoundDrawables(imgDrawable, null, null, null);
    }

    private void showOfferFamily() {
        Drawable imgDrawable = getResources().getDrawable(isOfferFamily ? R.mipmap.ic_smfw1 : R.mipmap.ic_smfw2);
        imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
        tv_offer_family.setCompoundDrawables(imgDrawable, null, null, null);
    }

    private void showVideoLayout() {
        // The price field is written only when the service is on. While off, the panel is only
        // hidden and keeps whatever text it had.
        iv_video_offine.setImageResource(isVideoOff ? R.mipmap.doctor_offline : R.mipmap.doctor_online);
        ll_video_cost.setVisibility(isVideoOff ? View.GONE : View.VISIBLE);
        if (!isVideoOff)
            et_video.setText(videoCost);
    }

    private void showVoiceLayout() {
        iv_voice_off.setImageResource(isVoiceOff ? R.mipmap.doctor_offline : R.mipmap.doctor_online);
        ll_voice_cost.setVisibility(isVoiceOff ? View.GONE : View.VISIBLE);
        if (!isVoiceOff)
            et_voice.setText(voiceCost);
    }

    private void showTuwenLayout() {
        iv_tuwen_off.setImageResource(isTuwenOff ? R.mipmap.doctor_offline : R.mipmap.doctor_online);
        ll_tuwen_cost.setVisibility(isTuwenOff ? View.GONE : View.VISIBLE);
        if (!isTuwenOff)
            et_tuwen.setText(tuwenCost);
    }

    private void showFamilyLayout() {
        iv_family_off.setImageResource(isFamilyOff ? R.mipmap.doctor_offline : R.mipmap.doctor_online);
        ll_family_cost.setVisibility(isFamilyOff ? View.GONE : View.VISIBLE);
        if (!isFamilyOff) {
            et_family1.setText(family1Cost);
            et_family2.setText(family2Cost);
            et_family3.setText(family3Cost);
            et_family4.setText(family4Cost);
        }
    }

    /**
     * 获取 服务设置
     */
    private void getServiceSetting() {
        // DoctorID is appended to the query as it is. An exception while starting the request is
        // only printed, so no toast appears and the page keeps its defaults.
        httpUtil = new HttpUtil(context, this, HTTP_GET_SERVICE_SET);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetServiceSetting?doctorID=" + DoctorID);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改 服务设置
     */
    private void send() {
        try {
            // DoctorID is put into the data just before it is serialized, and the body is that
            // data object alone, not the wrapping bean. Exceptions here are only printed, leaving
            // the screen open with no message.
            httpUtil = new HttpUtil(context, this, HTTP_POST_SERVICE_SET);
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL+"api/Doctor/ServiceSetting");
            serviceSetBean.getData().setDoctorID(DoctorID);
            params.setAsJsonContent(true);
            params.setBodyContent(mGson.toJson(serviceSetBean.getData()));
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
