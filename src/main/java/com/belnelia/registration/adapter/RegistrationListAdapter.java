/*
 * Binds each Registration.DataEntity to a registration_list_item row listing patient, hospital,
 * doctor, visit date and time, fee, and a cancel button whose look follows the booking's
 * YUYUE_STATE. The caller's single OnClickListener is attached to every cancel button when a row
 * is created. Each bind tags the button with its row position, so the listener can tell which
 * booking was pressed. Rows are recycled through a Holder kept in the view tag.
 */
package com.belnelia.registration.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.registration.R;
import com.belnelia.registration.bean.Registration;

import java.util.List;

public class RegistrationListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private List<Registration.DataEntity> regList;
	private OnClickListener listener;
	
	public RegistrationListAdapter(Context context,List<Registration.DataEntity> list,OnClickListener listener) {
		this.layoutInflater=LayoutInflater.from(context);
		this.context=context;
		regList=list;
		this.listener = listener;
	}
	@Override
	public int getCount() {
		return regList==null?0:regList.size();
	}

	@Override
	public Object getItem(int position) {
		return regList!=null?regList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id of 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder = null;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.registration_list_item, null);
			holder = new Holder();
			holder.txt_name = (TextView)convertView.findViewById(R.id.tv_registration_name);
			holder.txt_hospital = (TextView)convertView.findViewById(R.id.tv_registration_address);
			holder.txt_doctor = (TextView)convertView.findViewById(R.id.txt_doctor);
			holder.but_cancel = (Button)convertView.findViewById(R.id.but_cancel);
			// The button's background is saved when the row is created. A recycled row that was
			// switched to the plain white cancelled look can then get its normal background back
			// when it later shows an active booking.
			holder.cancelBackground = holder.but_cancel.getBackground();
			holder.txt_date = (TextView)convertView.findViewById(R.id.txt_date);
			holder.txt_money = (TextView)convertView.findViewById(R.id.txt_money);
			// The listener is attached once per created row, not on each bind; the position tag
			// set below is what changes when the row is reused.
			holder.but_cancel.setOnClickListener(listener);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		holder.txt_name.setText("就诊人："+regList.get(position).getTRUENAME());
		holder.txt_hospital.setText("就诊医院："+regList.get(position).getUNIT_NAME());
		holder.txt_doctor.setText("就诊医生："+regList.get(position).getDOCTOR_NAME());
		// Only the part of TO_DATE before its first space is kept, and BEGIN_TIME is appended
		// after it. A value with a date part followed by a time part therefore shows the date with
		// the booking's start time.
		String[] split = regList.get(position).getTO_DATE().split(" ");
		holder.txt_date.setText(split[0]+" "+regList.get(position).getBEGIN_TIME());
		
		holder.txt_money.setText("挂号费："+regList.get(position).getGUAHAO_AMT()+"元");
		// The position tag is rewritten on every bind so a recycled button reports its current
		// row, not the row it was created for.
		holder.but_cancel.setTag(position);
		// State 1 shows an enabled cancel button, -1 shows a disabled one on white with the
		// cancelled label, and any other value hides the button. Each branch sets visibility, so a
		// recycled row does not keep an earlier state.
		if(regList.get(position).getYUYUE_STATE()==1){
			holder.but_cancel.setVisibility(View.VISIBLE);
			holder.but_cancel.setEnabled(true);//按钮可用
			holder.but_cancel.setBackgroundDrawable(holder.cancelBackground);
			holder.but_cancel.setText("取 消");
		}else if(regList.get(position).getYUYUE_STATE()==-1){
			holder.but_cancel.setVisibility(View.VISIBLE);
			holder.but_cancel.setEnabled(false);//按钮不可用
			holder.but_cancel.setBackgroundColor(0xFFFFFFFF);
			holder.but_cancel.setText("已取消");
		}else{
			holder.but_cancel.setVisibility(View.GONE);//按钮隐藏
		}
		return convertView;
	}
	
	private class Holder{
		public TextView txt_name;
		public TextView txt_hospital;
		public TextView txt_doctor;
		public TextView txt_date;
		public TextView txt_money;
		public Button but_cancel;
		public Drawable cancelBackground;
	}

}
