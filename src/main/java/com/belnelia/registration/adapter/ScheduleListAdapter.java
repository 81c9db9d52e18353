/*
 * Binds Schedule.DataEntity items to item_schedule rows showing the date with a morning or
 * afternoon label, the remaining count and the fee. When no slots remain, it swaps the booking
 * button for a stopped one. getCount and getItem accept a null list and return 0 and null.
 */
package com.belnelia.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belnelia.registration.R;
import com.belnelia.registration.bean.Schedule;

import java.util.List;

public class ScheduleListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private List<Schedule.DataEntity> scheduleList;
	
	public ScheduleListAdapter(Context context,List<Schedule.DataEntity> list) {
		this.layoutInflater=LayoutInflater.from(context);
		this.context=context;
		scheduleList=list;
	}
	
	@Override
	public int getCount() {
		return scheduleList==null?0:scheduleList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return scheduleList!=null?scheduleList.get(arg0):null;
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports the same id of 0.
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup parent) {
		// Each call inflates a new row, so the button visibility set below starts from the
		// layout's defaults and never needs resetting for rows that still have slots.
		View view = layoutInflater.inflate(R.layout.item_schedule, null);
		AreaHolder holder = new AreaHolder(view);
		String am = "上午";
		// Only the exact value "am" keeps the morning label; every other TIME_TYPE gets the
		// afternoon label.
		if(!scheduleList.get(arg0).getTIME_TYPE().equals("am")){
			am = "下午";
		}
		holder.txt_date.setText(scheduleList.get(arg0).getTO_DATE()+am);
		holder.txt_number.setText("剩余："+scheduleList.get(arg0).getLEFT_NUM());
		holder.txt_money.setText("￥"+scheduleList.get(arg0).getGUAHAO_AMT());
		
		//号源没有时显示停止挂号
		if(scheduleList.get(arg0).getLEFT_NUM()<1){
			// Both zero and negative counts reach this branch, since the test is below 1.
			holder.btn_have.setVisibility(View.GONE);
			holder.btn_over.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

	private class AreaHolder{
		public TextView txt_date;
		public TextView txt_number;
		public TextView txt_money;
		public Button btn_have;
		public Button btn_over;
		public AreaHolder(View view){
			txt_date = (TextView)view.findViewById(R.id.txt_date);
			txt_number = (TextView)view.findViewById(R.id.txt_number);
			txt_money = (TextView)view.findViewById(R.id.txt_money);
			btn_have = (Button)view.findViewById(R.id.btn_have);
			btn_over = (Button)view.findViewById(R.id.btn_over);
		}
	}
}
