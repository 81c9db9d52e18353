/*
 * Shows the membership screen: the user's name and avatar, a list of four fixed membership tiers,
 * and a status panel filled from the server's card query. Tapping a tier's pay button creates an
 * order on the server and opens the payment activity for result. When that returns OK, the screen
 * either finishes with RESULT_OK or reloads the membership status, as chosen by the launch flag.
 * The adapter's vip flag, set from the status reply, switches every row's button label.
 */
package com.alroto.bat.modules.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.api.V14Api;
import com.alroto.bat.modules.center.bean.CreateOrderInfoBean;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.modules.center.bean.VipInfoBean;
import com.alroto.bat.modules.center.bean.VipTypeBean;
import com.alroto.bat.modules.home.view.MyListView;
import com.alroto.bat.modules.study.album.CommonUtil;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity {
    /**
     * Request code passed to the payment activity and matched in onActivityResult. Results under
     * any other request code are ignored by this screen.
     */
    private static final int REQUEST_PAY_CODE = 101;
    /**
     * Copied from the launch intent in afterBindView. True means a successful payment closes this
     * screen instead of refreshing it.
     */
    private boolean payFinish;
    private static final String EXTRA_PAY_FINISH = "EXTRA_PAY_FINISH";
    @Bind(R.id.ll_titleBar_left)
    LinearLayout llTitleBarLeft;

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_titleBar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.tv_titleBar_right)
    LinearGradientTextView tvTitleBarRight;
    @Bind(R.id.ll_titleBar_right)
    LinearLayout llTitleBarRight;
    @Bind(R.id.tv_divide)
    TextView tvDivide;
    @Bind(R.id.rl_common_title_bar2)
    RelativeLayout rlCommonTitleBar2;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.tv_vip_normal)
    TextView tvVipNormal;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rv_vip_info)
    RelativeLayout rvVipInfo;
    VipTypeAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText("会员中心");
        payFinish = getIntent().getBooleanExtra(EXTRA_PAY_FINISH, false);
        // Until the status reply arrives, the member panel is hidden and the plain-user view is
        // shown. showVipInfo may reveal the panel later.
        rvVipInfo.setVisibility(View.GONE);
        tvVipNormal.setVisibility(View.VISIBLE);
        mAdapter = new VipTypeAdapter();

        listView.setAdapter(mAdapter);

        // Tiers are hard-coded here rather than read from the server, and addAll fills the adapter
        // once. createOrder later sends the chosen bean's month and price back to the server.
        List<VipTypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new VipTypeBean(1, R.drawable.bg_vip_1, "12", ""));
        typeBeans.add(new VipTypeBean(3, R.drawable.bg_vip_3, "28", "36"));
        typeBeans.add(new VipTypeBean(6, R.drawable.bg_vip_6, "50", "72"));
        typeBeans.add(new VipTypeBean(12, R.drawable.bg_vip_12, "78", "144"));

        mAdapter.addAll(typeBeans);

        // The user info comes from the application singleton, so it must already be set when this
        // screen opens.
        UserInfo userInfo = BATApplication.getInstance().getUserInfo();
        tvName.setText(userInfo.getUserName());
        PhotoImageLoader photoImageLoader = new PhotoImageLoader(context);
        photoImageLoader.displayImage(userInfo.getPhotoPath(), ivAvatar);

        requestVipInfo();
    }

    /**
     * Queries the current membership card and hands the reply data straight to showVipInfo.
     * onCallError does nothing, so a failed query leaves the views as they were.
     */
    private void requestVipInfo() {
        V14Api.getUserCard(new DialogRequestCallback<VipInfoBean>(this, true) {

            @Override
            public void onCallBack(ResponseBean<VipInfoBean> bean, int tag) {
                showVipInfo(bean.getData());
            }

            @Override
            public void onCallError(Throwable e, int tag) {
            }
        });
    }

    private void createOrder(VipTypeBean typeBean) {
        // The tier's month count is sent as a string, and its price fills both amount arguments.
        // On success, the order number and amount from the reply open the payment activity for
        // result under REQUEST_PAY_CODE. A failed request changes nothing on screen.
        V14Api.editUserCardOrder(String.valueOf(typeBean.month), typeBean.price, typeBean.price, new DialogRequestCallback<CreateOrderInfoBean>(this, true) {
            @Override
            public void onCallBack(ResponseBean<CreateOrderInfoBean> bean, int tag) {
                CreateOrderInfoBean data = bean.getData();
                WXPayEntryActivity.toPayVip(MemberCenterActivity.this, data.getOrderNo(), data.getPayMoney(), REQUEST_PAY_CODE);
            }

            @Override
            public void onCallError(Throwable e, int tag) {
            }
        });
    }

    // Status 1: membership active, 2: membership expired
    private void showVipInfo(VipInfoBean infoBean) {
        // Active and expired members both see the panel and get the renewal label. Once
        // setVip(true) has run, nothing here sets it back. Any other status only hides the panel.
        if (1 == infoBean.getStatus() || 2 == infoBean.getStatus()) {
            rvVipInfo.setVisibility(View.VISIBLE);
            mAdapter.setVip(true);
        } else {
            rvVipInfo.setVisibility(View.GONE);
        }
        // For an active card the expiry time is shown. For an expired card the same prefix is
        // followed by fixed expired text. Other statuses leave tvEndTime untouched.
        if (1 == infoBean.getStatus()) {
            tvEndTime.setText(String.format("会员到期时间:%s", infoBean.getExpireTime()));
        } else if (2 == infoBean.getStatus()) {
            tvEndTime.setText(String.format("会员到期时间:%s", "会员已过期"));
        }
    }

    /**
     * Renders each tier row and routes its pay button to createOrder. The vip flag picks between
     * the two button labels.
     */
    class VipTypeAdapter extends QuickAdapter<VipTypeBean> {
        boolean vip = false;

        public VipTypeAdapter() {
            super(MemberCenterActivity.this, R.layout.item_vip_type);
        }

        public void setVip(boolean vip) {
            // Redraws the list only when the flag actually changes, so a repeated status refresh
            // with the same result triggers no redraw.
            if (this.vip != vip) {
                this.vip = vip;
                notifyDataSetChanged();
            }
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final VipTypeBean item) {
            final ImageView ivType = helper.getView(R.id.iv_type);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
            ivType.setBackgroundResource(item.typeResId);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableDollarString = new SpannableString("￥");
            // Only the currency sign gets the 12dp absolute size. The price digits appended after
            // it keep the TextView's own size, so a price of 28 shows as ￥28 with a smaller ￥.
            spannableDollarString.setSpan(new AbsoluteSizeSpan(CommonUtil.dip2px(MemberCenterActivity.this, 12)), 0, spannableDollarString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableDollarString);
            builder.append(item.price);
            tvPrice.setText(builder);
            // An empty original price hides the struck-out line. Row views are recycled, so
            // visibility is set in both branches; otherwise an old row's state would carry over.
            if (TextUtils.isEmpty(item.originPrice)) {
                tvOriginPrice.setVisibility(View.GONE);
            } else {
                tvOriginPrice.setVisibility(View.VISIBLE);
                SpannableString spanString = new SpannableString("￥" + item.originPrice);

                StrikethroughSpan span = new StrikethroughSpan();
                spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriginPrice.setText(spanString);
            }

            helper.setText(R.id.pay, vip ? "续费" : "购买");
            // The listener is replaced on every bind, so a recycled row always orders the item it
            // currently shows, captured through the final parameter.
            helper.setOnClickListener(R.id.pay, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createOrder(item);
                }
            });
        }
    };

    @OnClick(R.id.ll_titleBar_left)
    public void onTitleBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the payment screen counts. Cancelling, or any other request code,
        // leaves this screen unchanged.
        if (requestCode == REQUEST_PAY_CODE && resultCode == RESULT_OK) {
            // With the finish flag set, the caller receives RESULT_OK and this screen closes.
            // Otherwise the status is queried again, so the panel and button labels reflect the
            // new card.
            if (payFinish) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                requestVipInfo();
            }
        }
    }

    /**
     * The flag decides what onActivityResult does after a paid order. The screen itself is opened
     * with plain startActivity.
     */
    public static void startActivity(Context context, boolean paySuccessFinish) {
        Intent intent = new Intent(context, MemberCenterActivity.class);
        intent.putExtra(EXTRA_PAY_FINISH, paySuccessFinish);
        context.startActivity(intent);
    }

    /**
     * Convenience launch that keeps the screen open after payment and refreshes it.
     */
    public static void startActivity(Activity context) {
        startActivity(context, false);
    }
}
