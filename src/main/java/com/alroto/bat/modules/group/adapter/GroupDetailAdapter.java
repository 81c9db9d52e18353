/*
 * Renders a group's detail page as one list on top of the refresh/load-more base adapter: a group
 * header first, a member strip next, then moments. The base adapter asks getOtherViewType for each
 * row's kind. onCreateOtherViewHolder then inflates the matching layout and binds that kind's
 * listener once. onBindOtherViewHolder fills in the data, checking both the item's class and its
 * position. Moment rows hand most of their setup to GroupAdapterDataBinder along with one shared
 * delete dialog. When that dialog's delete button is pressed, OnClick reads the comment id from
 * the dialog and reports it to the moment listener.
 */
package com.alroto.bat.modules.group.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alroto.bat.modules.group.GroupConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.databinding.ItemGroupDetailBinding;
import com.alroto.bat.databinding.ItemMomentBinding;
import com.alroto.bat.modules.group.groupUtil.GroupAdapterDataBinder;
import com.alroto.bat.modules.group.listener_interface.GroupDetailItemListener;
import com.alroto.bat.modules.group.listener_interface.MemberItemListener;
import com.alroto.bat.modules.group.listener_interface.MomentItemListener;
import com.alroto.bat.modules.group.model.GroupDetailBean;
import com.alroto.bat.modules.group.model.GroupDetailMembersBean;
import com.alroto.bat.modules.group.model.MomentBean;
import com.alroto.bat.views.DeleteOptionDialogFragment;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;

import java.util.List;

public class GroupDetailAdapter extends RefreshLoadMoreViewAdapter implements DeleteOptionDialogFragment.OnDeleteClickListener {
    private Context context;
    private MemberItemListener memberItemListener;
    private MomentItemListener momentItemListener;
    private GroupDetailItemListener groupDetailItemListener;

    private PhotoImageLoader photoImageLoader;
    private ThumbnailImageLoader thumbnailImageLoader;
    /**
     * A single dialog serves every moment row: createComment receives it for each bound row, and
     * this adapter is its delete listener.
     */
    private DeleteOptionDialogFragment deleteDialogFragment;

    private FragmentManager fragmentManager;
    /**
     * Type codes for this adapter's own rows, handed to the base adapter through getOtherViewType.
     */
    private final int VIEW = 1, VIEW_HEAD_DETAIL = 2, VIEW_HEAD_MEMBERS = 3;

    public GroupDetailAdapter(Context context, RefreshLoadMoreView refreshLoadMoreView, List<Object> dataList, FragmentManager fragmentManager,
                              MemberItemListener memberItemListener, MomentItemListener momentItemListener,
                              GroupDetailItemListener groupDetailItemListener) {
        super(context, refreshLoadMoreView, dataList);
        this.context = context;
        this.memberItemListener = memberItemListener;
        this.momentItemListener = momentItemListener;
        this.groupDetailItemListener = groupDetailItemListener;
        photoImageLoader = new PhotoImageLoader(context);
        thumbnailImageLoader = new ThumbnailImageLoader(context);
        this.fragmentManager = fragmentManager;
        // Registered with this adapter so that OnClick runs when the dialog's delete button is
        // pressed.
        deleteDialogFragment = new DeleteOptionDialogFragment();
        deleteDialogFragment.setOnDeleteClickListener(this);
    }

    @Override
    public int getOtherViewType(int position) {
        // Row kinds are fixed by position: 0 is the group header, 1 the member strip, and 2 onward
        // are moments, so the data list must hold its beans in that order.
        if (position == 0)
            return VIEW_HEAD_DETAIL;
        else if (position == 1)
            return VIEW_HEAD_MEMBERS;
        else
            return VIEW;
    }

    @Override
    public DataBindingHolder onCreateOtherViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEAD_DETAIL) {
            ViewDataBinding itemGroupListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_group_detail, parent, false);
            // setVariable takes a binding variable id, so each number used here must match an id
            // generated for that layout's variables, or the call sets nothing.
            itemGroupListBinding.setVariable(12, groupDetailItemListener);
            DataBindingHolder viewHolder = new DataBindingHolder(itemGroupListBinding.getRoot());
            viewHolder.setViewDataBinding(itemGroupListBinding);
            return viewHolder;
        } else if (viewType == VIEW_HEAD_MEMBERS) {
            ViewDataBinding itemGroupListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_group_members, parent, false);
            itemGroupListBinding.setVariable(29, memberItemListener);
            DataBindingHolder viewHolder = new DataBindingHolder(itemGroupListBinding.getRoot());
            viewHolder.setViewDataBinding(itemGroupListBinding);
            return viewHolder;
        } else {
            ViewDataBinding itemGroupListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_moment, parent, false);
            itemGroupListBinding.setVariable(31, momentItemListener);
            DataBindingHolder viewHolder = new DataBindingHolder(itemGroupListBinding.getRoot());
            viewHolder.setViewDataBinding(itemGroupListBinding);
            return viewHolder;
        }
    }

    @Override
    public void onBindOtherViewHolder(DataBindingHolder holder, Object itemData, int position) {
        // Class and position are both checked, so an item that fits none of the three branches is
        // not bound at all.
        if (itemData instanceof GroupDetailBean && position == 0) {
            GroupDetailBean bean = (GroupDetailBean) itemData;
            holder.getViewDataBinding().setVariable(18, bean);
            // The group icon path is joined to GroupConstants.SERVER_URL to form the full image
            // address.
            thumbnailImageLoader.displayImage(GroupConstants.SERVER_URL + bean.groupIcon, ((ItemGroupDetailBinding) holder.getViewDataBinding()).ivGroup);
        } else if (itemData instanceof GroupDetailMembersBean && position == 1) {
            GroupDetailMembersBean bean = (GroupDetailMembersBean) itemData;
            holder.getViewDataBinding().setVariable(18, bean);
            GroupAdapterDataBinder.loadMembersPhoto(bean, holder, photoImageLoader);
        } else if (itemData instanceof MomentBean) {
            MomentBean bean = (MomentBean) itemData;
            holder.getViewDataBinding().setVariable(18, bean);
            GroupAdapterDataBinder.bindMoment(bean, holder, momentItemListener);
            ItemMomentBinding itemMomentBinding = (ItemMomentBinding) holder.getViewDataBinding();
            itemMomentBinding.tvContent.setText(bean.content);
            GroupAdapterDataBinder.loadMomentImage(bean, holder, thumbnailImageLoader, photoImageLoader);
            // The shared delete dialog and the fragment manager are passed on here; OnClick below
            // is what runs once that dialog's delete button is pressed.
            GroupAdapterDataBinder.createComment(context, bean, holder, deleteDialogFragment, fragmentManager);
        }
    }

    @Override
    public void OnClick() {
        // If reading or parsing the tag throws, the exception is caught before dismiss runs, so
        // the dialog stays open and deleteComment is not called.
        try {
            // The comment id is the text of the tag on the dialog's view v, so a tag of "42" gives
            // id 42. The dialog is dismissed before the listener is told.
            int id = Integer.parseInt(deleteDialogFragment.v.getTag().toString());
            deleteDialogFragment.dismiss();
            momentItemListener.deleteComment(id);
        } catch (Exception e) {

        }
    }
}
