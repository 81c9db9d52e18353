/*
 * Shows doctor search results in a list, reusing row views through a holder so that findViewById
 * runs only when a row is first inflated. The list can be swapped with notifyDataChanged, which
 * replaces the reference and asks the view to redraw, and getCount treats a null list as empty.
 * getView fills each row from the result bean's public fields, writing an empty string for a
 * missing hospital, title or department so a recycled row does not keep the previous doctor's
 * text. Only the two-argument constructor sets the context and image loader that getView needs.
 */
package com.alroto.bat.modules.docoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.docoffice.bean.Doc_Search_Bean;

import java.util.List;

public class OfficeDocSearchAdapter extends BaseAdapter {

    /** 上下文对象 */
    private Context mContext;
    /** 数据源 */
    private List<Doc_Search_Bean.DataBean> mDocList;

    private ThumbnailImageLoader mCircleLoader;

    public OfficeDocSearchAdapter() {
        super();
    }

    public OfficeDocSearchAdapter(Context context, List<Doc_Search_Bean.DataBean> list) {
        mContext = context;
        this.mDocList = list;
        mCircleLoader = new ThumbnailImageLoader(mContext,
                R.mipmap.avatar_doctor_def, -1);
    }

    @Override
    public int getCount() {
        return mDocList == null ? 0 : mDocList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDocList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DocViewHolder holder = null;

        // convertView is null only for a freshly needed row; then the holder is built once and
        // stored as the view's tag, and a recycled row gets the same holder back from that tag.
        if (convertView == null) {
            holder = new DocViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_officedoc_doctor_list, null);

            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_professional_title = (TextView) convertView.findViewById(R.id.tv_professional_title);
            holder.tv_hospital_name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
            holder.tv_depart_name = (TextView) convertView.findViewById(R.id.tv_depart_name);

            convertView.setTag(holder);
        } else {
            holder = (DocViewHolder) convertView.getTag();
        }

        Doc_Search_Bean.DataBean dataBean = mDocList.get(position);

        // With a null picture the loader shows the default avatar instead of the image the row
        // showed before.
        mCircleLoader.displayImage(dataBean.DoctorPic, holder.iv_photo);
        holder.tv_name.setText(dataBean.DoctorName);
        if (TextUtils.isEmpty(dataBean.HospitalName)) {
            holder.tv_hospital_name.setText("");
        } else {
            holder.tv_hospital_name.setText(dataBean.HospitalName);
        }

        // A non-empty title is wrapped in brackets, e.g. B becomes [B].
        if (TextUtils.isEmpty(dataBean.DoctorTitle)) {
            holder.tv_professional_title.setText("");
        } else {
            holder.tv_professional_title.setText("["+dataBean.DoctorTitle+"]");
        }

        // Three outcomes: no department gives empty text even if a specialty exists; a department
        // without specialty shows alone; both give department and specialty joined by an ASCII
        // colon, e.g. X and Y give X:Y.
        if (TextUtils.isEmpty(dataBean.DepartmentName)) {
            holder.tv_depart_name.setText("");
        } else {
            if (TextUtils.isEmpty(dataBean.GoodAt)) {
                holder.tv_depart_name.setText(dataBean.DepartmentName);
            } else {
                if (!TextUtils.isEmpty(dataBean.DepartmentName) && !TextUtils.isEmpty(dataBean.GoodAt)) {
                    holder.tv_depart_name.setText(dataBean.DepartmentName + ":" + dataBean.GoodAt);
                }
            }
        }

        return convertView;

    }

    /**
     * Swaps in the new list reference without copying, then triggers a redraw; passing null leaves
     * the adapter showing no rows because getCount returns 0.
     */
    public void notifyDataChanged(List<Doc_Search_Bean.DataBean> arrayList){
        this.mDocList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views so each is looked up once per inflated row.
     */
    class DocViewHolder {
        public ImageView iv_photo;
        public TextView tv_name;
        public TextView tv_professional_title;
        public TextView tv_hospital_name;
        public TextView tv_depart_name;
    }
}
