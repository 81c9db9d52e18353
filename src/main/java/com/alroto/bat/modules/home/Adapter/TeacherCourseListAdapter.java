/*
 * Lists a teacher's courses in two row layouts chosen by each item's CourseType. getItemViewType
 * returns that type, and since getViewTypeCount reports three types the list view hands getView
 * recycled rows of the same type only, so the ViewHolder read from the tag matches the layout that
 * type inflated. Type 1 rows show a large poster, description, time and teacher photo; type 2 rows
 * also show a title and author. Two ThumbnailImageLoader instances split the images: the big one
 * only for type 1 posters, the other for type 2 posters and every teacher photo.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.home.Bean.TeacherCourseListBean;

import java.util.List;

public class TeacherCourseListAdapter extends BaseAdapter{

	private Context mContext;
	private List<TeacherCourseListBean.DataBean> mDataList;
	private ThumbnailImageLoader mImageLoader;
	private ThumbnailImageLoader mBigImageLoader;

	public TeacherCourseListAdapter(Context context,List<TeacherCourseListBean.DataBean> list){
		mContext = context;
		mDataList = list;
		// Built with an extra -1 argument, unlike mBigImageLoader; both fall back to the same
		// default picture.
		mImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic,-1);
		mBigImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic);
	}

	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter shows no rows until a list is supplied.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public TeacherCourseListBean.DataBean getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// CourseType is returned as the view type unchanged, so it must lie in 0 to 2 to fit the
		// three types reported by getViewTypeCount.
		return mDataList.get(position).CourseType;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final TeacherCourseListBean.DataBean dataBean = mDataList.get(position);
		// The type is read first because it picks both the layout to inflate and the fields to
		// bind below.
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
			switch (type) {
			// The type 1 layout has no title or author views, so those holder fields stay null for
			// these rows and the type 1 binding never touches them.
			case 1:
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_video_course_list, null);
				holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
				
				holder.iv_album_image = (ImageView) convertView
						.findViewById(R.id.iv_zhuanji_image);
				
				holder.tv_time_top = (TextView) convertView
						.findViewById(R.id.tv_time_top);

				holder.tv_album_desc = (TextView) convertView
						.findViewById(R.id.tv_zhuanji_desc);
				break;
			case 2:
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_course_list_teacher, null);

				holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);

				holder.iv_album_image = (ImageView) convertView
						.findViewById(R.id.iv_zhuanji_image);
				
				holder.tv_time_top = (TextView) convertView
						.findViewById(R.id.tv_time_top);

				holder.tv_album_desc = (TextView) convertView
						.findViewById(R.id.tv_zhuanji_desc);

				holder.tv_album_title = (TextView) convertView
						.findViewById(R.id.tv_zhuanji_title);
				
				holder.tv_album_author = (TextView) convertView
						.findViewById(R.id.tv_author);
				break;
			default:
				break;
			}
			// The holder is tagged on the row so a recycled row of the same type skips every
			// findViewById above.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		switch (type) {
		case 1:
			// Only type 1 posters use the loader built without the extra argument.
			mBigImageLoader.displayImage(dataBean.Poster, holder.iv_album_image);
			// Description is wrapped in angle brackets inside a fixed sentence, so a Description
			// of Yoga appears as <Yoga> within that text.
			holder.tv_album_desc.setText("分享专辑：我的最新专辑<" + dataBean.Description + ">发布了，快来抢先听啦！");
			holder.tv_time_top.setText(dataBean.AuditTime);
			mImageLoader.displayImage(dataBean.TeacherPhotoUrl, holder.iv_head);
			break;
		case 2:
			// Type 2 posters use the same loader as teacher photos.
			mImageLoader.displayImage(dataBean.Poster, holder.iv_album_image);
			holder.tv_album_desc.setText("分享专辑：我的最新专辑<" + dataBean.Description + ">发布了，快来抢先听啦！");
			holder.tv_album_title.setText("新专辑<" + dataBean.Topic + ">");
			holder.tv_album_author.setText(dataBean.TeacherName);
			holder.tv_time_top.setText(dataBean.AuditTime);
			mImageLoader.displayImage(dataBean.TeacherPhotoUrl, holder.iv_head);
			break;
		default:
			break;
		}
		
		return convertView;
	}
	
	
	 public class ViewHolder {
		private ImageView iv_album_image;
		private TextView tv_album_desc;
		private TextView tv_album_title;
		private ImageView iv_head;
		private TextView tv_album_author;
		private TextView tv_time_top;
	}

}
