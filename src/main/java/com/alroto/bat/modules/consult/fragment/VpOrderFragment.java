/*
 * Shows one consultation order as a pager page. afterBindView reads the order, count and position
 * from the arguments, fills the doctor, complaint and start-time views, and asks the server for
 * the current time. The server's reply reaches showEndTime through callBack, and showEndTime runs
 * a countdown and decides whether the remind icon shows. The new-message badge follows the static
 * ConsultBaseFragment.channelList, which every page shares: onEvent adds a channel and reply
 * removes it. The EventBus registration and the timer both start in afterBindView and end in
 * onDestroy.
 */
package com.alroto.bat.modules.consult.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.Bean.ConsultOrderBean;
import com.alroto.bat.modules.consult.events.MessageNotificationEvent;
import com.alroto.bat.modules.consult.events.NotificationOrderEvent;
import com.alroto.bat.modules.consult.view.MyNotePadView;
import com.alroto.bat.modules.main.fragment.ConsultBaseFragment;
import com.alroto.bat.utils.DateUtils;
import com.zallaro.imchat.TimApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * [问诊列表]
 */

public class VpOrderFragment extends BaseFragment implements NetWorkCallBack{

    @Bind(R.id.tv_consult_doctor_name)
    TextView tv_doctor_name;

    @Bind(R.id.tv_consult_content)
    MyNotePadView tv_content;

    @Bind(R.id.tv_consult_begin_time)
    TextView tv_begin_time;

    @Bind(R.id.tv_consult_end_time)
    TextView tv_end_time;

    @Bind(R.id.iv_consult_doctor_head)
    ImageView iv_head;

    @Bind(R.id.iv_notification_doctor)
    ImageView iv_notification_reply;

    @Bind(R.id.tv_consult_notification)
    TextView tv_consult_notification;

    @Bind(R.id.line_consult_order)
    View line_consult_order;

    @Bind(R.id.tv_consult_num)
    TextView tvPosition;

    @Bind(R.id.tv_consult_count)
    TextView tvCount;

    @Bind(R.id.ll_order_root)
    RelativeLayout ll_order_root;

    /**
     * At most one countdown exists at a time. showEndTime cancels the old timer before it builds a
     * new one, and onDestroy cancels it so that onTick stops writing to the views.
     */
    private CountDownTimer timer;

    private ConsultOrderBean.DataEntity dataBean;

    private PhotoImageLoader photoImageLoader;

    /**
     * Set from the order's room in afterBindView. onEvent compares incoming push events against
     * it, and reply removes it from the shared list.
     */
    private String channelID;

    /**
     * Both come from the arguments. position is zero-based and is shown plus one, so position 0 of
     * count 3 displays as 1 and 3.
     */
    private int count;
    private int position;

    /**
     * Request tags passed to HttpUtil and handed back to callBack and callError. They tell the
     * time request apart from the reminder post.
     */
    private static final int GET_CURRENT_TIME = 1001;
    private static final int POST_REMIND_DOCTOR = 1002;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vp_order;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered first so that onEvent can receive NotificationOrderEvent. onDestroy holds the
        // matching unregister.
        EventBus.getDefault().register(this);

        // The time request is sent before the arguments are read. Its reply goes through callBack
        // into showEndTime, which reads dataBean.
        getCurrentTime();//获取当前时间
        dataBean = (ConsultOrderBean.DataEntity) getArguments().getSerializable("data");
        count = getArguments().getInt("count");
        position = getArguments().getInt("position");
        // position+1 is added as integers before the empty string turns the sum into text, so
        // position 2 shows "3", not "21".
        tvPosition.setText(position+1+"");
        tvCount.setText(count+"");
        if (dataBean != null) {
            // An order with no doctor id hides the remind icon here. showEndTime may set the icon
            // again later from the doctor's own id.
            if(dataBean.getDoctorID()==null||"".equals(dataBean.getDoctorID())){
                iv_notification_reply.setVisibility(View.GONE);
            }
            /**第一次初始化时候，判断集合中是否包含 当前的channelID*/
            channelID = dataBean.getRoom().getChannelID()+"";
            LogUtil.i("ana", "afterBindView: ."+channelID);
            // A channel that is already in the shared list received a push before this page was
            // built. The badge is therefore restored from the stored messages instead of waiting
            // for a new event.
            if (ConsultBaseFragment.channelList.contains(channelID)){
                List<ConsultOrderBean.DataEntity.MessagesEntity> list = dataBean.getMessages();
                if (list!=null&&list.size()!=0){
                    // Only the last message counts. Custom-element and system messages leave the
                    // badge alone. Any other type shows the badge, hides the divider and posts
                    // that a notification is pending.
                    ConsultOrderBean.DataEntity.MessagesEntity msg = list.get(list.size() - 1);
                    if(msg != null
                            &&!"TIMCustomElem".equals(msg.getMessageType())
                            &&!"System Message".equals(msg.getMessageType())){
                        tv_consult_notification.setVisibility(View.VISIBLE);
                        line_consult_order.setVisibility(View.GONE);
                        EventBus.getDefault().post(new MessageNotificationEvent(true));
                    }else{
                        LogUtil.i("ben", "TIMCustomElem: ."+channelID);
                    }
                }
            }

            // An empty doctor name falls back to the fixed label.
            tv_doctor_name.setText(TextUtils.isEmpty(dataBean.getDoctor().getDoctorName())?"医生":dataBean.getDoctor().getDoctorName());

            photoImageLoader = new PhotoImageLoader(context, R.mipmap.ic_consult_ysmrtx, true);
            photoImageLoader.displayImage(dataBean.getDoctor().getUser().getPhotoUrl(), iv_head);

            SpannableStringBuilder str = StringUtils.configTextView("主诉："
                    , dataBean.getConsultContent()
                    , "#666666"
                    , "#333333");
            tv_content.setText(str);
            tv_begin_time.setText(DateUtils.formatDateToMonthWithChar(dataBean.getConsultTime()));
        }

        initOnClickListener();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Called from callBack with the server's time string. The value computeTimeEnd returns is used
     * as the countdown length in milliseconds, ticking once per second.
     */
    private void showEndTime(String currentTime) {
        long timeCount = DateUtils.computeTimeEnd(currentTime, dataBean.getAnswerTime());
        cancelTimer();

        // The timer is built before the check even though only a positive count starts it.
        // onFinish hides both the countdown and the remind icon.
        timer = new CountDownTimer(timeCount, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_end_time.setText("倒计时" + DateUtils.formatLongToTimeStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tv_end_time.setVisibility(View.GONE);
                iv_notification_reply.setVisibility(View.GONE);
            }
        };

        // While time remains, the countdown shows and the remind icon keeps whatever state
        // afterBindView gave it.
        if (timeCount > 0) {
            tv_end_time.setVisibility(View.VISIBLE);
            timer.start();
            return;
        }

        // With no time left, an empty answer time or the 0001-01-01 date shows the icon only when
        // the doctor has an id. Any other answer time hides both views.
        if (TextUtils.isEmpty(dataBean.getAnswerTime())
                || "0001-01-01 00:00:00".equals(dataBean.getAnswerTime())) {
            if(dataBean.getDoctor().getDoctorID()==null||"".equals(dataBean.getDoctor().getDoctorID())){
                tv_end_time.setVisibility(View.GONE);
                iv_notification_reply.setVisibility(View.GONE);
            }else{
                tv_end_time.setVisibility(View.GONE);
                iv_notification_reply.setVisibility(View.VISIBLE);
            }
        } else {
            tv_end_time.setVisibility(View.GONE);
            iv_notification_reply.setVisibility(View.GONE);
        }
    }

    private void initOnClickListener(){
        iv_notification_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDoctor();
            }
        });

        ll_order_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply();
            }
        });
    }

    /**
     * 点击进入指定的消息通道
     */
    private void reply(){
        /**
         * 点击进入消息通道的时候
         * 1.隐藏红点
         * 2.隐藏新消息提示
         * 3.显示line
         * 4.通知设置消息通知为false
         */
        tv_consult_notification.setVisibility(View.GONE);
        line_consult_order.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new MessageNotificationEvent(false));
        // Removing the channel lets the next push for it pass the duplicate check in onEvent and
        // light the badge again.
        ConsultBaseFragment.channelList.remove(channelID);
        int docSex;
        // Order states 1 and 2 both open the chat and differ only in the boolean passed to
        // enterTimchat. Any other state stops after the badge has been cleared.
        int state = dataBean.getOrder().getOrderState();
        docSex = dataBean.getDoctor().getGender();
        switch (state) {
            case 1:
                try {
                    // A missing user signature stops with a toast before the chat opens. Any
                    // exception in the call chain, including a context that is not a
                    // FragmentActivity, shows the same toast.
                    if(BaseApplication.getInstance().getIMConfig().getUserSig() == null){
                        ToastUtil.show(context,"用户信息异常,请您稍后再试");
                        return;
                    }
                    TimApplication.enterTimchat((FragmentActivity) context, dataBean.getRoom().getChannelID() + ""
                            , dataBean.getDoctor().getDoctorName(), true, docSex,BATApplication.getInstance().getUserInfo().getPhotoPath());
                } catch (Exception e) {
                    ToastUtil.show(context,"用户信息异常,请您稍后再试");
                }
                break;

            case 2:
                try {
                    if(BaseApplication.getInstance().getIMConfig().getUserSig() == null){
                        ToastUtil.show(context,"用户信息异常,请您稍后再试");
                        return;
                    }
                    TimApplication.enterTimchat((FragmentActivity) context, dataBean.getRoom().getChannelID() + ""
                            , dataBean.getDoctor().getDoctorName(), false, docSex,BATApplication.getInstance().getUserInfo().getPhotoPath());
                } catch (Exception e) {
                    ToastUtil.show(context,"用户信息异常,请您稍后再试");
                }
                break;
        }
    }


    /**
     * Runs on the main thread because it changes views. Every live page receives every
     * NotificationOrderEvent, so each page first drops events for other channels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationOrderEvent event) {
        if (! channelID.equals(event.getChannelID())) {
            return;
        }
        /** 集合中已包含该通道时直接返回 避免重复调用 */
        if (ConsultBaseFragment.channelList.contains(event.getChannelID())){
            LogUtil.i("ben", "VpOrderFragment onEvent:" + channelID);
            return;
        }
        LogUtil.e("push_event","channelID:"+event.getChannelID()+"***type:"+event.getType());
        // Custom and system messages are matched in either the type field or the channel field,
        // and they only hide the badge.
        if("TIMCustomElem".equals(event.getType())
                || "System Message".equals(event.getType())
                || "TIMCustomElem".equals(event.getChannelID())
                || "System Message".equals(event.getChannelID())){
            tv_consult_notification.setVisibility(View.GONE);
        }else{
            // SPUtils keeps one flag per channel id, and the flag defaults to true. The first push
            // ever for a channel flips it to false and keeps the badge hidden. Later pushes show
            // the badge and post that a notification is pending.
            if(SPUtils.getBoolean(event.getChannelID(),true)) {
                SPUtils.putBoolean(event.getChannelID(), false);
                tv_consult_notification.setVisibility(View.GONE);
                EventBus.getDefault().post(new MessageNotificationEvent(false));
            }else{
                tv_consult_notification.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MessageNotificationEvent(true));
            }
        }
        // In every branch the divider hides and the channel joins the shared list. A rebuilt page
        // can then restore the badge, and repeated events return early.
        line_consult_order.setVisibility(View.GONE);
        ConsultBaseFragment.channelList.add(event.getChannelID());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps it from touching views after the fragment ends, and
        // unregistering releases this fragment from EventBus.
        cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    private void getCurrentTime() {
        String url = BaseConstants.SERVER_URL +"api/NetworkMedical/GetNowSysTime";
        HttpUtil client = new HttpUtil(context, this, GET_CURRENT_TIME);
        try {
            // An exception while sending is only printed, so callBack never runs and the countdown
            // never starts.
            client.get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提醒医生
     */
    private void remindDoctor() {
        // Posts a notice addressed to the order's doctor. The result returns under
        // POST_REMIND_DOCTOR, where either the server's ResultMessage or the error text is shown
        // as a toast.
        HttpUtil httpUtil = new HttpUtil(context,this,POST_REMIND_DOCTOR);
        String requestUrl = BaseConstants.SERVER_URL+"api/Consult/AddNotice";
        RequestParams requestParams = new RequestParams(requestUrl);
        requestParams.addBodyParameter("Title","患者回复提醒");
        requestParams.addBodyParameter("Summary","");
        requestParams.addBodyParameter("Content","有新的患者消息需要立即回复");
        requestParams.addBodyParameter("NoticeSecondType","15");
        requestParams.addBodyParameter("Target","3");
        requestParams.addBodyParameter("ToUser",dataBean.getDoctor().getDoctorID()+"");
        try {
            httpUtil.post(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String result, int tag) {
        // Parse failures in both cases are dropped. A malformed time reply leaves the end-time
        // view as it was.
        switch (tag) {
            case GET_CURRENT_TIME:
                try {
                    JSONObject json = new JSONObject(result);
                    String data = json.getString("Data");
                    showEndTime(data);
                } catch (Exception e) {

                }
                break;
            case POST_REMIND_DOCTOR:
                try {
                    JSONObject json = new JSONObject(result);
                    String data = json.getString("ResultMessage");
                    ToastUtil.show(getActivity(), data);
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        // Only a failed reminder is shown to the user. A failed time request is ignored, so the
        // countdown never starts.
        switch (tag) {
            case POST_REMIND_DOCTOR:
                ToastUtil.show(getActivity(), ex.getMessage());
                break;
        }
    }

}
