/*
 * Shows a list of news comments, one row per DataEntity from the caller's list, with user name,
 * comment text, a relative time and a head photo. getView inflates the row layout only when no
 * recycled view is passed, keeps its child views in a MyViewHolder set as the row's tag, and
 * rebinds the text and photo on every call. Head photos load through one PhotoImageLoader created
 * in the constructor and shared by all rows.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.home.Bean.NewsCommentListBean;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;

import java.util.List;

public class NewsMomentListAdapter extends BaseAdapter {
	private Context context;
	private List<NewsCommentListBean.DataEntity> dataList;
	private PhotoImageLoader imageLoader;

	/**
	 * The list is stored as given, so getCount follows its current size and callers must
	 * notifyDataSetChanged after changing it.
	 */
	public NewsMomentListAdapter(Context context, List<NewsCommentListBean.DataEntity> dataList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder vh;
		// Only new rows pay for inflation and findViewById; recycled rows take their holder from
		// the tag set below.
		if (convertView == null) {
			vh = new MyViewHolder();
			convertView = View.inflate(context, R.layout.item_news_moment, null);
			vh.tv_username = (TextView) convertView.findViewById(R.id.tv_news_moment_username);
			vh.tv_content = (TextView) convertView.findViewById(R.id.tv_news_moment_content);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_news_moment_time);
			vh.iv_head = (ImageView) convertView.findViewById(R.id.iv_news_moment_head);
			vh.comment = (TextView)convertView.findViewById( R.id.comment);
			vh.cbLike = (CheckBox)convertView.findViewById( R.id.cb_like);
			vh.layoutComment = (LinearLayout)convertView.findViewById( R.id.ll_comment);
			convertView.setTag(vh);
		} else {
			vh = (MyViewHolder) convertView.getTag();
		}
		NewsCommentListBean.DataEntity dataEntity = dataList.get(position);
		
		vh.tv_username.setText(dataEntity.getUserName());
		vh.tv_content.setText(dataEntity.getComment());
		// The creation time is turned into display text by XMLViewControl.computeTimeDiff2 rather
		// than shown raw.
		vh.tv_time.setText(XMLViewControl.computeTimeDiff2(dataEntity.getCreatedTime()));
		// Called on every bind, recycled rows included, so each row is pointed at its own item's
		// photo path.
		imageLoader.displayImage(dataEntity.getPhotoPath(), vh.iv_head);
		return convertView;
	}
	/**
	 * Holds the child views found once per inflated row so later binds skip the lookups.
	 */
	class MyViewHolder {
		TextView tv_username;
		TextView tv_content;
		TextView tv_time;
		ImageView iv_head;
		TextView comment;//评论数
		CheckBox cbLike;//赞的数量
		LinearLayout layoutComment;//评论区域
	}
}
