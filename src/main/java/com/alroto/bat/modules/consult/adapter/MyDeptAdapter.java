/*
 * Fills a BaseAdapter list of doctors in which each row shows photo, name, specialty, title and
 * department, plus three consult buttons and a tappable row body. getView recycles convertView,
 * keeping a DocViewHolder in its tag. It then binds the entry at the position and attaches fresh
 * click listeners. The three buttons post a ReLoginEvent when the application's account id is -1.
 * Otherwise they open ContainerActivity on the same fragment, passing the doctor entry and a
 * consultType of "0", "1" or "2". Tapping the row body opens either the free-consult form or the
 * doctor-details fragment, chosen by the isFreeDoc flag fixed at construction.
 */
package com.alroto.bat.modules.consult.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDeptAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Entries to show. getCount treats null as empty, but getItem and getView index the list
     * directly.
     */
    private List<Http_GetFreeDocList_Event.DataEntity> list;
    private ThumbnailImageLoader mCircleLoader;
    /**
     * Set once in the constructor; it decides what a tap on the row body opens.
     */
    private boolean isFreeDoc = false;

    public MyDeptAdapter(Context context, List<Http_GetFreeDocList_Event.DataEntity> list, boolean isFreeDoc) {
        this.mContext = context;
        mCircleLoader = new ThumbnailImageLoader(mContext, R.mipmap.avatar_doctor_def, -1);
        this.list = list;
        this.isFreeDoc = isFreeDoc;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw entry, so position must be below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DocViewHolder viewHolder = null;
        // On first use the row is inflated and its holder stored as the view tag. A recycled row
        // reuses that stored holder and skips the findViewById lookups. For the tag cast to hold,
        // every row view must come from this adapter.
        if (convertView == null) {
            // With no parent given, the root layout params from the XML are dropped.
            convertView = View.inflate(mContext, R.layout.item_consult_doclist, null);
            viewHolder = new DocViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DocViewHolder) convertView.getTag();
        }

        final Http_GetFreeDocList_Event.DataEntity item = list.get(position);
        viewHolder.tv_name.setText(item.getDoctorName());
        // Without a User the loader gets no URL, so the photo falls back to the default avatar.
        mCircleLoader.displayImage(item.getUser() != null ? item.getUser().getPhotoUrl() : null, viewHolder.iv_photo);
        // The badges are reset on every bind, so a recycled row cannot carry over a visible state.
        viewHolder.iv_isoffline.setVisibility(View.GONE);
        viewHolder.iv_isbusy.setVisibility(View.INVISIBLE);

        // 擅长     (专业疗法)
        if (TextUtils.isEmpty(item.getSpecialty())) {
            // Recycled rows keep their old text unless it is cleared, so each empty field is set
            // to "" rather than left alone.
            viewHolder.tv_shanchang.setText("");
        } else {
            viewHolder.tv_shanchang.setText(item.getSpecialty() + "");
        }
        // 职称(主任、副主任)
        if (TextUtils.isEmpty(item.getTitle())) {
            viewHolder.tv_zhicheng.setText("");
        } else {
            // A title such as 主任 is shown wrapped in brackets as [主任].
            viewHolder.tv_zhicheng.setText("[" + item.getTitle() + "]");
        }

        // 科室
        if (TextUtils.isEmpty(item.getDepartmentName())) {
            viewHolder.tv_department.setText("");
        } else {
            viewHolder.tv_department.setText(item.getDepartmentName() + "");
        }

        // 图文 语音 视频 button点击事件
        viewHolder.ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // An account id of -1 counts as not signed in. The click then posts a ReLoginEvent
                // on the default EventBus instead of opening the form, and whatever subscribes
                // decides what follows.
                if (BATApplication.getInstance().getAccountId() == -1) {
                    EventBus.getDefault().post(new ReLoginEvent());
                } else {
                    Intent intent = new Intent(mContext, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "填写病情单");
                    // The whole entry travels as an extra, which putExtra accepts only if
                    // DataEntity is Serializable or Parcelable.
                    intent.putExtra("data_buy_yuyin", item);
                    // consultType is a String: this button sends "0" and also sets isTuWen. The
                    // call and video buttons send "1" and "2" and leave isTuWen out.
                    intent.putExtra("consultType", "0");
                    intent.putExtra("isTuWen", true);
                    mContext.startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        viewHolder.ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (BATApplication.getInstance().getAccountId() == -1) {
                    EventBus.getDefault().post(new ReLoginEvent());
                } else {
                    Intent intent = new Intent(mContext, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "填写病情单");
                    intent.putExtra("data_buy_yuyin", item);
                    intent.putExtra("consultType", "1");
                    mContext.startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        viewHolder.ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (BATApplication.getInstance().getAccountId() == -1) {
                    EventBus.getDefault().post(new ReLoginEvent());
                } else {
                    Intent intent = new Intent(mContext, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "填写病情单");
                    intent.putExtra("data_buy_yuyin", item);
                    intent.putExtra("consultType", "2");
                    mContext.startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // 点击科室中的某一个具体条目，查看 医生详情 或 义诊咨询 & true:义诊 -- false:专病 all
        viewHolder.rl_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The two branches pass the same doctor id under different keys and types. The
                // free branch sends docId with getDoctorID()'s own type, while the details branch
                // sends id as a String.
                if (isFreeDoc) { // 义诊
                    Intent intent = new Intent(mContext, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "填写病情单");
                    intent.putExtra("isFree", true);
                    intent.putExtra("docId", item.getDoctorID());
                    intent.putExtra("title", "义诊咨询");
                    intent.putExtra("isTuWen", true);
                    // Unlike the three buttons, the row tap does no account check before starting
                    // the activity.
                    mContext.startActivity(intent);
                } else { // 所有的专病列表中条目点击进入
                    Intent intent = new Intent(mContext, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "医生详情");
                    intent.putExtra("moduleId", 3);
                    intent.putExtra("id", item.getDoctorID() + "");
                    mContext.startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * A plain holder stored in the row's tag, so findViewById runs once per inflated row rather
     * than on every bind.
     */
    class DocViewHolder {
        public ImageView iv_photo;
        public TextView tv_name;
        public TextView tv_department;
        public TextView tv_zhicheng;
        public ImageView iv_isbusy, iv_isarmour3, iv_isoffline;
        public TextView tv_shanchang, tv_unread;
        public LinearLayout ll_msg;
        public LinearLayout ll_call;
        public LinearLayout ll_video;
        public RelativeLayout rl_doctor;

        public DocViewHolder(View itemView) {
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_department = (TextView) itemView.findViewById(R.id.tv_department);
            tv_zhicheng = (TextView) itemView.findViewById(R.id.tv_zhicheng);
            iv_isbusy = (ImageView) itemView.findViewById(R.id.iv_isbusy);
            iv_isarmour3 = (ImageView) itemView.findViewById(R.id.iv_isarmour3_doc);
            iv_isoffline = (ImageView) itemView.findViewById(R.id.iv_isoffline);
            tv_shanchang = (TextView) itemView.findViewById(R.id.tv_shanchang);
            tv_unread = (TextView) itemView.findViewById(R.id.tv_unread);
            // The buttons are cast to LinearLayout. If the layout gives those ids another view
            // type, the cast throws when the row is first bound.
            ll_msg = (LinearLayout) itemView.findViewById(R.id.btn_msg);
            ll_call = (LinearLayout) itemView.findViewById(R.id.btn_call);
            ll_video = (LinearLayout) itemView.findViewById(R.id.btn_video);
            rl_doctor = (RelativeLayout) itemView.findViewById(R.id.rl_doctor);
        }
    }

}
