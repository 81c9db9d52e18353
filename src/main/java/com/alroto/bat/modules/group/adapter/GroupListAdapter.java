/*
 * Lists groups in the refresh/load-more list, one row per group, reusing the group detail header
 * layout for every row. The base adapter gets the single row type from getOtherViewType.
 * onCreateOtherViewHolder inflates the row and binds the shared group listener once.
 * onBindOtherViewHolder binds the bean and starts loading the group's icon from the server.
 */
package com.alroto.bat.modules.group.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alroto.bat.modules.group.GroupConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.databinding.ItemGroupDetailBinding;
import com.alroto.bat.modules.group.listener_interface.GroupDetailItemListener;
import com.alroto.bat.modules.group.model.GroupDetailBean;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;

import java.util.List;

public class GroupListAdapter extends RefreshLoadMoreViewAdapter {
    private ThumbnailImageLoader thumbnailImageLoader;

    private GroupDetailItemListener groupDetailItemListener;
    /**
     * The only row type this adapter reports; getOtherViewType returns it for every position.
     */
    private final int VIEW = 1;

    public GroupListAdapter(Context context, RefreshLoadMoreView refreshLoadMoreView, List<Object> dataList, GroupDetailItemListener groupDetailItemListener) {
        super(context, refreshLoadMoreView, dataList);
        this.groupDetailItemListener = groupDetailItemListener;
        thumbnailImageLoader = new ThumbnailImageLoader(context);
    }

    @Override
    public int getOtherViewType(int position) {
        return VIEW;
    }

    @Override
    public DataBindingHolder onCreateOtherViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemGroupListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_group_detail, parent, false);
        // The listener goes through binding id 12, the same id GroupDetailAdapter uses for this
        // layout, and it is set once per created row because every row shares it.
        itemGroupListBinding.setVariable(12, groupDetailItemListener);
        DataBindingHolder viewHolder = new DataBindingHolder(itemGroupListBinding.getRoot());
        viewHolder.setViewDataBinding(itemGroupListBinding);
        return viewHolder;
    }

    @Override
    public void onBindOtherViewHolder(DataBindingHolder holder, Object itemData, int position) {
        // Every item that reaches this method is cast to GroupDetailBean, so any other class in
        // the data list throws ClassCastException here.
        GroupDetailBean bean = (GroupDetailBean) itemData;
        holder.getViewDataBinding().setVariable(18, bean);
        // The icon path is joined to the server base URL from GroupConstants before loading.
        thumbnailImageLoader.displayImage(GroupConstants.SERVER_URL + bean.groupIcon, ((ItemGroupDetailBinding) holder.getViewDataBinding()).ivGroup);

    }
}
