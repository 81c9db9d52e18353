/*
 * Shows picture paths for a moment being edited in a RecyclerView. An empty path becomes an
 * add-image slot, and any other path is loaded as a local file thumbnail. The caller's list is
 * kept as given and read on every bind and count. Both click listeners are bound once per created
 * holder and shared by all rows, while the path variable is rebound on every bind.
 */
package com.alroto.bat.modules.study.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.bat.BR;
import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.databinding.ItemEditMomentPicBinding;
import com.alroto.bat.modules.study.viewholder.RecyclerDataBindingHolder;

import java.util.List;

public class EditMomentPicAdapter extends RecyclerView.Adapter<RecyclerDataBindingHolder> {
    private List<String > picList;
    private View.OnClickListener deletePicListener,picClickListener;
    private ThumbnailImageLoader thumbnailImageLoader;

    public EditMomentPicAdapter(Context context,List<String> picList,View.OnClickListener deletePicListener,
                                 View.OnClickListener picClickListener) {
        this.picList = picList;
        this.deletePicListener = deletePicListener;
        this.picClickListener = picClickListener;
        // One loader per adapter, reused by every row.
        thumbnailImageLoader = new ThumbnailImageLoader(context);
    }

    @Override
    public RecyclerDataBindingHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        ViewDataBinding itemEditMomentPicBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.item_edit_moment_pic, viewGroup, false);
        itemEditMomentPicBinding.setVariable(BR.deleteImg,deletePicListener);
        itemEditMomentPicBinding.setVariable(BR.picClick,picClickListener);
        RecyclerDataBindingHolder viewHolder = new RecyclerDataBindingHolder(itemEditMomentPicBinding.getRoot());
        viewHolder.setViewDataBinding(itemEditMomentPicBinding);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerDataBindingHolder holder,int position){
        String path = picList.get(position);
        // Set before choosing the image so the row's binding always holds this position's path,
        // including for the add slot.
        holder.getViewDataBinding().setVariable(BR.path,path);
        // TextUtils.isEmpty is true for both null and an empty string, so either one shows the
        // ic_add_img resource.
        if (TextUtils.isEmpty(path)){
            ((ItemEditMomentPicBinding)holder.getViewDataBinding()).ivThumbnail.setImageResource(R.mipmap.ic_add_img);
        }else {
            thumbnailImageLoader.displayImage("file://" + path,((ItemEditMomentPicBinding)holder.getViewDataBinding()).ivThumbnail);

        }
    }

    @Override
    public int getItemCount(){
        return picList.size();
    }
}
