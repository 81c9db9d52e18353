/*
 * Turns the menu entries of a FoodListBean into list rows. It uses the same item_food_list layout
 * as FoodDetailListAdapter but reads the MenuName, HeatQty and PictureURL fields instead. Each row
 * is inflated in getView, and its image is handed to one ThumbnailImageLoader that all rows share.
 */
package com.alroto.bat.modules.health3s.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.health3s.bean.FoodListBean;

import java.util.List;

public class FoodListAdapter extends BaseAdapter {
	private List<FoodListBean.DataEntity> dataList;
	private Context context;
	private ThumbnailImageLoader thumbnailImageLoader;

	public FoodListAdapter(Context context, List<FoodListBean.DataEntity> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
		thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.avatar_doctor_def,1);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the widget never asks getItem or getView to index
		// into it.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position is returned as the id, so an id follows the row slot, not the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_food_list, null);

		ImageView iv_foodlist_image = (ImageView) v.findViewById(R.id.iv_foodlist_image);
		TextView tv_foodlist_name = (TextView) v.findViewById(R.id.tv_foodlist_name);
		TextView tv_foodlist_calory = (TextView) v.findViewById(R.id.tv_foodlist_calory);
		FoodListBean.DataEntity bean = dataList.get(position);
		thumbnailImageLoader.displayImage(bean.getPictureURL(), iv_foodlist_image);
		tv_foodlist_name.setText(bean.getMenuName());
		// HeatQty is shown exactly as received, with the unit suffix appended and no numeric
		// formatting.
		tv_foodlist_calory.setText(bean.getHeatQty() + "卡路里");
		return v;
	}

}
