/*
 * Binds a list of CategoryList entries to rows of the area_item layout, showing each entry's area
 * name in one TextView. getCount and getItem accept a null list and return 0 and null, while
 * getView reads the list directly.
 */
package com.alroto.bat.modules.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.bean.CategoryList;

import java.util.List;

public class AppointAreaAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private List<CategoryList> areaList;
	
	public AppointAreaAdapter(Context context, List<CategoryList> areaList){
		this.layoutInflater=LayoutInflater.from(context);
		this.context=context;
		this.areaList=areaList;
	}
	
	@Override
	public int getCount() {
		return areaList==null?0:areaList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return areaList!=null?areaList.get(arg0):null;
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports the same id of 0.
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		
		// A new row is inflated on every call and convertView is not reused, so AreaHolder finds
		// the text view once for each new row and is never kept in a tag.
		View view = layoutInflater.inflate(R.layout.area_item, null);
		AreaHolder holder = new AreaHolder(view);
		holder.area_name.setText(areaList.get(arg0).getAREA_NAME());
		return view;
	}
	
	private class AreaHolder {
		public TextView area_name;
		public AreaHolder(View view) {
			area_name = (TextView) view.findViewById(R.id.area_name);
		}		
	}

}
