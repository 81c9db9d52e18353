/*
 * ListView adapter for course comments. getView inflates a row only when none is recycled and
 * caches its views in a holder stored as the row's tag. It fills in the account name and body,
 * turns the created time into a Chinese relative label such as minutes, hours or days ago, and
 * loads the avatar through PhotoImageLoader.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.study.bean.CourseCommentListBean;

import java.util.List;

public class CourseCommentListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list is held by reference, and the size is read on each getCount call. After the caller
	 * changes the list, it must call notifyDataSetChanged.
	 */
	private List<CourseCommentListBean.DataEntity> dataList;
	private PhotoImageLoader imageLoader;

	public CourseCommentListAdapter(Context context,
			List<CourseCommentListBean.DataEntity> dataList) {
		this.context = context;
		this.dataList = dataList;
		imageLoader = new PhotoImageLoader(context);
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
		// The position doubles as the row id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder vh = null;
		// Inflation and findViewById run only for new rows. Recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			vh = new MyViewHolder();
			// 引入布局文件
			convertView = View.inflate(context, R.layout.item_course_moment,
					null);
			// 获取需要用到的控件
			vh.tv_username = (TextView) convertView
					.findViewById(R.id.tv_news_moment_username);
			vh.tv_content = (TextView) convertView
					.findViewById(R.id.tv_news_moment_content);
			vh.tv_time = (TextView) convertView
					.findViewById(R.id.tv_news_moment_time);
			vh.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_news_moment_head);
			convertView.setTag(vh);
		} else {
			vh = (MyViewHolder) convertView.getTag();
		}
		// 数据展现
		CourseCommentListBean.DataEntity dataEntity = dataList.get(position);
		vh.tv_username.setText(dataEntity.getAccountName());
		vh.tv_content.setText(dataEntity.getBody());
		LogUtil.i("时间1", dataEntity.getCreatedTime());
		LogUtil.i("时间2",CommonUtils.getLongFromString(dataEntity.getCreatedTime())+"");
		LogUtil.i("时间3", CommonUtils.getDateFromString(dataEntity.getCreatedTime())+"");
		LogUtil.i("时间4", CommonUtils.getTime()+"");
		LogUtil.i("时间4", System.currentTimeMillis()+"");
		try{
			// timesim is the age in milliseconds, and i is that age in whole hours. A created time
			// in the future gives a negative value, which falls into the "刚刚" branch. A parse
			// failure shows the raw string instead.
			long timesim = System.currentTimeMillis()-CommonUtils.getLongFromString(dataEntity.getCreatedTime());
			int  i=(int) (timesim/1000/60/60);
			// 90 minutes gives 5,400,000 ms, i=1, "1小时前". 72 hours gives "3天前". From 360 hours (15
			// days) on, fixed labels apply, up to "1年前" at 8640 hours or more.
			if (timesim < 1000* 60)
				vh.tv_time.setText("刚刚");
			else if (timesim >= 1000*60 && timesim<60*1000*60)
				vh.tv_time.setText((int)(timesim/(60*1000))+"分钟前");
			else if (i<24)
				vh.tv_time.setText(i+"小时前");
			else if (i>=24 && i<360)
				vh.tv_time.setText(i/24+"天前");
			else if (i>=360 && i<720)
				vh.tv_time.setText("半个月前");
			else if (i>=720 && i<1440)
				vh.tv_time.setText("一个月前");
			else if (i>=1440 && i<2160)
				vh.tv_time.setText("2个月前");
			else if (i>=2160 && i<4320)
				vh.tv_time.setText("3个月前");
			else if (i>=4320 && i<8640)
				vh.tv_time.setText("半年前");
			else if (i>=8640)
				vh.tv_time.setText("1年前");
		}catch (Exception e){
			vh.tv_time.setText(dataEntity.getCreatedTime());
		}
		// The avatar is loaded on every bind, so a recycled row gets the current item's photo.
		imageLoader.displayImage(dataEntity.getPhotoPath(), vh.iv_head);
		return convertView;
	}
	class MyViewHolder {
		TextView tv_username;
		TextView tv_time;
		TextView tv_content;

		ImageView iv_head;
	}
}
