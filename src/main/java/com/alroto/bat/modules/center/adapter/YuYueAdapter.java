/*
 * Renders one list row per appointment order and wires the actions each order state allows.
 * getView reads the order state, sets the buttons, and binds the doctor and schedule text. Unpaid
 * orders (-1, 0) can open the payment screen or ask to cancel. State 1 can enter the consultation
 * room or ask for a refund, and states 2 and 3 hide the status area. Cancel and refund
 * confirmations send a GET request whose reply comes back through this adapter's callBack or
 * callError, told apart by the request tag; a success posts a CancelEvent. Entering the room first
 * fetches the server time and checks it against the booked slot before starting the call.
 */
package com.alroto.bat.modules.center.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.bean.CancelBean;
import com.alroto.bat.modules.center.bean.CommenBean;
import com.alroto.bat.modules.center.bean.YuYueBean;
import com.alroto.bat.modules.center.event.CancelEvent;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.agora.core.AgoraApplication;
import io.agora.core.ConsultBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 挂号预约adapter
 */

@NBSInstrumented
public class YuYueAdapter extends BaseAdapter implements NetWorkCallBack {
    /**
     * Backing rows, held by reference; setList swaps it, and every lookup by position reads it
     * directly.
     */
    private List<YuYueBean.DataBean> mList;
    private Context mContext;
    private ThumbnailImageLoader thumbnailImageLoader;
    private Gson mGson = new Gson();
    /**
     * Last server time string fetched by the enter-room button; it is overwritten on each tap and
     * then checked by canStepIntoRoom.
     */
    private String mSystemTime;
    /**
     * Tags handed to HttpUtil with the cancel and refund requests, so callBack and callError can
     * tell the two replies apart; the server-time request uses its own callback and tag 1 instead.
     */
    private static final int ORDER_CANCEL = 0x3e9;
    private static final int ORDER_REFUND = 0x3ea;

    /**
     * Keeps the given list and context as passed; the thumbnail loader is created once and reused
     * for every row's doctor photo, with the default doctor icon as its placeholder.
     */
    public YuYueAdapter(List dataList, Context context) {
        mList = dataList;
        mContext = context;
        thumbnailImageLoader = new ThumbnailImageLoader(mContext,
                R.mipmap.icon_ys_default, -1);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public YuYueBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 7;
    }

    /**
     * Builds or reuses the row view, sets the action buttons by order state, then fills the doctor
     * and time fields; click handlers capture dataBean, so each acts on the order of the row as it
     * was bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The state is read once and drives both the block chosen at inflation and the button
        // switch below.
        int orderState = mList.get(position).getOrder().getOrderState();
        final YuYueBean.DataBean dataBean = mList.get(position);
        // New row: look up every child view once and keep them in a ViewHolder stored as the
        // view's tag, so a reused row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yuyue,
                    null);
            viewHolder.iv_image = (ImageView) convertView
                    .findViewById(R.id.iv_doc_image);
            viewHolder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_doc_name);
            viewHolder.tv_depart = (TextView) convertView
                    .findViewById(R.id.tv_dept_consult);
            viewHolder.tv_hospital = (TextView) convertView
                    .findViewById(R.id.tv_hos_consult);
            viewHolder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time_consult);

            viewHolder.statusLayout = (LinearGradientBorderLayout) convertView.findViewById(R.id.pay_layout);
            viewHolder.jinruLayout = (LinearGradientBorderLayout) convertView.findViewById(R.id.jinru_layout);
            viewHolder.tuikuanLayout = (LinearGradientBorderLayout) convertView.findViewById(R.id.tuikuan_layout);
            viewHolder.btn = (LinearGradientTextView) convertView.findViewById(R.id.btn_order_status);
            viewHolder.btn1 = (LinearGradientTextView) convertView.findViewById(R.id.btn_order_status_jinru);
            viewHolder.btn2 = (LinearGradientTextView) convertView.findViewById(R.id.btn_order_status_tuikuan);

            viewHolder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_item1);

            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll_item2);

            // The choice between the rl and ll blocks is made only when a row is inflated; a
            // reused row keeps the block chosen for the state it was first built with.
            if (orderState == -1 || orderState == 0  || orderState == 1) {
                viewHolder.rl.setVisibility(View.GONE);
                viewHolder.ll.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl.setVisibility(View.VISIBLE);
                viewHolder.ll.setVisibility(View.GONE);
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only states -1, 0, 1, 2 and 3 change the buttons; any other state leaves the views as
        // they were.
        switch (orderState) {
            case -1:
            case 0:
                viewHolder.jinruLayout.setVisibility(View.VISIBLE);
                viewHolder.btn1.setText("立即支付");
                // Opens the payment screen with this row's order number and total fee, read at
                // click time from the captured order.
                viewHolder.btn1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        YuYueBean.DataBean.OrderBean orderBean = dataBean.getOrder();

                        Intent intent = new Intent(mContext, WXPayEntryActivity.class);

                        intent.putExtra("mConsultType", "视频咨询");
                        intent.putExtra("mConsultID", orderBean.getOrderNo());
                        intent.putExtra("price", orderBean.getTotalFee());

                        LogUtil.e("mConsultType", "视频咨询");
                        LogUtil.e("mConsultID", orderBean.getOrderNo());
                        LogUtil.e("price", orderBean.getTotalFee() + "");

                        mContext.startActivity(intent);

                    }
                });

                // Cancelling asks for confirmation first; the negative button has no listener, so
                // it only dismisses the dialog.
                viewHolder.tuikuanLayout.setVisibility(View.VISIBLE);
                viewHolder.btn2.setClickable(true);
                viewHolder.btn2.setText("取消订单");
                viewHolder.btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new android.app.AlertDialog.Builder(mContext)
                                .setTitle("通知").setMessage("是否要取消订单？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0,
                                                        int arg1) {
                                        // The reply arrives in this adapter's callBack with tag
                                        // ORDER_CANCEL; an exception while building or sending the
                                        // request is only printed.
                                        HttpUtil client = new HttpUtil(mContext,
                                                YuYueAdapter.this, ORDER_CANCEL);
                                        try {
                                            client.get(new RequestParams(BaseConstants.SERVER_URL +
                                                    "/api/NetworkMedical/Cancel?OrderNo=" + dataBean.getOrder().getOrderNo()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).create().show();
                    }
                });
                break;
            case 1:
                viewHolder.jinruLayout.setVisibility(View.VISIBLE);
                viewHolder.btn1.setText("进入诊室");
                viewHolder.btn1.setClickable(true);
                int logisticState = dataBean.getOrder().getLogisticState();
                // The refund button shows only for an order with a nonzero fee whose logistic
                // state is not 3, 4 or 99; for example, a fee of 0.0 hides it whatever the
                // logistic state. When hidden, the layout is INVISIBLE, so it still takes its
                // space.
                if (!(dataBean.getOrder().getTotalFee() == 0.0 || logisticState == 3 || logisticState == 4 || logisticState == 99)) {
                    viewHolder.btn2.setClickable(true);
                    viewHolder.tuikuanLayout.setVisibility(View.VISIBLE);
                    viewHolder.btn2.setText("申请退款");
                } else {
                    viewHolder.tuikuanLayout.setVisibility(View.INVISIBLE);
                }
                // The refund request goes to the same Cancel path as cancelling but is tagged
                // ORDER_REFUND, so callBack shows the refund messages for its reply.
                viewHolder.btn2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new android.app.AlertDialog.Builder(mContext)
                                .setTitle("通知").setMessage("是否要申请退款？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0,
                                                        int arg1) {
                                        HttpUtil client = new HttpUtil(mContext,
                                                YuYueAdapter.this, ORDER_REFUND);
                                        try {
                                            client.get(new RequestParams(BaseConstants.SERVER_URL +
                                                    "/api/NetworkMedical/Cancel?OrderNo=" + dataBean.getOrder().getOrderNo()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).create().show();
                    }
                });
                // Entering the room is a two-step call: fetch the server time, then check it
                // against the booked slot, so the device clock plays no part in the decision.
                viewHolder.btn1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HttpUtil httpUtil = new HttpUtil(mContext, new NetWorkCallBack() {
                            @Override
                            public void callBack(String data, int tag) {
                                try {
                                    // The Data field of the reply is turned into a string that
                                    // canStepIntoRoom parses as yyyy-MM-dd HH:mm:ss; any exception
                                    // in this block, such as a missing room or doctor, ends in the
                                    // generic data error toast.
                                    mSystemTime = mGson.fromJson(data, CommenBean.class).Data
                                            .toString();
                                    boolean canIntoRoom = canStepIntoRoom(mSystemTime, dataBean);
                                    if (canIntoRoom) {
                                        ConsultBean bean = new ConsultBean();
                                        // Fills the call description from the room and doctor
                                        // records; the "" + prefix turns each value into a string,
                                        // so a null field becomes the text "null".
                                        bean.mRoomID = "" + dataBean.getRoom().getChannelID();

                                        // call type: 257 for OPD type 2, otherwise 256
                                        if (dataBean.getOPDType() == 2) {
                                            bean.mCallType = 257;
                                        } else {
                                            bean.mCallType = 256;
                                        }

                                        bean.mUserType = 259;
                                        bean.mUserID = "" + dataBean.getDoctor().getDoctorID();
                                        bean.mUserFace = "" + dataBean.getDoctor().getUser().getPhotoUrl();
                                        bean.mUserName = "" + dataBean.getDoctor().getDoctorName();
                                        bean.mUserPhone = "" + dataBean.getDoctor().getDepartmentName();
                                        bean.mUserInfo = "" + dataBean.getDoctor().getHospitalName();
                                        // Starts the call with this description once the time
                                        // check passes.
                                        AgoraApplication.loginAgora(mContext, bean);
                                    } else {
                                        // Outside the slot, or when a time failed to parse, the
                                        // user only gets a toast.
                                        ToastUtil.show(mContext, "请您在预约时间段内进入诊室！");
                                    }
                                } catch (Exception e) {
                                    ToastUtil.show(mContext, "数据异常");
                                }
                            }

                            @Override
                            public void callError(Throwable e, int tag) {
                                ToastUtil.show(mContext, "请稍后再试");
                            }
                        }, 1);
                        // The callback above is a separate NetWorkCallBack with tag 1, so this
                        // reply never reaches the adapter's own callBack.
                        try {
                            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetNowSysTime"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            case 2:
            case 3:
                // States 2 and 3 hide the status block but keep its space.
                viewHolder.statusLayout.setVisibility(View.INVISIBLE);
                break;
        }

        // Doctor fields are bound for every state, after the buttons.
        thumbnailImageLoader.displayImage(
                dataBean.getDoctor().getUser().getPhotoUrl(),
                viewHolder.iv_image);
        viewHolder.tv_name.setText(dataBean.getDoctor().getDoctorName());
        viewHolder.tv_depart.setText(dataBean.getDoctor().getDepartmentName());
        viewHolder.tv_hospital.setText(dataBean.getDoctor().getHospitalName());
        try {
            String opdDate = dataBean.getOPDDate();
            String preTime = dataBean.getSchedule().getStartTime();
            String endTime = dataBean.getSchedule().getEndTime();
            // The first space-separated part of OPDDate is taken as the day; with StartTime 09:00
            // and EndTime 09:30, the label reads "<day> 09:00 - 09:30". Any exception, such as a
            // missing schedule, clears the label.
            String split = opdDate.split(" ")[0];

            String prestartTime = split + " " + preTime;
            String endtimeEnd = endTime;
            viewHolder.tv_time.setText(prestartTime + " - " + endtimeEnd);
        } catch (Exception e) {
            viewHolder.tv_time.setText("");
        }

        return convertView;
    }

    /**
     * The view type is the raw order state, the same value getView branches on.
     */
    @Override
    public int getItemViewType(int position) {
        int order_state = mList.get(position).getOrder().getOrderState();
        return order_state;
    }

    /**
     * Caches a row's child views so a reused row can be rebound without lookups; jinruLayout and
     * btn1 hold the primary action, tuikuanLayout and btn2 the secondary one.
     */
    class ViewHolder {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_time;
        TextView tv_depart;
        TextView tv_hospital;

        LinearGradientBorderLayout statusLayout;
        LinearGradientBorderLayout jinruLayout;
        LinearGradientBorderLayout tuikuanLayout;
        LinearGradientTextView btn;
        LinearGradientTextView btn1;
        LinearGradientTextView btn2;

        RelativeLayout rl;
        LinearLayout ll;
    }

    /**
     * Handles replies to cancel and refund requests, both read as a CancelBean. A resultCode of 0
     * with data true counts as success: it shows a toast and posts a CancelEvent on the default
     * EventBus. Other outcomes only show a failure toast, and a reply that fails to parse is
     * dropped without any message.
     */
    @Override
    public void callBack(String data, int tag) {
        try {
            CancelBean cancelBean = mGson.fromJson(data, CancelBean.class);
            switch (tag) {
                case ORDER_CANCEL:
                    if (cancelBean.getResultCode() == 0) {
                        if (cancelBean.isData()) {
                            ToastUtil.show(mContext, "取消成功");
                            EventBus.getDefault().post(new CancelEvent());
                        } else {
                            ToastUtil.show(mContext, "取消失败");
                        }
                    } else {
                        ToastUtil.show(mContext, "网络错误");
                    }
                    break;
                case ORDER_REFUND:
                    if (cancelBean.getResultCode() == 0) {
                        if (cancelBean.isData()) {
                            ToastUtil.show(mContext, "退款申请成功");
                            EventBus.getDefault().post(new CancelEvent());
                        } else {
                            ToastUtil.show(mContext, "退款申请失败");
                        }
                    } else {
                        ToastUtil.show(mContext, "退款申请失败");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * A failed cancel or refund request shows the shared network error text; other tags show
     * nothing.
     */
    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case ORDER_CANCEL:
                ToastUtil.show(mContext, R.string.net_error);
                break;
            case ORDER_REFUND:
                ToastUtil.show(mContext, R.string.net_error);
                break;
        }
    }

    /**
     * Replaces the list reference and asks the list view to rebind its rows.
     */
    public void setList(List<YuYueBean.DataBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the device's default time zone into epoch
     * milliseconds. On a parse failure it prints the error and returns 0; for example, "<day>
     * 09:00:00" gives the millisecond value of 9 o'clock that day.
     */
    private long getTimeMills(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeMills = 0;
        Date date = null;
        try {
            date = format.parse(time);
            timeMills = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeMills;
    }

    /**
     * 是否可以进入诊室
     */
    private boolean canStepIntoRoom(String systemTime, YuYueBean.DataBean dataBean) {
        // Any exception, such as a null schedule, leaves enter false, so the room stays closed.
        boolean enter = false;
        try {
            long sysTime = getTimeMills(systemTime);
            String opdDate = dataBean.getOPDDate();
            String preTime = dataBean.getSchedule().getStartTime();
            String endTime = dataBean.getSchedule().getEndTime();
            String split = opdDate.split(" ")[0];

            // Schedule times come as HH:mm, so ":00" is appended to supply the seconds the parser
            // needs; with StartTime 09:00, this gives "<day> 09:00:00".
            String prestartTime = split + " " + preTime + ":00";
            String endtimeEnd = split + " " + endTime + ":00";

            long delta = getTimeMills(endtimeEnd) - getTimeMills(prestartTime);

            long dataStart = getTimeMills(prestartTime);
            long dateEnd = getTimeMills(endtimeEnd);

            // Both ends are exclusive: for a 09:00 to 09:30 slot, a server time of exactly
            // 09:00:00 gives false, 09:00:01 gives true and 09:30:00 gives false. A server time
            // that fails to parse becomes 0, which is not after a parsed start, so the answer is
            // false; if both slot ends fail to parse, both are 0 and the answer is also false.
            enter = sysTime > dataStart && sysTime < dateEnd
                    ? true
                    : false;
        } catch (Exception e) {
        }
        return enter;
    }
}
