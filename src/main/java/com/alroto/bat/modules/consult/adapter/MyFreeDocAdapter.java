/*
 * Shows free-consult doctors as RecyclerView cells a quarter of the screen wide, with name, title,
 * department, photo and a grade badge. Tapping a cell opens the free-consult form for that doctor.
 * onCreateViewHolder inflates the shared cell layout into DocViewHolder. onBindViewHolder fills it
 * from the list entry and sets a click listener that starts ContainerActivity with the doctor id,
 * the isFree flag and timing extras. The list, context and screen width are set once in the
 * constructor.
 */
package com.alroto.bat.modules.consult.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MyFreeDocAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Backing list, indexed by position on bind; getItemCount treats null as empty.
     */
    private List<Http_GetFreeDocList_Event.DataEntity> mDocList;
    private ThumbnailImageLoader mCircleLoader;
    private int screenWidth = 0;

    public MyFreeDocAdapter(List<Http_GetFreeDocList_Event.DataEntity> docList, Context context, int screenWidth) {
        this.mDocList = docList;
        this.mContext = context;
        this.mCircleLoader = new ThumbnailImageLoader(mContext, R.mipmap.avatar_doctor_def, -1);
        this.screenWidth = screenWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the cell without layout params from the XML, which
        // is why every bind sets them.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consult_doc, null);
        DocViewHolder viewHolder = new DocViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocViewHolder viewHolder = (DocViewHolder) holder;
        // Width is screenWidth / 4 by integer division, so 720 gives 180 and 0 gives zero-width
        // cells. Height wraps the content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewHolder.mItemView.setLayoutParams(lp);

        // Position comes from RecyclerView and stays below getItemCount, so the list must not
        // shrink without notifying the adapter.
        final Http_GetFreeDocList_Event.DataEntity item = mDocList.get(position);
        viewHolder.mNameText.setText(item.getDoctorName());
        viewHolder.mDescText.setText(item.getTitle());

        // Without a User the loader gets no URL, so the photo falls back to the default avatar.
        mCircleLoader.displayImage(item.getUser() != null ? item.getUser().getPhotoUrl() : null, viewHolder.mFaceImage);
        // The offline and busy badges are always hidden here.
        viewHolder.iv_isoffline.setVisibility(View.GONE);
        viewHolder.iv_isbusy.setVisibility(View.INVISIBLE);

        // 科室
        viewHolder.tv_department.setText(item.getDepartmentName() == null ? "" : item.getDepartmentName() + "");
        // 是否是三甲
        String grade = (String) item.getGrade();
        // Only the exact string 三甲 shows the badge. Anything else, including null or empty, hides
        // it, which also resets a recycled cell.
        if (grade != null && !TextUtils.isEmpty(grade) && grade.equals("三甲")) {
            viewHolder.iv_isarmour3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_isarmour3.setVisibility(View.INVISIBLE);
        }

        // A fresh listener on each bind ties a recycled cell to the entry it now shows.
        viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("isFree", true);
                // docId carries getDoctorID() unconverted, so the receiver must read it with that
                // getter's type.
                intent.putExtra("docId", item.getDoctorID());
                intent.putExtra("title", "义诊咨询");
                intent.putExtra("isTuWen", true);
                intent.putExtra("moduleName", "咨询-义诊咨询");
                // startTime is taken from CommonUtils.getTime() when the click happens, alongside
                // a fixed moduleName and moduleId 3.
                intent.putExtra("startTime", CommonUtils.getTime());
                intent.putExtra("moduleId", 3);
                mContext.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDocList == null ? 0 : mDocList.size();
    }

    /**
     * Caches the cell's child views once at creation. Being an inner class, it keeps a reference
     * to the adapter.
     */
    class DocViewHolder extends RecyclerView.ViewHolder {
        public ImageView mFaceImage;
        public View mItemView;
        public TextView mNameText;
        public TextView mDescText;
        public TextView tv_department;
        public ImageView iv_isoffline;
        public ImageView iv_isbusy;
        public ImageView iv_isarmour3;

        public DocViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mFaceImage = (ImageView) itemView.findViewById(R.id.iv_photo);
            iv_isoffline = (ImageView) itemView.findViewById(R.id.iv_isoffline);
            iv_isbusy = (ImageView) itemView.findViewById(R.id.iv_isbusy);
            iv_isarmour3 = (ImageView) itemView.findViewById(R.id.iv_isarmour3_doc);
            tv_department = (TextView) itemView.findViewById(R.id.tv_keshi);
            mNameText = (TextView) itemView.findViewById(R.id.tv_name);
            mDescText = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
