/*
 * Binds a list of diagnosis request entries to list-view rows, one row per entry in the list
 * handed to the constructor. The adapter holds that list by reference, so its count and rows
 * follow whatever the caller later puts in it once the view is told to refresh. Each getView call
 * builds a fresh row from the item_diagnosis layout and fills it with the request time, patient
 * photo, name, gender, age and a consult-status button.
 */
package com.alroto.bat.modules.docoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.docoffice.bean.DiagnosisBean;

import java.util.List;

public class DiagnosisAdapter extends BaseAdapter{

    private Context context;
    private List<DiagnosisBean.DataBean> dataList;
    private ThumbnailImageLoader circularImageLoader;
    public DiagnosisAdapter(Context context,List<DiagnosisBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;

        // Created once and shared by every row, with default_pic passed as the loader's default
        // image.
        circularImageLoader = new ThumbnailImageLoader(context,
                R.mipmap.default_pic, -1);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing set on an
        // earlier row carries over.
        View v = LayoutInflater.from(context).inflate(R.layout.item_diagnosis,null);
        TextView tv_create_time =  (TextView) v.findViewById(R.id.tv_create_time);
        ImageView iv_head =  (ImageView) v.findViewById(R.id.iv_head);
        TextView tv_name =  (TextView) v.findViewById(R.id.tv_name);
        TextView tv_sex =  (TextView) v.findViewById(R.id.tv_sex);
        TextView tv_age =  (TextView) v.findViewById(R.id.tv_age);
        Button button =  (Button) v.findViewById(R.id.button);
        DiagnosisBean.DataBean item = dataList.get(position);
        tv_create_time.setText("请求时间:"+item.getCreatedTime());
        circularImageLoader.displayImage(item.getPhotoPath(),iv_head);
        tv_name.setText(item.getPatientName());
        // Only gender 1 is shown as male; any other value, including 0 or an unknown code, is
        // shown as female.
        tv_sex.setText(item.getGender()==1?"男":"女");
        tv_age.setText(item.getAge()+"岁");
        // Status 2 shows as already consulted with its own background, 1 shows as in consultation,
        // and every other value, e.g. 0, falls to not consulted; the last two share the yzx
        // background.
        if(item.getConsultStatus()==2){//是否进行过咨询
            button.setText("已咨询");
            button.setBackgroundResource(R.drawable.tuwen_selector_tuikuan_false);
        }else if (item.getConsultStatus()==1){
            button.setText("咨询中");
            button.setBackgroundResource(R.drawable.tuwen_selector_yzx);

        }else {
            button.setText("未咨询");
            button.setBackgroundResource(R.drawable.tuwen_selector_yzx);
        }
        return v;
    }

}
