/*
 * Binds a list of recommended doctors into RecyclerView cells that are each a quarter of the
 * screen wide, showing name, title, department, photo and a grade badge. onCreateViewHolder
 * inflates one cell layout and caches its child views in DocViewHolder. onBindViewHolder fills
 * those views from the list entry at the given position. It also attaches a click listener that
 * opens ContainerActivity on the doctor-details fragment for that doctor. The list, context and
 * screen width are all fixed in the constructor.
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
import com.alroto.bat.modules.consult.Bean.RecommendDocBean;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class HotDeptDocAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Backing list, read by position on bind and sized in getItemCount, where null counts as
     * empty.
     */
    private List<RecommendDocBean.DataBean.DoctorsBean> mDocList;
    private ThumbnailImageLoader mCircleLoader;
    private int screenWidth = 0;

    public HotDeptDocAdapter(List<RecommendDocBean.DataBean.DoctorsBean> docList, Context context,
                             int screenWidth) {
        this.mDocList = docList;
        this.mContext = context;
        // One loader serves every cell and is given R.mipmap.avatar_doctor_def as its default
        // image.
        this.mCircleLoader = new ThumbnailImageLoader(mContext, R.mipmap.avatar_doctor_def, -1);
        this.screenWidth = screenWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params from the XML, so
        // onBindViewHolder sets width and height itself on each bind.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consult_doc, null);
        DocViewHolder viewHolder = new DocViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a DocViewHolder.
        DocViewHolder viewHolder = (DocViewHolder) holder;
        // Each cell gets a quarter of screenWidth by integer division: 1080 gives 270, and 1082
        // also gives 270. Height wraps the content, and a screenWidth of 0 gives zero-width cells.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        viewHolder.mItemView.setLayoutParams(lp);
        final RecommendDocBean.DataBean.DoctorsBean item = mDocList.get(position);
        viewHolder.mNameText.setText(item.DoctorName);
        viewHolder.mDescText.setText(item.Title);

        if (item != null) {
            mCircleLoader.displayImage(item.User.PhotoUrl, viewHolder.mFaceImage);
            // The offline badge is removed from the layout, while the busy badge is hidden but
            // keeps its space.
            viewHolder.iv_isoffline.setVisibility(View.GONE);
            viewHolder.iv_isbusy.setVisibility(View.INVISIBLE);
        }

        // 科室
        viewHolder.tv_department.setText(item.DepartmentName == null ? "" : item.DepartmentName + "");
        // 是否是三甲
        String grade = item.Grade;
        // Only an exact match of 三级甲等 makes the badge visible. Any other value, empty or null,
        // hides it, and the else branch also resets a recycled cell that showed it before.
        if (grade != null && !TextUtils.isEmpty(grade) && grade.equals("三级甲等")) {
            viewHolder.iv_isarmour3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_isarmour3.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind, so a recycled cell opens the doctor it now shows
        // rather than the one it held earlier. item is final so the listener can capture it.
        viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls wrap the handler body for NBSEventTraceEngine
                // instrumentation. Exit is reached only if nothing in between throws.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(mContext, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "医生详情");
                // DoctorID is sent as a String built by concatenation, and moduleName joins a
                // fixed prefix with the department name.
                intent.putExtra("id", item.DoctorID + "");
                intent.putExtra("moduleName", "咨询-" + item.DepartmentName);
                intent.putExtra("startTime", CommonUtils.getTime());
                intent.putExtra("moduleId", 3);
                mContext.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mDocList == null ? 0 : mDocList.size();
    }

    /**
     * The holder looks up its child views once, when the cell is created. Being an inner class, it
     * also keeps a reference to the adapter.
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
