/*
 * Lists moments in the refresh/load-more list, each row built from the moment layout. The base
 * adapter gets a single row type from getOtherViewType. onCreateOtherViewHolder inflates the row
 * and binds the moment listener once. onBindOtherViewHolder binds the bean and passes the rest of
 * the row's setup to GroupAdapterDataBinder. One delete dialog is shared by all rows; when its
 * delete button is pressed, OnClick takes the comment id from the dialog and passes it to the
 * moment listener.
 */
package com.alroto.bat.modules.group.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.databinding.ItemMomentBinding;
import com.alroto.bat.modules.group.groupUtil.GroupAdapterDataBinder;
import com.alroto.bat.modules.group.listener_interface.MomentItemListener;
import com.alroto.bat.modules.group.model.MomentBean;
import com.alroto.bat.views.DeleteOptionDialogFragment;
import com.alroto.bat.views.refreshloadview.DataBindingHolder;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreView;
import com.alroto.bat.views.refreshloadview.RefreshLoadMoreViewAdapter;

import java.util.List;

public class MomentListAdapter extends RefreshLoadMoreViewAdapter implements DeleteOptionDialogFragment.OnDeleteClickListener {
    private Context context;
    private MomentItemListener momentItemListener;

    private PhotoImageLoader photoImageLoader;
    private ThumbnailImageLoader thumbnailImageLoader;
    /**
     * One dialog for every row, with this adapter registered as its delete listener in the
     * constructor.
     */
    private DeleteOptionDialogFragment deleteDialogFragment;

    private FragmentManager fragmentManager;
    private final int VIEW = 1;

    public MomentListAdapter(Context context, RefreshLoadMoreView refreshLoadMoreView, List<Object> dataList, FragmentManager fragmentManager,
                             MomentItemListener momentItemListener) {
        super(context, refreshLoadMoreView, dataList);
        this.context = context;
        this.momentItemListener = momentItemListener;
        this.fragmentManager = fragmentManager;
        photoImageLoader = new PhotoImageLoader(context);
        // This loader is built with R.mipmap.default_pic as a second argument, unlike the
        // one-argument loader in GroupDetailAdapter.
        thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic);
        deleteDialogFragment = new DeleteOptionDialogFragment();
        deleteDialogFragment.setOnDeleteClickListener(this);
    }

    @Override
    public int getOtherViewType(int position) {
        return VIEW;
    }

    @Override
    public DataBindingHolder onCreateOtherViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding itemGroupListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_moment, parent, false);
        // The moment listener is the same for every row, so it is bound once here rather than on
        // each bind.
        itemGroupListBinding.setVariable(31, momentItemListener);
        DataBindingHolder viewHolder = new DataBindingHolder(itemGroupListBinding.getRoot());
        viewHolder.setViewDataBinding(itemGroupListBinding);
        return viewHolder;
    }

    @Override
    public void onBindOtherViewHolder(DataBindingHolder holder, Object itemData, int position) {
        // Every item is cast to MomentBean, so the data list may hold only moments; anything else
        // throws ClassCastException.
        MomentBean bean = (MomentBean) itemData;
        holder.getViewDataBinding().setVariable(18, bean);
        GroupAdapterDataBinder.bindMoment(bean, holder, momentItemListener);
        ItemMomentBinding itemMomentBinding = (ItemMomentBinding) holder.getViewDataBinding();
        // The content text is also written straight to tvContent, besides being reachable through
        // the bound bean.
        itemMomentBinding.tvContent.setText(bean.content);
        // Both loaders are passed so GroupAdapterDataBinder can choose which one each image in the
        // row uses.
        GroupAdapterDataBinder.loadMomentImage(bean, holder, thumbnailImageLoader, photoImageLoader);
        GroupAdapterDataBinder.createComment(context, bean, holder, deleteDialogFragment, fragmentManager);
    }

    @Override
    public void OnClick() {
        // If the tag is missing or not an integer, the exception is caught before dismiss runs, so
        // the dialog stays open and deleteComment is not called.
        try {
            // The tag text is parsed as the comment id, so a tag of "42" gives id 42. The dialog
            // is closed before the listener is called.
            int id = Integer.parseInt(deleteDialogFragment.v.getTag().toString());
            deleteDialogFragment.dismiss();
            momentItemListener.deleteComment(id);
        } catch (Exception e) {

        }
    }
}
