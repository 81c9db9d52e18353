/*
 * Lists the charge lines of an order detail, one item_precscription row per entry, showing each
 * entry's subject and its fee converted to text.
 */
package com.alroto.bat.modules.center.adapter;

import android.content.Context;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.modules.center.bean.OrderDetailBean;

import java.util.List;

public class PriceAdapter extends CommonAdapter {

    public PriceAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_precscription);
    }

    @Override
    public void convert(ViewHolder holder, int position, Object o) {
        // Every item must be an OrderDetailBean.DataBean.DetailsBean, or this cast throws
        // ClassCastException.
        OrderDetailBean.DataBean.DetailsBean detailsBean = (OrderDetailBean.DataBean.DetailsBean) o;
        holder.setText(R.id.tv_subject, detailsBean.getSubject());
        holder.setText(R.id.tv_price,detailsBean.getFee()+"");
    }
}
