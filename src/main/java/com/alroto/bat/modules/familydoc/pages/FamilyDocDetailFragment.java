/*
 * Shows a family doctor's profile with four service packages and submits an order when the user
 * buys one. Each onResume sends a detail request and a first-page review request through HttpUtil,
 * tagged GET_DETAIL and HTTP_GET_PINLUN_LIST, and callBack routes every reply by that tag, storing
 * the detail in mDetailBean and filling the views. checkedPosit is shared state: the tile click
 * handlers set it, the end-date code reads it, and addInfo uses it to choose the price and
 * duration to post. A purchase flows from toBuy to the buyer-info dialog to addInfo, and addInfo's
 * POST_BUY reply opens the order screen.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.docoffice.bean.OfficeReplyBean;
import com.alroto.bat.modules.docoffice.patientpage.DocOfficeReplyListFragment;
import com.alroto.bat.modules.familydoc.bean.FamilyDocDetailBean;
import com.alroto.bat.modules.registration.utils.DialogFactory;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 家庭医生详情
 */

@NBSInstrumented
public class FamilyDocDetailFragment extends BaseFragment
        implements NetWorkCallBack,
        DialogFactory.ReturnResult {
    private static final String TAG = "FamilyDocDetailFragment";
    /**
     * These tags are passed to HttpUtil and come back as callBackTaskType. They must stay
     * distinct, because callBack's switch is the only way to match a response to its request.
     */
    private static final int GET_DETAIL = 2;
    private static final int HTTP_GET_PINLUN_LIST = 1;
    private static final int POST_BUY = 3;
    private String pinglunURL = BaseConstants.SERVER_URL + "api/OrderEvaluate/GetEvaluateList";
    /**
     * Created in getDocDetail and closed by the next callBack or callError, whichever request that
     * response answers.
     */
    private Dialog mLoadingDialog;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout ll_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.iv_title)
    ImageView iv_title;
    @Bind(R.id.tv_docotr)
    TextView tv_docotr;
    @Bind(R.id.tv_hos_name)
    TextView tv_hos_name;
    @Bind(R.id.tv_department_name)
    TextView tv_department_name;
    @Bind(R.id.tv_shanchang_content)
    TextView tv_shanchang_content;
    @Bind(R.id.tv_consult_num)
    TextView tv_consult_num;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_tv_simple_desc_content)
    TextView tv_tv_simple_desc_content;
    @Bind(R.id.tv_service_time)
    TextView tv_service_time;

    @Bind(R.id.lg_layout_1)
    RelativeLayout LGLayout1;
    @Bind(R.id.lg_layout_2)
    RelativeLayout LGLayout2;
    @Bind(R.id.lg_layout_3)
    RelativeLayout LGLayout3;
    @Bind(R.id.lg_layout_4)
    RelativeLayout LGLayout4;
    @Bind(R.id.lg_text_time_1)
    LinearGradientTextView LGTextTime1;
    @Bind(R.id.lg_text_time_2)
    LinearGradientTextView LGTextTime2;
    @Bind(R.id.lg_text_time_3)
    LinearGradientTextView LGTextTime3;
    @Bind(R.id.lg_text_time_4)
    LinearGradientTextView LGTextTime4;
    @Bind(R.id.lg_text_money_1)
    LinearGradientTextView LGTextMoney1;
    @Bind(R.id.lg_text_money_2)
    LinearGradientTextView LGTextMoney2;
    @Bind(R.id.lg_text_money_3)
    LinearGradientTextView LGTextMoney3;
    @Bind(R.id.lg_text_money_4)
    LinearGradientTextView LGTextMoney4;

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
    @Bind(R.id.type1)
    TextView type1;
    @Bind(R.id.type2)
    TextView type2;
    @Bind(R.id.type3)
    TextView type3;
    @Bind(R.id.type4)
    TextView type4;

    /**
     * Loads the doctor's photo with its own placeholder; the review avatar uses a separate loader
     * with a different default image.
     */
    private ThumbnailImageLoader mImageLoader;
    /**
     * Doctor id taken from the host activity's "id" extra. The requests send it under the keys
     * doctorId, doctorID, DoctorID and courseId.
     */
    private String docID;
    /**
     * Selected package index 0-3, matching LGLayout1-4 and entries 0-3 of FamilyDoctorCost. It
     * starts at 0, so the first package counts as chosen before any tap.
     */
    private int checkedPosit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_familydoc_detail;
    }

    /**
     * Creates mImageLoader before any GET_DETAIL response can use it, and reads docID, which every
     * request needs.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        mImageLoader = new ThumbnailImageLoader(context, R.mipmap.icon_ys_default, -1);
        docID = getActivity().getIntent().getStringExtra("id");
        initLGLayout();
    }

    private void initTitleBar() {
        tv_titleBar_title.setText("医生详情");
        ll_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Instrumentation.sendKeyDownUpSync refuses to run on the main thread, so a worker
                // thread injects the BACK press, which acts like the hardware back key.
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

    /**
     * Only LGLayout1 gets an initial background, matching checkedPosit's default of 0. Each tile's
     * click paints itself with the selected background, clears the other three, stores its index
     * and refreshes the end date.
     */
    private void initLGLayout() {
        LGLayout1.setBackgroundResource(R.mipmap.bg_consultation_select);
        LGLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LGLayout1.setBackgroundResource(R.mipmap.bg_package_bg);
                LGLayout2.setBackgroundResource(R.color.transparent);
                LGLayout3.setBackgroundResource(R.color.transparent);
                LGLayout4.setBackgroundResource(R.color.transparent);
                checkedPosit = 0;
                lgLayoutCheckedChange();
            }
        });
        LGLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LGLayout1.setBackgroundResource(R.color.transparent);
                LGLayout2.setBackgroundResource(R.mipmap.bg_package_bg);
                LGLayout3.setBackgroundResource(R.color.transparent);
                LGLayout4.setBackgroundResource(R.color.transparent);
                checkedPosit = 1;
                lgLayoutCheckedChange();
            }
        });
        LGLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LGLayout1.setBackgroundResource(R.color.transparent);
                LGLayout2.setBackgroundResource(R.color.transparent);
                LGLayout3.setBackgroundResource(R.mipmap.bg_package_bg);
                LGLayout4.setBackgroundResource(R.color.transparent);
                checkedPosit = 2;
                lgLayoutCheckedChange();
            }
        });
        LGLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LGLayout1.setBackgroundResource(R.color.transparent);
                LGLayout2.setBackgroundResource(R.color.transparent);
                LGLayout3.setBackgroundResource(R.color.transparent);
                LGLayout4.setBackgroundResource(R.mipmap.bg_package_bg);
                checkedPosit = 3;
                lgLayoutCheckedChange();
            }
        });
    }

    /**
     * Recomputes the service end date for the selected package from mDetailBean. Before the first
     * detail response, mDetailBean is null and nothing changes.
     */
    private void lgLayoutCheckedChange() {
        FamilyDocDetailBean all = mDetailBean;
        try {
            if (all != null) {
                long date2mm_1 = 0;
                // ThisTime is the start point. If it is empty, the start stays 0 and the shown
                // date is just the duration counted from the epoch. Strings longer than 15
                // characters are parsed as including a time of day; shorter ones are parsed as a
                // date only.
                if (!TextUtils.isEmpty(mDetailBean.Data.ThisTime)) {
                    if (mDetailBean.Data.ThisTime.length() > 15) {
                        date2mm_1 = CommonUtils.date2mmWithHMS(mDetailBean.Data.ThisTime);
                    } else {
                        date2mm_1 = CommonUtils.date2mmWithoutHMS(mDetailBean.Data.ThisTime);
                    }
                }
                // TKey is the package length in months, and each month counts as 30 days: a TKey
                // of 3 gives 3 × 2,592,000,000 = 7,776,000,000 ms. The left operand is a long, so
                // the whole product is computed in long. A non-numeric TKey or a missing entry
                // throws, is caught below, and leaves tv_service_time unchanged.
                long last = Long.valueOf(mDetailBean.Data.FamilyDoctorCost.get(checkedPosit).TKey)*30*24*60*60*1000;
                long endTime = date2mm_1 + last;
                String finalDate = CommonUtils.mm2timeNoHour(endTime);
                tv_service_time.setText(finalDate);
                LogUtil.i(TAG, finalDate + "********" + mDetailBean.Data.ThisTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the loading dialog and requests the doctor's detail; the reply comes back to callBack
     * as GET_DETAIL.
     */
    private void getDocDetail() {
        mLoadingDialog = DialogUtils.createLoadingDialog(context);
        String url = BaseConstants.SERVER_URL + "/api/FamilyDoctor/GetFamilyDoctorDetail";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("doctorId",docID);
        HttpUtil httpUtil = new HttpUtil(context, this, GET_DETAIL);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both requests are sent again on every resume, so returning from another screen reloads the
     * profile. lgLayoutCheckedChange here can only use detail stored by an earlier load.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDocDetail();
        getReplyList();
        lgLayoutCheckedChange();
    }

    /**
     * An account id of -1 sends the user to log in. Otherwise, once detail has loaded, this opens
     * the buyer-info dialog prefilled with the detail's TrueName, IDNumber and ContactAddress,
     * passing this fragment as its ReturnResult, which addInfo implements. With no detail loaded,
     * the tap does nothing.
     */
    @OnClick(R.id.btn_buy)
    void toBuy() {
        if (BaseApplication.getInstance().getAccountId() == -1) {
            reLogin();
        } else {
            if (mDetailBean != null)
                try {
                    DialogFactory.showFamilyDocInfo(mDetailBean.Data.TrueName, mDetailBean.Data.IDNumber, mDetailBean.Data.ContactAddress, getActivity(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Requests the first page of up to 10 reviews; only the total and the first entry are shown.
     */
    private void getReplyList() {
        HttpUtil httpUtil = new HttpUtil(context, this, HTTP_GET_PINLUN_LIST);
        RequestParams params = new RequestParams(pinglunURL);
        params.addQueryStringParameter("doctorID", docID);
        params.addQueryStringParameter("pageIndex", "0");
        params.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full review list in R.id.container and passes the doctor id under the key
     * courseId.
     */
    @OnClick(R.id.reply_list)
    public void replyList() {
        DocOfficeReplyListFragment fragment = new DocOfficeReplyListFragment();
        Bundle args = new Bundle();
        args.putString("courseId", docID);
        fragment.setArguments(args);
        jumpToFragment(R.id.container, fragment);
    }

    /**
     * Last parsed detail. It is null until the first GET_DETAIL reply and is read by tile taps,
     * toBuy and addInfo.
     */
    private FamilyDocDetailBean mDetailBean;

    @Override
    public void callBack(String data, int callBackTaskType) {
        Gson gson = new Gson();
        DialogUtils.closeDialog(mLoadingDialog);
        switch (callBackTaskType) {
            case HTTP_GET_PINLUN_LIST:
                OfficeReplyBean replyBean = new Gson().fromJson(data, OfficeReplyBean.class);
                if (replyBean != null) {
                    // The count comes from RecordsCount, the total the server reports, not from
                    // the size of the returned page.
                    tv_reply_count.setText("(" + replyBean.getRecordsCount() + ")");
                    if (replyBean.getData().size() > 0){
                        ll_reply.setVisibility(View.VISIBLE);
                        ThumbnailImageLoader imageLoader = new ThumbnailImageLoader(context, R.mipmap.avatar_doctor_def, -1);
                        imageLoader.displayImage(replyBean.getData().get(0).getPhotoPath(), iv_reply_head);
                        tv_reply_name.setText(replyBean.getData().get(0).getUserName());
                        tv_reply_content.setText(replyBean.getData().get(0).getComment());
                        tv_reply_time.setText(XMLViewControl.computeTimeDiff(replyBean.getData().get(0).getEvaluateTime()));
                        // The else branch uses INVISIBLE rather than GONE, so the complaint marker
                        // keeps its layout space either way.
                        if (replyBean.getData().get(0).getIsComplaint()){
                            tv_tous.setVisibility(View.VISIBLE);
                        }else {
                            tv_tous.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        // Hidden while there are no reviews, and shown again once a later load returns some.
                        ll_reply.setVisibility(View.GONE);
                    }
                }
                break;
            case GET_DETAIL:
                try {
                    LogUtil.i(TAG,data);
                    // Any parse or lookup failure below is caught at the end of this case. The
                    // views keep whatever was filled up to the failing line.
                    mDetailBean = gson.fromJson(data, FamilyDocDetailBean.class);
                    FamilyDocDetailBean.DataBean datasBean = mDetailBean.Data;
                    mImageLoader.displayImage(datasBean.DoctorPic, iv_title);
                    tv_docotr.setText(datasBean.DoctorName + "[" + datasBean.DoctorTitle + "]");
                    tv_department_name.setText(datasBean.DepartmentName);
                    tv_hos_name.setText(datasBean.HospitalName);
                    tv_shanchang_content.setText(datasBean.GoodAt);
                    tv_tv_simple_desc_content.setText(datasBean.DoctorDesc);
                    tv_consult_num.setText("咨询人次   " + datasBean.ConsultNum + "次");
                    tv_evaluate.setText("好评率   " + datasBean.EvaluateRate + "%");

                    //家庭医生包类型设置
                    if (!TextUtils.isEmpty(datasBean.FamilyServiceKey)) {
                        // FamilyServiceKey is read as one digit per service type: "1,3" becomes
                        // "13", giving {1, 3}, which shows type1 and type3. Digits outside 1-4 are
                        // ignored, a non-digit character throws and skips the rest of the block,
                        // and labels are only ever made visible here.
                        String s = datasBean.FamilyServiceKey.replace(",", "");
                        int[] serverKeys = new int[s.length()];
                        for (int index = 0; index < s.length(); index++) {
                            serverKeys[index] = Integer.parseInt(String.valueOf(s.charAt(index)));
                        }
                        for (int i = 0; i < serverKeys.length; i++) {
                            switch (serverKeys[i]){
                                case 1:
                                    type1.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    type2.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    type3.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    type4.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // FamilyDoctorCost must hold at least four entries, one per tile. TKey is a
                    // month count formatted by monthToYear, and TValue is the price shown in yuan.
                    LGTextTime1.setText(monthToYear(Integer.parseInt(datasBean.FamilyDoctorCost.get(0).TKey)));
                    LGTextTime2.setText(monthToYear(Integer.parseInt(datasBean.FamilyDoctorCost.get(1).TKey)));
                    LGTextTime3.setText(monthToYear(Integer.parseInt(datasBean.FamilyDoctorCost.get(2).TKey)));
                    LGTextTime4.setText(monthToYear(Integer.parseInt(datasBean.FamilyDoctorCost.get(3).TKey)));
                    LGTextMoney1.setText(datasBean.FamilyDoctorCost.get(0).TValue + "元");
                    LGTextMoney2.setText(datasBean.FamilyDoctorCost.get(1).TValue + "元");
                    LGTextMoney3.setText(datasBean.FamilyDoctorCost.get(2).TValue + "元");
                    LGTextMoney4.setText(datasBean.FamilyDoctorCost.get(3).TValue + "元");
                    // Repeats lgLayoutCheckedChange's end-date calculation so the date for the
                    // current selection appears as soon as the detail arrives.
                    long date2mm_1 = 0;
                    long millis = Long.valueOf(mDetailBean.Data.FamilyDoctorCost.get(checkedPosit).TKey)*30*24*60*60*1000;
                    if (!TextUtils.isEmpty(mDetailBean.Data.ThisTime)) {
                        if (mDetailBean.Data.ThisTime.length() > 15) {
                            date2mm_1 = CommonUtils.date2mmWithHMS(mDetailBean.Data.ThisTime);
                        } else {
                            date2mm_1 = CommonUtils.date2mmWithoutHMS(mDetailBean.Data.ThisTime);
                        }
                    }
                    long endTime = date2mm_1 + millis;
                    String finalDate = CommonUtils.mm2timeNoHour(endTime);
                    tv_service_time.setText(finalDate);
                    LogUtil.i(TAG, finalDate + "********" + mDetailBean.Data.ThisTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The purchase reply's Data field is taken as the order number and passed to
            // GroupContainerActivity as orderID, together with extra ptk set to 19.
            case POST_BUY:
                LogUtil.i(TAG,data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String orderNum = jsonObject.getString("Data");
                    Intent intent = new Intent(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 19);
                    intent.putExtra("orderID", orderNum);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the throwable's message and closes the loading dialog, whichever request failed.
     */
    @Override
    public void callError(Throwable data, int callBackTaskType) {
        ToastUtil.show(context, data.getMessage());
        DialogUtils.closeDialog(mLoadingDialog);
    }

    /**
     * Receives the buyer's details from the dialog. Names of 2 to 6 characters pass; a length of 1
     * or 7 shows a toast and sends nothing. The order posts the selected package's price and month
     * count, and its reply returns as POST_BUY. Any exception while building or sending it,
     * including having no detail loaded, shows a retry toast.
     */
    @Override
    public void addInfo(String name, String IDNumber, String place) {
        if (name.length() < 2 || name.length() > 6) {
            ToastUtil.show(context, "名字长度在2-6个字符之间");
            return;
        }
        try {
            HttpUtil httpUtil = new HttpUtil(context, this, POST_BUY);
            String url = BaseConstants.SERVER_URL + "api/Order/BuyFamilyDoctorService";

            RequestParams params = new RequestParams(url);
            params.addBodyParameter("DoctorID", docID);
            params.addBodyParameter("OrderType", "11");
            params.addBodyParameter("OrderMoneys", mDetailBean.Data.FamilyDoctorCost.get(checkedPosit).TValue + "");
            params.addBodyParameter("OrderServerTime", mDetailBean.Data.FamilyDoctorCost.get(checkedPosit).TKey+"");
            params.addBodyParameter("TrueName", name);
            params.addBodyParameter("IDNumber",IDNumber);
            params.addBodyParameter("ContactAddress", place);

            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, "发送订单出错，请您重试");
        }
    }

    /**
     * Formats a month count. Below 12 it stays in months (6 → 6个月), whole years drop the month
     * part (24 → 2年), and anything else is split, so 18 = 1 × 12 + 6 gives 1年6个月.
     */
    private String monthToYear(int i){
        String result = "";
        if (i < 12){
            result = i + "个月";
        }else {
            if (i%12 == 0){
                result = i/12 + "年";
            }else {
                result = i/12 + "年" + i%12 + "个月";
            }
        }
        return result;
    }
}
