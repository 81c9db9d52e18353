/*
 * Lists the time slots of a Detl schedule as single text rows. Each row shows the date string
 * given to the constructor, followed by that slot's begin and end times. getItem returns the typed
 * entry so getView can read the times directly.
 */
package com.belnelia.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnelia.registration.R;
import com.belnelia.registration.bean.Detl;

import java.util.List;

public class SchDetlAdapter extends BaseAdapter{
	private List<Detl.DataEntity> mList;
	private String dateString;

	public SchDetlAdapter(Context pContext, List<Detl.DataEntity> pList, String dateString) {
		mContext = pContext;
		mList = pList;
		this.dateString = dateString;
	}

	private Context mContext;
	@Override
	public int getCount() {
		// The list is used as given and must be non-null.
		return mList.size();
	}

	@Override
	public Detl.DataEntity getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is not reused, so no state carries
		// over between rows.
		View view = View.inflate(mContext, R.layout.item_popuwindown_search, null);
		if (view != null) {
			TextView textView = (TextView) view.findViewById(R.id.tv);
			textView.setText(dateString + " " + getItem(position).getBEGIN_TIME() + "—" + getItem(position).getEND_TIME());
		}

		return view;
	}

}
