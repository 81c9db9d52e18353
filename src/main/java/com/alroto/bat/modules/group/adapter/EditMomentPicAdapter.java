/*
 * Shows the pictures picked for a moment being edited as a list of thumbnail rows, each filled
 * through data binding. The caller's path list is used directly, so it decides both how many rows
 * there are and what each row shows. An empty string in that list marks the slot for adding a
 * picture. The delete and click listeners given to the constructor are shared by every row and
 * bound once when a row is created.
 */
package com.alroto.bat.modules.group.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.databinding.ItemEditMomentPicBinding;
import com.alroto.bat.modules.group.viewholder.RecyclerDataBindingHolder;

import java.util.List;

public class EditMomentPicAdapter extends RecyclerView.Adapter<RecyclerDataBindingHolder> {
    /**
     * The same list object the caller passed in, so the caller must notify this adapter after
     * changing it.
     */
    private List<String> picList;

    private View.OnClickListener deletePicListener;
    private View.OnClickListener picClickListener;

    private ThumbnailImageLoader thumbnailImageLoader;

    public EditMomentPicAdapter(Context context, List<String> picList, View.OnClickListener deletePicListener,
                                View.OnClickListener picClickListener) {
        this.picList = picList;
        this.deletePicListener = deletePicListener;
        this.picClickListener = picClickListener;

        thumbnailImageLoader = new ThumbnailImageLoader(context);
    }

    @Override
    public RecyclerDataBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listeners are set here rather than in onBindViewHolder because they are the same for
        // every row, and a recycled holder keeps them.
        ViewDataBinding itemEditMomentPicBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_edit_moment_pic, parent, false);

        itemEditMomentPicBinding.setVariable(com.alroto.bat.BR.deleteImg, deletePicListener);
        itemEditMomentPicBinding.setVariable(com.alroto.bat.BR.picClick, picClickListener);

        RecyclerDataBindingHolder viewHolder = new RecyclerDataBindingHolder(itemEditMomentPicBinding.getRoot());
        viewHolder.setViewDataBinding(itemEditMomentPicBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerDataBindingHolder holder, int position) {
        String path = picList.get(position);
        // The path is bound on every bind, so a recycled row never keeps the previous row's path.
        holder.getViewDataBinding().setVariable(com.alroto.bat.BR.path, path);
        // An empty path stands for the "add picture" slot
        if (TextUtils.isEmpty(path)) {
            ((ItemEditMomentPicBinding) holder.getViewDataBinding()).ivThumbnail.setImageResource(R.mipmap.ic_add_img);
        } else {
            thumbnailImageLoader.displayImage("file://" + path, ((ItemEditMomentPicBinding) holder.getViewDataBinding()).ivThumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }
}
