/*
 * Feeds a list widget with rows built from FoodDetailListBean.DataEntity items. Each row comes
 * from the item_food_list layout and shows three things from its entry: the image, loaded through
 * one shared ThumbnailImageLoader; the food name; and the calorie text with a fixed unit suffix.
 * The list passed to the constructor is kept by reference, not copied, so changes to it appear
 * once the adapter is told its data changed.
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
import com.alroto.bat.modules.health3s.bean.FoodDetailListBean;

import java.util.List;

public class FoodDetailListAdapter extends BaseAdapter{
	private List<FoodDetailListBean.DataEntity> dataList;
	private Context context;
	/**
	 * One loader per adapter, built in the constructor and reused for every row's image.
	 */
	private ThumbnailImageLoader thumbnailImageLoader;

	public FoodDetailListAdapter(Context context, List<FoodDetailListBean.DataEntity> dataList) {
		super();
		this.context = context;
		this.dataList = dataList;
		thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.avatar_doctor_def,1);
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
		// The row index doubles as the id, so an id follows the position rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on each call, looks up its three views by id, then fills them from
		// the entry at position.
		View v = LayoutInflater.from(context).inflate(R.layout.item_food_list, null);

		ImageView iv_foodlist_image = (ImageView) v.findViewById(R.id.iv_foodlist_image);
		TextView tv_foodlist_name = (TextView) v.findViewById(R.id.tv_foodlist_name);
		TextView tv_foodlist_calory = (TextView) v.findViewById(R.id.tv_foodlist_calory);
		FoodDetailListBean.DataEntity bean = dataList.get(position);
		thumbnailImageLoader.displayImage(bean.getImageUrl(), iv_foodlist_image);
		tv_foodlist_name.setText(bean.getFoodName());
		// A null calorie string would appear as the text null followed by the suffix, because of
		// Java string concatenation.
		tv_foodlist_calory.setText(bean.getCalories() + "卡路里");
		return v;
	}

}
