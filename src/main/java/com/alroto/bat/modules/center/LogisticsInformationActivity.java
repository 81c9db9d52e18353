/*
 * Shows one order's logistics page. A caller starts it through jumpThisPage with an order number
 * and the member object. afterBindView fills the member's name, birthday, gender and phone at once
 * from the intent, then requests the order detail from the server. The success callback parses the
 * response into mOrderDetailBean and fills the shipment, address, price, payment and review views.
 * The details link opens a web page built from that stored bean, so it does nothing until the
 * response has arrived. The lifecycle overrides at the end only report events to performance
 * tracing and delegate to the base class.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.CommonWebPage;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.adapter.PriceAdapter;
import com.alroto.bat.modules.center.bean.OrderDetailBean;
import com.alroto.bat.modules.center.bean.PrescriptionOrderBean;
import com.alroto.bat.modules.home.view.MyListView;
import com.alroto.bat.utils.DateUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.xutils.http.RequestParams;

/**
 * The annotation and TraceFieldInterface mark the class for the performance-tracing hooks used in
 * the lifecycle overrides below.
 */
@NBSInstrumented
public class LogisticsInformationActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * The bound fields are not private because the generated binder in this package assigns them
     * directly.
     */
    @Bind(R.id.tv_odd_numbers)        // 运货单号
    TextView tvOddNumbers;
    @Bind(R.id.tv_source)             // 承运来源
    TextView tvSource;
    @Bind(R.id.tv_address)            // 收货地址
    TextView tvAddress;
    @Bind(R.id.tv_name)               // 用户名称
    TextView tvName;
    @Bind(R.id.tv_gender)             // 用户性别
    TextView tvGender;
    @Bind(R.id.tv_birthday)           // 用户生日
    TextView tvBirthday;
    @Bind(R.id.tv_phone)              // 联系方式
    TextView tvPhone;
    @Bind(R.id.tv_time)               // 下单时间
    TextView tvTime;
    @Bind(R.id.tv_totalFee)           // 下单总价
    TextView tvTotalFee;
    @Bind(R.id.tv_pay_time)           // 支付时间
    TextView tvPayTime;
    @Bind(R.id.tv_pay_way)            // 支付方式
    LinearGradientTextView tvPayWay;
    @Bind(R.id.tv_review)             // 审核
    TextView tvReview;
    @Bind(R.id.tv_titleBar_title)     // 标题
    TextView tvTitleBarTitle;
    @Bind(R.id.price_listview)        // 列表
    MyListView price_listview;
    /**
     * Set only in the success callback of getData; it stays null until the server answers, and the
     * details click checks that.
     */
    private OrderDetailBean mOrderDetailBean;

    /**
     * The extra keys "member" and "orderNo" must match the ones read in afterBindView; member must
     * be non-null because it is read without a check.
     */
    public static void jumpThisPage(Context context, String orderNo, PrescriptionOrderBean.DataBean.MemberBean member) {
        Intent intent = new Intent(context, LogisticsInformationActivity.class);
        intent.putExtra("member", member);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText("物流信息");
        Intent intent = getIntent();
        // Requires the member extra; the lines below dereference it without a null check.
        PrescriptionOrderBean.DataBean.MemberBean memberBean = (PrescriptionOrderBean.DataBean.MemberBean) intent.getSerializableExtra("member");
        //设置姓名，生日，性别，手机号，
        tvName.setText(memberBean.getMemberName());
        tvBirthday.setText(memberBean.getBirthday());
        // Only 0 maps to "男"; every other value, such as 1 or 2, shows "女".
        tvGender.setText(memberBean.getGender() == 0 ? "男" : "女");
        tvPhone.setText(memberBean.getMobile());
        // Member fields are shown right away from the intent, while order fields wait for this
        // asynchronous request.
        getData(intent.getStringExtra("orderNo"));
    }

    @OnClick({R.id.ll_titleBar_left, R.id.tv_look_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                onBackPressed();
                break;
            case R.id.tv_look_details:
                    // Both checks matter: user info supplies the phone number, and the order bean
                    // supplies the logistic number and state.
                    if (BATApplication.getInstance().getUserInfo() != null && mOrderDetailBean != null) {
                        Intent intent=new Intent(context,CommonWebPage.class);
                        // For logistic number "X1" and state 2 the route part reads
                        // "#/searchLogistics?id=X1&state=2&from=app", after the server prefix and
                        // the phone query.
                        String url= BaseConstants.APP_SERVER_URL_H5+"hospital_h5/?phone="+BATApplication.getInstance().
                                getUserInfo().getPhoneNumber()+"#/searchLogistics?id="+mOrderDetailBean.getData().getLogisticNo()
                                +"&state="+mOrderDetailBean.getData().getLogisticState()+"&from=app";
                        intent.putExtra("url",url);
                        intent.putExtra("title","物流详情");
                        startActivity(intent);
                    }
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     */

    private void getData(String orderNo) {
        // The success callback stores the parsed bean before filling the views, so the details
        // click can use it afterwards; the error callback does nothing, which leaves the order
        // views as laid out.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                mOrderDetailBean = NBSGsonInstrumentation.fromJson(new Gson(), data, OrderDetailBean.class);
                initViewMsg(mOrderDetailBean.getData());
            }

            @Override
            public void callError(Throwable ex, int tag) {

            }
        });
        // The order number goes in the OrderNo query parameter of the "/Orders" path resolved by
        // getYYUrl.
        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/Orders"));
        params.addQueryStringParameter("OrderNo", orderNo);
        try {
            httpUtil.requestWlyy(httpUtil, context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定控件的数据
     */
    private void initViewMsg(OrderDetailBean.DataBean dataBean) {
        tvReview.setText(getState(dataBean.getLogisticState()));
        tvOddNumbers.setText("运货单号："+dataBean.getLogisticNo());
        tvSource.setText("承运来源：" + dataBean.getLogisticCompanyName());
        // replace drops every comma, so "A,B,C" is shown as "ABC".
        tvAddress.setText("收货地址：" + dataBean.getConsignee().getAddress().replace(",", ""));
        // The item count comes from the first detail entry only, so details must not be empty;
        // quantity 3 and total 59.0 give "共计3件商品   总价" in #333333 and "    ¥59.0" in #f94f4f.
        tvTotalFee.setText(StringUtils.configTextView("共计" + dataBean.getDetails().get(0).getQuantity() + "件商品   总价", "    ¥" + dataBean.getTotalFee(), "#333333", "#f94f4f"));
        tvPayWay.setText(getPayType(dataBean.getPayType()));
        // Trade time keeps hours and minutes, while the order time below keeps only the date.
        tvPayTime.setText(DateUtils.dealDateFormat(dataBean.getTradeTime(), "yyyy-MM-dd HH:mm"));
        tvTime.setText(DateUtils.dealDateFormat(dataBean.getOrderTime(),"yyyy-MM-dd"));
        // The same details list that gave the item count feeds the price list rows.
        price_listview.setAdapter(new PriceAdapter(context, dataBean.getDetails()));
    }

    /**
     * 获取支付类型
     */
    private String getPayType(int type) {
        // Starts empty, so any code outside -1 to 6 shows a blank pay method.
        String payType = "";
        switch (type) {
            case 1:
                payType = "微信支付";
                break;
            case 2:
                payType = "支付宝";
                break;
            case -1:
                payType = "免支付";
                break;
            case 0:
                payType = "康美支付";
                break;
            case 3:
                payType = "中国银联";
                break;
            case 4:
                payType = "MasterCard";
                break;
            case 5:
                payType = "PayPal";
                break;
            case 6:
                payType = "VISA";
                break;
        }
        return payType;
    }

    /**
     * 获取审核状态
     */

    private String getState(int state) {
        // Seven codes from -4 to 2 have labels; any other code returns the empty string and the
        // review view shows nothing.
        String s = "";
        switch (state) {
            case -2:
                s = "待审核";
                break;
            case -1:
                s = "审核中";
                break;
            case 0:
                s = "审核通过";
                break;
            case 1:
                s = "已备货";
                break;
            case 2:
                s = "已发货";
                break;
            case -3:
                s = "配送中";
                break;
            case -4:
                s = "已送达";
                break;
        }
        return s;
    }

    // 性能监控埋点
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts only after the base class has finished its own onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // This hook and the post-resume one report their event before calling the base class.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop reports are paired by the same class name, so the monitor can match each
        // activity's visible period.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
