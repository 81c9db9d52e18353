/*
 * Binds each Http_GetFreeDocList_Event.DataEntity to an item_zb_doclist row, showing the doctor's
 * name, photo, specialty, title and department, and wires taps that open ContainerActivity. The
 * message, call and video buttons first check for a logged-in account; with none they post a
 * ReLoginEvent on EventBus and open nothing. Otherwise they pass the whole entity plus a
 * consultType string ("0", "1" or "2"). Tapping the row itself skips the login check and passes
 * only the doctor ID with an isFree flag.
 */
package com.alroto.bat.modules.consult.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.views.BaseRecyclerViewAdapter;
import com.alroto.bat.views.RecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ZbDoctorAdapter extends BaseRecyclerViewAdapter<Http_GetFreeDocList_Event.DataEntity> {
    /**
     * Kept so the click listeners can build Intents and start activities long after convert
     * returns.
     */
    private Context mContext;
    private ThumbnailImageLoader mCircleLoader;

    public ZbDoctorAdapter(Context context) {
        super(context, R.layout.item_zb_doclist);
        mContext = context;
        // The avatar_doctor_def resource is the image the loader falls back to when a row has no
        // photo URL.
        mCircleLoader = new ThumbnailImageLoader(context, R.mipmap.avatar_doctor_def, -1);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final Http_GetFreeDocList_Event.DataEntity item, int position) {
        holder.setText(R.id.tv_name, item.getDoctorName());
        // Without a user object the loader gets no URL, so the photo falls back to the default
        // avatar.
        mCircleLoader.displayImage(item.getUser() != null ? item.getUser().getPhotoUrl() : null, (ImageView) holder.getView(R.id.iv_photo));
        // Both status icons are hidden on every row; GONE gives up the layout space, while
        // INVISIBLE keeps it.
        holder.getView(R.id.iv_isoffline).setVisibility(View.GONE);
        holder.getView(R.id.iv_isbusy).setVisibility(View.INVISIBLE);
        // Null or empty text is written as "" rather than skipped, so a recycled row never keeps
        // the previous doctor's specialty; the title and department below follow the same pattern.
        if (TextUtils.isEmpty(item.getSpecialty()))
            holder.setText(R.id.tv_shanchang, "");
        else
            holder.setText(R.id.tv_shanchang, "" + item.getSpecialty());
        // A title name "N" shows as "[N]".
        if (TextUtils.isEmpty(item.getTitleName()))
            holder.setText(R.id.tv_zhicheng, "");
        else
            holder.setText(R.id.tv_zhicheng, "[" + item.getTitleName() + "]");
        if (TextUtils.isEmpty(item.getDepartmentName())) {
            holder.setText(R.id.tv_department, "");
        } else {
            holder.setText(R.id.tv_department, "" + item.getDepartmentName());
        }

        holder.setOnClickListener(R.id.btn_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An account ID of -1 counts as not logged in.
                if (BATApplication.getInstance().getAccountId() == -1) {
                    EventBus.getDefault().post(new ReLoginEvent());
                    return;
                }
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                // The entity goes in as a single extra, so DataEntity must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("data_buy_yuyin", item);
                intent.putExtra("consultType", "0");//咨询类型（1：语音，0：图文,2：视频）
                // Only the message button and the row tap set isTuWen; the call and video paths
                // leave it out, so the receiver sees its default.
                intent.putExtra("isTuWen", true);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.btn_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BATApplication.getInstance().getAccountId() == -1) {
                    EventBus.getDefault().post(new ReLoginEvent());
                    return;
                }
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("data_buy_yuyin", item);
                intent.putExtra("consultType", "0");//咨询类型（1：语音，0：图文,2：视频）
                intent.putExtra("isTuWen", true);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.btn_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BATApplication.getInstance().getAccountId() == -1) {
                    EventBus.getDefault().post(new ReLoginEvent());
                    return;
                }
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("data_buy_yuyin", item);
                // Same extras as the message button except consultType and the absent isTuWen
                // flag.
                intent.putExtra("consultType", "1");//咨询类型（1：语音，0：图文,2：视频）
                mContext.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.btn_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BATApplication.getInstance().getAccountId() == -1) {
                    EventBus.getDefault().post(new ReLoginEvent());
                    return;
                }
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("data_buy_yuyin", item);
                // Video differs from the call button only in this consultType value.
                intent.putExtra("consultType", "2");//咨询类型（1：语音，0：图文,2：视频）
                mContext.startActivity(intent);
            }
        });

        // The row tap needs no login and sends docId, isFree and a title instead of the entity, so
        // the receiving screen must get the rest of the doctor's data from somewhere other than
        // this Intent.
        holder.setOnClickListener(R.id.rl_doctor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("isFree", true);
                intent.putExtra("docId", item.getDoctorID());
                intent.putExtra("title", "义诊咨询");
                intent.putExtra("isTuWen", true);
                mContext.startActivity(intent);
            }
        });
    }
}
