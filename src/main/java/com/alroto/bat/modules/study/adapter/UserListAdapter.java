/*
 * Shows a list of UserBean records as rows built with data binding. Each row gets the shared
 * UserItemListener once, when it is inflated. The current record is bound as the item on every
 * call. Recycled rows reuse their binding, which is kept in a DataBindingHolder stored on the row
 * view under a tag key. Photos load through one PhotoImageLoader that the constructor creates from
 * its context.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alroto.bat.BR;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.databinding.ItemUserListBinding;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.listener_interface.UserItemListener;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
	private UserItemListener listener;
	private List<UserBean> dataList;
	/**
	 * One loader shared by every row, created once in the constructor.
	 */
	private PhotoImageLoader photoImageLoader;

	public UserListAdapter(Context context, List<UserBean> dataList, UserItemListener listener) {
		this.dataList = dataList;
		this.listener = listener;
		photoImageLoader = new PhotoImageLoader(context);
	}

	@Override
	public int getCount() {
		// There is no null check, so the list passed to the constructor must not be null.
		return dataList.size();
	}

	@Override
	public UserBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids follow the position and do not stay with a record
		// when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DataBindingHolder viewHolder;
		if (convertView == null) {
			ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_list, parent, false);
			// The listener is the same for every row, so it is set only here at inflation, while
			// the item below is set on each bind.
			viewDataBinding.setVariable(BR.listener, listener);
			viewHolder = new DataBindingHolder(viewDataBinding.getRoot());
			viewHolder.setViewDataBinding(viewDataBinding);
			convertView = viewDataBinding.getRoot();
			// The holder is stored under a key, and the else branch reads it back with the same
			// key.
			convertView.setTag(R.id.ViewHolder_Tag , viewHolder);
		}else {
			viewHolder = (DataBindingHolder) convertView.getTag(R.id.ViewHolder_Tag);
		}
		final UserBean userData = getItem(position);
		viewHolder.getViewDataBinding().setVariable(BR.item, userData);
		// An absolute URL is used as it is, while anything else is taken as server-relative: a
		// path "img/a.jpg" becomes SERVER_URL + "img/a.jpg". A null photoPath throws here.
		if (userData.photoPath.startsWith("http")) {
			photoImageLoader.displayImage(userData.photoPath, ((ItemUserListBinding)viewHolder.getViewDataBinding()).ivPhoto);
		} else {
			photoImageLoader.displayImage(BaseConstants.SERVER_URL + userData.photoPath, ((ItemUserListBinding)viewHolder.getViewDataBinding()).ivPhoto);
		}
		return convertView;
	}
}
