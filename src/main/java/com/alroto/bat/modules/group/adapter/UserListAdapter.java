/*
 * Lists users from UserBean items in the refresh/load-more list, each row using the user list
 * layout with a photo loaded from the server. getOtherViewType gives the base adapter one row
 * type. onCreateOtherViewHolder inflates the row and binds the shared listener once, and
 * onBindOtherViewHolder binds the bean and starts the photo load. Its code matches
 * MyDoctorListAdapter statement for statement.
 */
package com.alroto.bat.modules.group.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alroto.bat.modules.group.GroupConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.databinding.ItemUserListBinding;
import com.alroto.bat.modules.group.listener_interface.UserItemListener;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;

import java.util.List;

public class UserListAdapter extends RefreshLoadMoreViewAdapter {
    private PhotoImageLoader photoImageLoader;

    private UserItemListener listener;
    /**
     * The only row type, returned for every position.
     */
    private final int VIEW = 1;

    public UserListAdapter(Context context, RefreshLoadMoreView refreshLoadMoreView, List<Object> dataList, UserItemListener listener) {
        super(context, refreshLoadMoreView, dataList);
        this.listener = listener;
        photoImageLoader = new PhotoImageLoader(context);
    }

    @Override
    public int getOtherViewType(int position) {
        return VIEW;
    }

    @Override
    public DataBindingHolder onCreateOtherViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemUserListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_user_list, parent, false);
        // The listener is the same for every row, so it is bound at creation and kept by recycled
        // holders.
        itemUserListBinding.setVariable(com.alroto.bat.BR.listener, listener);
        DataBindingHolder viewHolder = new DataBindingHolder(itemUserListBinding.getRoot());
        viewHolder.setViewDataBinding(itemUserListBinding);
        return viewHolder;
    }

    @Override
    public void onBindOtherViewHolder(DataBindingHolder holder, Object itemData, int position) {
        // Every item is cast to UserBean, so the data list may hold only users; any other class
        // throws ClassCastException.
        UserBean bean = (UserBean) itemData;
        holder.getViewDataBinding().setVariable(com.alroto.bat.BR.item, bean);
        // The stored photoPath is joined to the server base URL from GroupConstants to form the
        // image address.
        photoImageLoader.displayImage(GroupConstants.SERVER_URL + bean.photoPath,
                ((ItemUserListBinding) holder.getViewDataBinding()).ivPhoto);

    }
}
