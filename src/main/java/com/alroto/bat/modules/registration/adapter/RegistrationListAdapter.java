/*
 * Binds a list of registration entries to rows and picks one of two row layouts from each entry's
 * numeric state. getItemViewType turns the state into a view type. getView uses that type to
 * inflate the right layout, keeps a Holder as the view tag, fills the shared text fields and then
 * sets the one control that matches the state. Only state 1 rows get a cancel button, and it is
 * wired to the listener given to the constructor.
 */
package com.alroto.bat.modules.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.bean.Registration;

import java.util.List;

public class RegistrationListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<Registration.DataEntity> regList;
    private Context context;
    /**
     * Attached once to each cancel button when its row is inflated. getView re-tags the button
     * with the row position on every bind, so the handler can read which entry was clicked.
     */
    private View.OnClickListener listener;
    // 挂号状态，-1表示已取消、0表示停诊、1表示成功、2表示已支付、3表示爽约、4表示取号、5表示已就诊
    private static final int CANCELEED = -1;
    private static final int SUSPEND = 0;
    private static final int SUCCESS = 1;
    private static final int PAID = 2;
    private static final int BREAK = 3;
    private static final int TAKE_NUMBER = 4;
    private static final int COMPLETE = 5;

    public RegistrationListAdapter(Context context, List<Registration.DataEntity> regList, View.OnClickListener listener) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.regList = regList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return regList.size();
    }

    @Override
    public Object getItem(int position) {
        return regList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Types 0..6 are recycled separately; -1 (cancelled) is not recycled
    @Override
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Chained comparison: state 2 gives PAID (2), state -1 gives CANCELEED (-1), and any state
        // outside -1..5, such as 9, gives type 6.
        int state = regList.get(position).getYUYUE_STATE();
        return -1 == state ? CANCELEED : (0 == state ? SUSPEND : (1 == state ? SUCCESS : (2 == state ? PAID :
                (3 == state ? BREAK : (4 == state ? TAKE_NUMBER : (5 == state ? COMPLETE : 6))))));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The type is worked out before the recycle check because Android only passes back a
        // convertView inflated for the same type. A recycled view's Holder therefore already has
        // the fields this type needs.
        int type = getItemViewType(position);
        if (convertView == null) {
            // Only SUCCESS rows get the layout with a button. Every other type, including
            // cancelled and the catch-all 6, gets the layout with a status TextView. So but_cancel
            // is null in those holders, and textview_cancel is null in SUCCESS holders.
            if (type == RegistrationListAdapter.SUCCESS) {
                convertView = layoutInflater.inflate(R.layout.registration_list_item, null);
                holder = new Holder();
                holder.txt_name = (TextView) convertView.findViewById(R.id.tv_registration_name);
                holder.txt_hospital = (TextView) convertView.findViewById(R.id.tv_registration_address);
                holder.txt_doctor = (TextView) convertView.findViewById(R.id.txt_doctor);
                holder.but_cancel = (Button) convertView.findViewById(R.id.but_cancel);
                holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                holder.txt_money = (TextView) convertView.findViewById(R.id.txt_money);
                holder.but_cancel.setOnClickListener(listener);
            } else {
                convertView = layoutInflater.inflate(R.layout.registration_list_item_false, null);
                holder = new Holder();
                holder.txt_name = (TextView) convertView.findViewById(R.id.tv_registration_name);
                holder.txt_hospital = (TextView) convertView.findViewById(R.id.tv_registration_address);
                holder.txt_doctor = (TextView) convertView.findViewById(R.id.txt_doctor);
                holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                holder.txt_money = (TextView) convertView.findViewById(R.id.txt_money);
                holder.textview_cancel = (TextView) convertView.findViewById(R.id.textview_cancel);
            }
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.txt_name.setText("就诊人：" + regList.get(position).getTRUENAME());
        holder.txt_hospital.setText("就诊医院：" + regList.get(position).getUNIT_NAME());
        holder.txt_doctor.setText("就诊医生：" + regList.get(position).getDOCTOR_NAME());
        // Concatenating with an empty string turns the visit time into text (a null would read
        // "null") before the HTML line-break tags are swapped for spaces.
        String s = ("" + regList.get(position).getVisitTime()).replace("<br />", " ");
        holder.txt_date.setText(s);
        holder.txt_money.setText("挂号费：" + regList.get(position).getGUAHAO_AMT() + "元");
        // Each case touches only the view its layout has. For example, state 2 was inflated with
        // the status layout and gets "已支付". Type 6 matches no case, so no status text is set for
        // it.
        switch (type){
            case CANCELEED:
                holder.textview_cancel.setText("已取消");
                break;
            case SUSPEND:
                holder.textview_cancel.setText("停诊");
                break;
            case SUCCESS:
                // The position is re-tagged on every bind because a recycled button may have
                // belonged to another row.
                holder.but_cancel.setTag(position);
                holder.but_cancel.setEnabled(true);
                holder.but_cancel.setText("取 消");
                break;
            case PAID:
                holder.textview_cancel.setText("已支付");
                break;
            case BREAK:
                holder.textview_cancel.setText("爽约");
                break;
            case TAKE_NUMBER:
                holder.textview_cancel.setText("取号");
                break;
            case COMPLETE:
                holder.textview_cancel.setText("已就诊");
                break;
        }
        return convertView;
    }
    /**
     * Caches a row's child views; whether but_cancel or textview_cancel is filled depends on which
     * layout was inflated.
     */
    class Holder {
        public TextView txt_name;
        public TextView txt_hospital;
        public TextView txt_doctor;
        public Button but_cancel;
        public TextView txt_date;
        public TextView txt_money;
        public TextView textview_cancel;
    }
}
