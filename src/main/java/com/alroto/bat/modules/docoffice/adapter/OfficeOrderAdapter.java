/*
 * List adapter for a doctor's orders. Each row shows the patient's real name, the service name
 * with its length in months, and the time the order was created; item_office_order is inflated
 * only when no recycled row is supplied.
 */
package com.alroto.bat.modules.docoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.docoffice.bean.OfficeOrderBean;

import java.util.List;

/**
 * 医生工作室的订单列表：患者、服务、服务时长、下单时间
 */
public class OfficeOrderAdapter extends BaseAdapter {

    private Context context;
    private List<OfficeOrderBean.DataBean> list;

    public OfficeOrderAdapter(Context context, List<OfficeOrderBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false takes the layout params from the parent
            // without adding the row to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_office_order, parent, false);
        }
        // The service line joins the name and the month count with two spaces, so a name Checkup
        // with 3 shows as "Checkup  3个月".
        OfficeOrderBean.DataBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_name)).setText(item.getTrueName());
        ((TextView) convertView.findViewById(R.id.tv_order_service))
                .setText(item.getOrderServerName() + "  " + item.getOrderServerTime() + "个月");
        ((TextView) convertView.findViewById(R.id.tv_order_time)).setText(item.getCreatedTime());
        return convertView;
    }
}
