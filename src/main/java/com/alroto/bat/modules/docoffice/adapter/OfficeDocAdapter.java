/*
 * Binds a list of doctor entries to rows that show avatar, name with title in brackets, hospital,
 * department with an optional specialty, starting price and buyer count. The list is kept by
 * reference from the constructor and read directly by getCount, getItem and getView, so it must
 * not be null. Each getView call inflates a new item_office_rig_doc row rather than reusing
 * convertView.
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
import com.alroto.bat.modules.docoffice.bean.OfficeDocBean;

import java.util.List;

public class OfficeDocAdapter extends BaseAdapter {

    private Context context;
    private List<OfficeDocBean.DataBean> rightDocBean;
    private ThumbnailImageLoader circularImageLoader;
    public OfficeDocAdapter(Context context,List<OfficeDocBean.DataBean> rightDocBean) {
        this.context = context;
        this.rightDocBean = rightDocBean;

        // One loader is shared by all rows and given the default doctor avatar as its default
        // image.
        circularImageLoader = new ThumbnailImageLoader(context,
                R.mipmap.avatar_doctor_def, -1);
    }

    @Override
    public int getCount() {
        return rightDocBean.size();
    }

    @Override
    public Object getItem(int position) {
        return rightDocBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_office_rig_doc,null);
        ImageView iv_head = (ImageView) v.findViewById(R.id.iv_office_doc_head);
        TextView tv_docname = (TextView) v.findViewById(R.id.tv_office_docname);
        TextView tv_hosname = (TextView) v.findViewById(R.id.tv_office_hos);
        TextView tv_depart = (TextView) v.findViewById(R.id.tv_office_depart);
        TextView tv_pricec = (TextView) v.findViewById(R.id.tv_office_price);
        TextView tv_buynum = (TextView) v.findViewById(R.id.tv_office_buynum);

        OfficeDocBean.DataBean bean = rightDocBean.get(position);

        circularImageLoader.displayImage(bean.getDoctorPic(),iv_head);
        // Example: name A and title B give A[B]; a null title is concatenated as the text null.
        tv_docname.setText(bean.getDoctorName()+"["+bean.getDoctorTitle()+"]");
        tv_hosname.setText(bean.getHospitalName());

        // The specialty is appended after a full-width colon only when it is non-empty; otherwise
        // the department name stands alone.
        if(!TextUtils.isEmpty(bean.getGoodAt())){
            tv_depart.setText(bean.getDepartmentName()+"："+bean.getGoodAt());
        }else{
            tv_depart.setText(bean.getDepartmentName());
        }

        // Price 50, for example, is shown as ¥50 followed by a "from" suffix, and a buy count of 3
        // as 3 with a people-bought suffix.
        tv_pricec.setText("¥"+bean.getPrice()+"起");
        tv_buynum.setText(bean.getBuyNum()+"人购买");

        return v;
    }

}
