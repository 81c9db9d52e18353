/*
 * Runs the consultation payment screen: it reads order data from the activity's intent, shows
 * price and type, lets the user pick WeChat, Alipay or km payment, optionally validate a discount
 * code, and for mygzs_order pick an appointment slot from the doctor's schedule. The pay button's
 * payRequest chooses among four paths: ask to confirm an entered code, create the order when no id
 * exists, settle a discounted order through SinglePayment, or call the inherited startPay. State
 * such as mPayWay and mConsultID lives in BasePayFragment, whose hooks are overridden here for
 * payment requests, the cancel message and post-payment navigation.
 */
package com.alroto.bat.wxapi;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.docoffice.bean.DoctorSchedule;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.BaseRecyclerViewAdapter;
import com.alroto.bat.views.ClearEditText;
import com.alroto.bat.views.RecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class MyPayFragment extends BasePayFragment implements NetWorkCallBack {

    /**
     * Passed as the request tag for the discount-code check; neither of its callbacks reads the
     * tag.
     */
    private static final int IS_DISCOUNT_CODE_EFFECTIVE = 0x0b;//查看优惠码是否有效

    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;


    @Bind(R.id.tv_consult_type)
    TextView tv_consult_type;//咨询类型
    @Bind(R.id.tv_consult_price)
    TextView tv_consult_price;//咨询价格
    @Bind(R.id.cb_pay_weChat)
    CheckBox cb_pay_weChat; // 微信支付
    @Bind(R.id.cb_pay_aliPay)
    CheckBox cb_pay_aliPay; // 支付宝支付
    @Bind(R.id.cb_pay_km)
    CheckBox cb_pay_km; // 健康云支付

    @Bind(R.id.cb_discount_code)
    CheckBox cb_discount_code;//优惠码checkBox
    @Bind(R.id.btn_confirm_discount)
    Button btn_confirm_discount;//确认
    @Bind(R.id.ll_discount_amount)
    LinearLayout ll_discount_amount;//优惠 减免金额
    @Bind(R.id.tv_discount_price)
    TextView tv_discount_price;//优惠 减免价格
    @Bind(R.id.tv_payment_price)
    TextView tv_payment_price;//优惠后 实付价格
    @Bind(R.id.ll_amount_payment)
    LinearLayout ll_amount_payment;//优惠后 实付金额
    @Bind(R.id.ll_discount_code)
    LinearLayout ll_discount_code;//优惠码布局 用来显示隐藏
    @Bind(R.id.cet_discount_code)
    ClearEditText cet_discount_code;//填写的优惠码
    @Bind(R.id.ll_is_use_discount)
    LinearLayout ll_is_use_discount;//是否使用优惠码
    @Bind(R.id.required_before_buy)
    LinearLayout required_before_buy;//预约时间
    @Bind(R.id.layout_head)
    RelativeLayout layout_head;
    @Bind(R.id.layout_dept)
    LinearLayout layout_dept;
    @Bind(R.id.tv_dept)
    TextView tv_dept;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_portrait)
    ImageView iv_portrait;



    /**
     * Set true only by a successful code check and not reset anywhere in this class; payRequest
     * pairs it with useDiscountCode, so unticking the box is enough to skip the discounted path.
     */
    private boolean discount_code_effective;//优惠码是否有效
    /**
     * Mirrors the discount checkbox, updated in its change listener.
     */
    private boolean useDiscountCode;//是否使用优惠码
    /**
     * Appointment text passed in by the caller; when non-empty it is shown as the current time
     * before any slot is picked.
     */
    private String orderExpireTime;
    private Dialog loadingDialog;
    /**
     * Days returned by the schedule request; the dialog's day index points into this list.
     */
    private List<DoctorSchedule> schedules;
    /**
     * Id of the slot the user picked; null until then, which getScheduleOrederId treats as no
     * selection.
     */
    private String scheduleId;
    /**
     * Slots of the day currently shown; this same list object is given to TimeAdapter and refilled
     * in place by upDataScheduleShow, so adapter positions index into it.
     */
    private List<DoctorSchedule.ScheduleTimeListBean> scheduleTimes;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult_pay_request;
    }

    /**
     * Reads the intent extras into the base-class fields before initView, because initView writes
     * mPayPrice and mConsultType into the labels; a missing price extra becomes 0.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        mPayPrice = intent.getDoubleExtra("price", 0d);

        mConsultType = intent.getStringExtra("mConsultType");
        mConsultID = intent.getStringExtra("mConsultID");
        mOrderType = intent.getStringExtra("orderType");
        mPaySucessType = intent.getStringExtra("paySucessType");
        orderExpireTime =intent.getStringExtra("orderExpireTime");
        initView();
        initListener();
        // The discount section is hidden when either the order type is mygzs_order or the success
        // type is familyDoctorOrder; one match is enough.
        if ("mygzs_order".equals(mOrderType) || "familyDoctorOrder".equals(mPaySucessType)) {  //我的高专 订单没有优惠信息
            ll_is_use_discount.setVisibility(View.GONE);
        } else {
            ll_is_use_discount.setVisibility(View.VISIBLE);
        }

        // Only mygzs_order shows the doctor header; the appointment row is added unless the
        // consult type is the picture-and-text consultation.
        if("mygzs_order".equals(mOrderType)){
            layout_head.setVisibility(View.VISIBLE);
            layout_dept.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(intent.getStringExtra("docPhoto"),iv_portrait,R.mipmap.avatar_doctor_def);
            tv_name.setText(intent.getStringExtra("docName"));
            tv_dept.setText(intent.getStringExtra("deptName"));
            if(!mConsultType.equals("图文咨询")){
                required_before_buy.setVisibility(View.VISIBLE);
                // initOrderTimeView reads the docId extra from this same intent each time the
                // schedule is fetched.
                initOrderTimeView(intent);
            }
        }


    }

    /**
     * 初始化预约时间view
     */
    private void initOrderTimeView(final Intent intent) {
        // A fresh empty slot list replaces any earlier one each time this runs.
        tv_order_time.setVisibility(View.VISIBLE);
        scheduleTimes = new ArrayList<>();

        //已有预约时间则直接显示
        if(!TextUtils.isEmpty(orderExpireTime)){
            tv_order_time.setText(orderExpireTime);
        }
        tv_order_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The schedule is fetched on every tap rather than cached, so each dialog opens
                // with the server's current slots.
                HttpUtil h = new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String data, int tag) {
                        try {
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                            // A missing or empty Data array only shows a toast and opens no
                            // dialog; a JSON parse error is printed and otherwise ignored.
                            if(jsonObject.optJSONArray("Data")==null || jsonObject.optJSONArray("Data").length()==0){
                                ToastUtil.show(context,"该医生暂无排班信息");
                            }else{
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the List<DoctorSchedule>
                                // element type that erasure would drop, so Gson builds
                                // DoctorSchedule objects instead of generic maps.
                                schedules = gson.fromJson(jsonObject.optJSONArray("Data").toString(),
                                        new TypeToken<List<DoctorSchedule>>(){}.getType());
                                toShowOrderTimeDialog(tv_order_time,schedules);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callError(Throwable e, int tag) {
                        ToastUtil.show(context,e.getMessage());
                    }
                });

                OrderHttpEvent.searchDoctorSchedule(h,intent.getStringExtra("docId"));

            }
        });


    }

    /**
     * 展示时间
     */
    private void toShowOrderTimeDialog(final TextView tv_order_time, final List<DoctorSchedule> schedules) {

        // The dialog is shown first and its content view is then set on its window; the child
        // views are looked up in that window.
        final  Dialog dialog = new Dialog(context);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_show_order_time);
        final TextView tv_time = (TextView) window.findViewById(R.id.tv_time);
        ImageView iv_up = (ImageView)window.findViewById(R.id.iv_up);
        ImageView iv_next = (ImageView) window.findViewById(R.id.iv_next);

        RecyclerView recyclerView_times = (RecyclerView) window.findViewById(R.id.recyclerView_times);
        recyclerView_times.setLayoutManager(new GridLayoutManager(context, 2));
        final TimeAdapter timeAdapter = new TimeAdapter(context,scheduleTimes);//当前是时间
        recyclerView_times.setAdapter(timeAdapter);

        // A one-element array, because the anonymous listeners below may only capture effectively
        // final locals yet must change the selected day; starts at the first day.
        final int[] currenDayNum  ={0};//当前是那一天
        // Fills scheduleTimes with day 0's slots before the first render.
        upDataScheduleShow(tv_time,currenDayNum[0],timeAdapter);

        timeAdapter.setOnItemClickListener(new  BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final DoctorSchedule.ScheduleTimeListBean s = scheduleTimes.get(position);
                // Same bookable test TimeAdapter uses to choose the gray1 colour; taps on other
                // slots do nothing.
                if (s.isIsYueYue() && s.isIsLeftNum()){//可以预约
                    //订单已经存在 改期
                    if(!TextUtils.isEmpty(mConsultID)){
                        HttpUtil httpUtil =  new HttpUtil(context, new NetWorkCallBack() {
                            @Override
                            public void callBack(String data, int tag) {
                                // Label is the day's date string, three spaces, then start-end;
                                // for a 09:00 to 09:30 slot the tail reads 09:00-09:30.
                                tv_order_time.setText(schedules.get(currenDayNum[0]).getDataWeek().getDateStr() + "   " + s.getStartTime() + "-" + s.getEndTime());
                                scheduleId = s.getScheduleID();
                                dialog.dismiss();
                            }

                            @Override
                            public void callError(Throwable e, int tag) {
                                ToastUtil.show(context, e.getMessage());
                            }
                        });
                        OrderHttpEvent.updateConsultOrder(httpUtil,mConsultID,s.getScheduleID());

                    }else{
                        // Without an order the choice is only kept locally; getScheduleOrederId
                        // later creates the order with this scheduleId.
                        tv_order_time.setText(schedules.get(currenDayNum[0]).getDataWeek().getDateStr() + "   " + s.getStartTime() + "-" + s.getEndTime());
                        scheduleId = s.getScheduleID();
                        dialog.dismiss();
                    }
                }

            }
        });


        //获取并设置Dialog的长度和宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager =  getActivity().getWindowManager();
        Display mDisplay = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        // Both dimensions are wrap-content, so the dialog sizes to its own layout.
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first day: at index 0 a tap changes nothing.
                if(currenDayNum[0]!=0){
                    currenDayNum[0]--;
                    upDataScheduleShow(tv_time,currenDayNum[0],timeAdapter);
                }
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last day: with three days, index 2 ignores further taps.
                if(currenDayNum[0]<schedules.size()-1){
                    currenDayNum[0]++;
                    upDataScheduleShow(tv_time,currenDayNum[0],timeAdapter);
                }
            }
        });

    }

    /**
     * 更新显示
     * @param tv_time
     * @param i
     * @param timeAdapter
     */
    private void upDataScheduleShow(TextView tv_time, int i, TimeAdapter timeAdapter) {
        // Reads the field schedules rather than a parameter, so it only works after the fetch has
        // filled it and i is a valid index there. The header shows week string then date, and the
        // shared slot list is cleared and refilled before the adapter is told the data changed.
        tv_time.setText(schedules.get(i).getDataWeek().getWeekStr() + " " + schedules.get(i).getDataWeek().getDateStr());
        scheduleTimes.clear();
        scheduleTimes.addAll(schedules.get(i).getScheduleTimeList());
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * 按所选预约时间创建订单并获取订单id
     */
    private void getScheduleOrederId() {

        // scheduleId is only set by picking a bookable slot in the dialog.
        if(scheduleId== null){
            ToastUtil.show(context,"请先选择预约时间");
            return;
        }
        HttpUtil h = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                    // Stores the new order id from Data and calls payRequest again; with
                    // mConsultID now non-empty, the create-order branch is skipped and payment
                    // goes on.
                    mConsultID = jsonObject.getString("Data");
                    payRequest();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                ToastUtil.show(context,e.getMessage());
            }
        });

        // The price is sent in its string form, so 50.0 becomes "50.0"; the doctor comes from the
        // docId extra.
        OrderHttpEvent.createConsultOrder(h,getActivity().getIntent().getStringExtra("docId"),2,""+mPayPrice,"","",scheduleId);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTitleText.setText("支付");
        mLeftImage.setVisibility(View.VISIBLE);
        // The back arrow injects a Back key press so the activity's normal back handling runs; the
        // synchronous injection runs on a new thread, off the UI thread.
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override public void run() {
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
        // Double concatenation keeps a decimal place: a price of 50 shows as ￥ 50.0元.
        tv_consult_price.setText("￥ " + mPayPrice + "元");
        tv_consult_type.setText(mConsultType);
    }


    /**
     * 初始化 数据监听
     */
    private void initListener() {
        // Alipay is preselected with mPayWay 1 to match, so a user who picks nothing pays by
        // Alipay; the click handlers keep box and value in step (0 WeChat, 1 Alipay, 2 km).
        cb_pay_aliPay.setChecked(true);
        mPayWay = 1;//默认支付宝支付
        /**
         * 优惠码 选择状态
         */
        cb_discount_code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the code input and both result rows but leaves
                // discount_code_effective and the entered text as they are.
                useDiscountCode = isChecked;
                if (isChecked) {
                    ll_discount_code.setVisibility(View.VISIBLE);
                    // Restores normal text entry, undoing the TYPE_NULL lock set after a
                    // successful check.
                    cet_discount_code.setInputType(InputType.TYPE_CLASS_TEXT);  //正常输入
                } else {
                    ll_discount_code.setVisibility(View.GONE);
                    ll_amount_payment.setVisibility(View.GONE);
                    ll_discount_amount.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 确定 优惠码按钮 链接到服务器进行校验
         */
        btn_confirm_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputView(); //隐藏键盘
                String discountCode = cet_discount_code.getText().toString(); //获得填写的优惠码
                // An empty code is rejected locally with a toast and no request is made.
                if (TextUtils.isEmpty(discountCode)) {
                    ToastUtil.show(context, "请输入优惠码");
                } else {
                    String url = BaseConstants.SERVER_URL + "api/NetworkMedical/JudgeCode";
                    RequestParams params = new RequestParams(url);
                    params.addQueryStringParameter("code", discountCode);
                    HttpUtil client = new HttpUtil(context, new NetWorkCallBack() {
                        @Override
                        public void callBack(String data, int tag) {
                            // Any success response counts as a full discount: the whole price
                            // shows as the reduction and 0 as due, the code is marked effective
                            // and the field is locked. With a price of 50.0 the rows read ￥ -50.0元
                            // and ￥ 0元.
                            ll_discount_amount.setVisibility(View.VISIBLE);
                            tv_discount_price.setText("￥ -" + mPayPrice + "元");
                            ll_amount_payment.setVisibility(View.VISIBLE);
                            tv_payment_price.setText("￥ 0元");
                            discount_code_effective = true;
                            cet_discount_code.setInputType(InputType.TYPE_NULL);
                        }

                        @Override
                        public void callError(Throwable e, int tag) {
                            // Closes the inherited mDialog, reports the error and hides both
                            // result rows.
                            DialogUtils.closeDialog(mDialog);
                            ToastUtil.show(context, e.getMessage());
                            LogUtil.e("支付", e.toString());
                            ll_discount_amount.setVisibility(View.GONE);
                            ll_amount_payment.setVisibility(View.GONE);
                        }
                    }, IS_DISCOUNT_CODE_EFFECTIVE);
                    // An exception thrown while starting the request is only printed.
                    try {
                        client.get(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInputView() {
        // Hides the keyboard only when the window's soft input mode is not exactly STATE_HIDDEN
        // and some view has focus; the mode is then set to ALWAYS_HIDDEN in every case.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void cancelPayToast() {
        // mygzs_order is tested before familyDoctorOrder, so an order matching both gets a mygzs
        // message: a 24-hour window for picture-and-text, 15 minutes otherwise. Family doctor
        // orders alone get no toast; all others get a 30-minute reminder.
        if ("mygzs_order".equals(mOrderType) && mConsultType.equals("图文咨询")) {
            Toast.makeText(context, "支付取消，请在24小时之内再支付，不然取消订单。", Toast.LENGTH_SHORT).show();
        } else if ("mygzs_order".equals(mOrderType)) {
            Toast.makeText(context, "支付取消，请在15分钟之内再支付，不然取消订单。", Toast.LENGTH_SHORT).show();
        } else if ("familyDoctorOrder".equals(mPaySucessType)) {
        } else {
            Toast.makeText(context, "请在30分钟之内再支付，不然取消订单。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The familyDoctorOrder test comes first here, the reverse of cancelPayToast. Each branch
     * opens a result screen and finishes the activity; the first does so only while the fragment
     * is still attached.
     */
    @Override
    protected void jumpPayResult() {

        /**
         * 支付成功后的重定向
         */
        if ("familyDoctorOrder".equals(mPaySucessType)) {
            if (getActivity() != null) {
                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("ptk", 22);
                intent.putExtra("isPaySucess", true);
                intent.putExtra("OrderNo", mConsultID);
                startActivity(intent);
                getActivity().finish();
            }

        } else if ("mygzs_order".equals(mOrderType)) {
            Intent intent = new Intent(context, GroupContainerActivity.class);
            intent.putExtra("ptk", 23);
            intent.putExtra("OrderNo", mConsultID);
            intent.putExtra("mConsultType", mConsultType);
            intent.putExtra("mPayWay", mPayWay);

            // Falls back to the order id when no payment id was recorded, and on the next lines to
            // the current time when no pay time was.
            intent.putExtra("payID", TextUtils.isEmpty(payID) ? mConsultID : payID);

            intent.putExtra("payMoney", "" + mPayPrice);
            intent.putExtra("payTime", TextUtils.isEmpty(mPayTime) ? CommonUtils.getTime() : mPayTime);
            startActivity(intent);
            getActivity().finish();

        } else {
            // The generic result screen also gets the order type and receives the pay way under
            // the key mPayment, not mPayWay.
            Intent intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("DATA_FRAGMENT", "支付结果");
            intent.putExtra("mConsultType", mConsultType);
            intent.putExtra("mConsultID", mConsultID);
            intent.putExtra("mPayment", mPayWay);

            intent.putExtra("payID", TextUtils.isEmpty(payID) ? mConsultID : payID);

            intent.putExtra("payMoney", "" + mPayPrice);
            intent.putExtra("payTime", TextUtils.isEmpty(mPayTime) ? CommonUtils.getTime() : mPayTime);
            intent.putExtra("orderType", mOrderType);  //传入订单类型
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Branches are tried in order: unconfirmed code, mygzs order not yet created, confirmed code
     * in use, normal payment. Any text in the code field that is not yet confirmed stops payment
     * with a prompt, even when the discount box is unticked.
     */
    @OnClick(R.id.btn_pay_request)
    void payRequest() {
        if (mPayWay == -1) {
            ToastUtil.show(context, "请选择支付方式");
        }
        /**
         * 如果有优惠码，但优惠码没被确定
         */
        if (!TextUtils.isEmpty(cet_discount_code.getTextDeleteSpace().toString()) && discount_code_effective == false) {
            new AlertDialog.Builder(context)
                    .setMessage("请确认优惠码")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        } else if(TextUtils.isEmpty(mConsultID) && "mygzs_order".equals(mOrderType)){
            // getScheduleOrederId creates the order and re-enters payRequest once mConsultID is
            // set.
            getScheduleOrederId();
        } else if (discount_code_effective && useDiscountCode) {
            //用了优惠码则不需要支付
            HttpUtil client = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    DialogUtils.closeDialog(loadingDialog);
                    ToastUtil.show(context, "购买成功");
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("showitem", 3);
                    startActivity(intent);
                }

                @Override
                public void callError(Throwable e, int tag) {
                    DialogUtils.closeDialog(loadingDialog);
                    ToastUtil.show(context, e.getMessage());
                }
            }, 2);
            // SinglePayment settles the order with the confirmed code; on success a toast shows
            // and MainActivity opens with showitem 3, without finishing this activity.
            try {
                RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/NetworkMedical/SinglePayment");
                params.addQueryStringParameter("orderNo", mConsultID);
                params.addQueryStringParameter("code", cet_discount_code.getText().toString());
                client.get(params);
                // The loading dialog is created after the request is issued; both callbacks close
                // it.
                loadingDialog = DialogUtils.createLoadingDialog(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Every other case goes to the inherited startPay.
            startPay();
        }
    }

    /* ********自定义支付请求方式********/

    /**
     * 微信支付SDK 请求方式
     */
    @Override
    protected RequestParams getWxPayRequestParams() {
        // Default WeChat endpoint; for mygzs_order and fmd_order the pay endpoint adds the fee, so
        // order A1 at 50.0 gives api/pay/WxPay?orderNo=A1&payFee=50.0.
        String url = "api/NetworkMedical/WxPay?orderNo=" + mConsultID + "&SellerID=YOUR_WX_APP_ID";
        if ("mygzs_order".equals(mOrderType) || "fmd_order".equals(mOrderType)) {
            url = "api/pay/WxPay?orderNo=" + mConsultID + "&payFee=" + mPayPrice;
        }
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + url);
        requestParams.setMethod(HttpMethod.GET);
        return requestParams;
    }

    /**
     * 支付宝支付请求方式
     */
    @Override
    protected RequestParams getAliPayRequestParams() {
        // Picks its endpoint by the same order-type test as the WeChat request; both are plain
        // GETs with every value in the query string.
        String url = "api/NetworkMedical/AliPay?orderNo=" + mConsultID;
        if ("mygzs_order".equals(mOrderType) || "fmd_order".equals(mOrderType)) {
            url = "api/pay/AliPay?orderNo=" + mConsultID + "&payFee=" + mPayPrice;
        }
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + url);
        requestParams.setMethod(HttpMethod.GET);
        return requestParams;
    }

    /**
     * 健康云支付请求方式
     */
    @Override
    protected RequestParams getKmPayRequestParams() {
        String url = "api/NetworkMedical/KMPay?orderNo=" + mConsultID;
        if ("mygzs_order".equals(mOrderType) || "fmd_order".equals(mOrderType)) {
            url = "api/Pay/KmPay?orderNo=" + mConsultID + "&payFee=" + mPayPrice + "&returnUrl=kmpay://kmpay_sdk";
        }
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + url);
        requestParams.setMethod(HttpMethod.GET);
        return requestParams;
    }

    /**
     * Each of the three handlers checks one box, clears the other two and sets mPayWay, so exactly
     * one method stays selected.
     */
    @OnClick(R.id.rl_pay_weChat)
    void rl_pay_weChat() {
        cb_pay_weChat.setChecked(true);
        cb_pay_aliPay.setChecked(false);
        cb_pay_km.setChecked(false);
        mPayWay = 0;
    }

    @OnClick(R.id.rl_pay_aliPay)
    void rl_pay_aliPay() {
        cb_pay_aliPay.setChecked(true);
        cb_pay_weChat.setChecked(false);
        cb_pay_km.setChecked(false);
        mPayWay = 1;
    }

    @OnClick(R.id.rl_pay_km)
    void rl_pay_kmPay() {
        cb_pay_aliPay.setChecked(false);
        cb_pay_weChat.setChecked(false);
        cb_pay_km.setChecked(true);
        mPayWay = 2;
    }

    /**
     * 展示时间的adapter
     */
    class TimeAdapter extends BaseRecyclerViewAdapter{

        /**
         * Context used to look up colours in convert.
         */
        private Context context;
        public TimeAdapter(Context context, List datas) {
            super(context, datas, R.layout.item_time);
            this.context = context;

        }

        @Override
        public void convert(RecyclerViewHolder holder, Object item, int position) {
            // Items are cast to ScheduleTimeListBean, so the list given to the constructor must
            // hold only those. Text is gray1 when isIsYueYue and isIsLeftNum are both true,
            // otherwise gray3; the full flag shows whenever isIsLeftNum is false.
            DoctorSchedule.ScheduleTimeListBean scheduleTime = (DoctorSchedule.ScheduleTimeListBean) item;
            TextView tv_time = holder.getView(R.id.tv_time);
            ImageView iv_full_flag = holder.getView(R.id.iv_full_flag);
            //预约没有锁定 人员未满 则预约按钮可以点击
            tv_time.setTextColor(scheduleTime.isIsYueYue() && scheduleTime.isIsLeftNum()?context.getResources().getColor(R.color.common_gray1):context.getResources().getColor(R.color.common_gray3));
            tv_time.setText(scheduleTime.getStartTime()+"-"+scheduleTime.getEndTime());
            iv_full_flag.setVisibility(scheduleTime.isIsLeftNum()?View.GONE:View.VISIBLE);

        }
    }




}
