/*
 * Shows the details of one consultation order, taking all of its data from the hosting activity's
 * intent extras. After the views are bound, afterBindView fills the title bar and copies the order
 * number, time and fee into text views. It then maps the numeric consultation kind to a label, and
 * the numeric payment state to an icon, a description and a status label. The title bar's back
 * control injects a system back key press instead of finishing the activity directly.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.center.bean.YuYueBean;

public class OrderDetailFragment extends BaseFragment {

    /**
     * Payment state read from the "type" extra. It selects the icon and texts in afterBindView.
     */
    private int mType;
    private YuYueBean.DataBean mOrder;
    /**
     * Consultation kind read from the "orderType" extra. The values 1, 2 and 3 each get a label;
     * any other value gets a blank.
     */
    private int mOrderType;

    @Bind(R.id.tv_pay_way)
    TextView tv_pay_way;

    @Bind(R.id.tv_pay_order)
    TextView tv_pay_order;

    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;

    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;

    @Bind(R.id.tv_pay_state)
    TextView tv_pay_state;

    @Bind(R.id.rl_tishi)
    RelativeLayout rl_tishi;

    @Bind(R.id.iv_pay_success)
    ImageView iv_pay_success;

    @Bind(R.id.tv_describe)
    TextView tv_describe;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_order_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitle();
        // The activity's intent must carry extras; with none, bundle is null and the reads below
        // throw. A missing int key reads as 0, so an intent without "type" shows the order as
        // unpaid, and one without "orderType" leaves the kind blank.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        mOrder = bundle.getParcelable("order");
        mType = bundle.getInt("type");
        mOrderType = bundle.getInt("orderType");
        tv_pay_order.setText(bundle.getString("orderNum"));
        tv_pay_time.setText(bundle.getString("orderTime"));
        // Wraps the fee string in the currency sign and unit, e.g. an orderFee of "30" is shown as
        // ￥30元.
        tv_pay_price.setText("￥" + bundle.getString("orderFee") + "元");
        switch (mOrderType) {
            case 1:
                tv_pay_way.setText("图文咨询");

                break;
            case 2:
                tv_pay_way.setText("语音咨询");
                break;
            case 3:
                tv_pay_way.setText("视频咨询");
                break;
            default:
                tv_pay_way.setText(" ");
                break;
        }

        // Description shown for unpaid orders, with characters 8 to 11 coloured red. The span
        // includes its start and excludes its end, so the string must be at least 12 characters
        // long or setSpan throws.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.consult_order_detail_desc));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        spannableStringBuilder.setSpan(foregroundColorSpan, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The values -1 and 0 render identically as unpaid; 1 means paid, 2 completed and 3
        // cancelled. Any other value leaves the tip area, icon and texts as the layout defines
        // them.
        switch (mType) {
            case -1:
                rl_tishi.setVisibility(View.VISIBLE);
                iv_pay_success.setImageResource(R.mipmap.icon_payment_detail);
                tv_describe.setText(spannableStringBuilder);
                tv_pay_state.setText("未支付");
                break;
            case 0:
                rl_tishi.setVisibility(View.VISIBLE);
                iv_pay_success.setImageResource(R.mipmap.icon_payment_detail);
                tv_describe.setText(spannableStringBuilder);
                tv_pay_state.setText("未支付");
                break;
            case 1:
                rl_tishi.setVisibility(View.VISIBLE);
                iv_pay_success.setImageResource(R.mipmap.icon_payment_success);
                tv_describe.setText("已经支付成功");
                tv_pay_state.setText("已支付");
                break;
            case 2:
                rl_tishi.setVisibility(View.VISIBLE);
                iv_pay_success.setImageResource(R.mipmap.icon_payment_success);
                tv_describe.setText("该订单已完成");
                tv_pay_state.setText("已完成");
                break;
            case 3:
                rl_tishi.setVisibility(View.VISIBLE);
                iv_pay_success.setImageResource(R.mipmap.icon_payment_detail);
                tv_describe.setText("该订单已取消");
                tv_pay_state.setText("已取消");
                break;
        }
    }

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;

    /**
     * Called first in afterBindView, so mTitleText and mLeftImage must already be bound by then.
     */
    private void initTitle() {
        mTitleText.setText("订单详情");
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在子线程中模拟返回键
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Instrumentation's synchronous key sending waits until the event is
                        // handled and may not be called on the main thread, which is why it runs
                        // on a fresh thread. The back press goes to whichever window currently has
                        // focus.
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception ex) {
                            // If the injection fails, the error is only printed and the screen
                            // stays open.
                            ex.printStackTrace();
                        }
                    }
                }).start();
            }
        });

    }

}
