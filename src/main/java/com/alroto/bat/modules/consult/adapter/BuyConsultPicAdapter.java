/*
 * Shows picked picture paths in a RecyclerView, where an empty path marks the add-image slot. Both
 * click listeners are bound once per created holder as data-binding variables. Each bind sets the
 * row's path, hides the delete control for the add slot, and loads either the add icon or the
 * picture thumbnail.
 */
package com.alroto.bat.modules.consult.adapter;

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
import com.alroto.bat.base.util.LoaderNativeImage;
import com.alroto.bat.databinding.ItemBuyConsultPicBinding;
import com.alroto.bat.modules.study.viewholder.RecyclerDataBindingHolder;

import java.util.List;

public class BuyConsultPicAdapter extends RecyclerView.Adapter<RecyclerDataBindingHolder> {
    private List<String> picList;

    private View.OnClickListener picClickListener;
    private View.OnClickListener deletePicListener;
    private LoaderNativeImage thumbnailImageLoader;

    public BuyConsultPicAdapter(Context mContext, List<String> picList, View.OnClickListener deletePicListener, View.OnClickListener picClickListener) {
        this.picList = picList;
        this.deletePicListener = deletePicListener;
        this.picClickListener = picClickListener;
        // A single loader built from the constructor's context serves every row.
        thumbnailImageLoader = new LoaderNativeImage(mContext);
    }

    @Override
    public RecyclerDataBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_buy_consult_pic, parent, false);
        // The listeners are set once at creation because they are the same for every row; only the
        // path changes per bind.
        viewDataBinding.setVariable(BR.deleteImg, deletePicListener);
        viewDataBinding.setVariable(BR.picClick, picClickListener);
        RecyclerDataBindingHolder holder = new RecyclerDataBindingHolder(viewDataBinding.getRoot());
        holder.setViewDataBinding(viewDataBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerDataBindingHolder holder, int position) {
        String path = picList.get(position);
        holder.getViewDataBinding().setVariable(BR.path, path);
        // The add-image slot has nothing to delete.
        ((ViewGroup) holder.getViewDataBinding().getRoot()).getChildAt(1).setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
        // An empty or null path shows the bundled add icon; any other path is handed to the loader
        // as a local image.
        if (TextUtils.isEmpty(path)) {
            ((ItemBuyConsultPicBinding) holder.getViewDataBinding()).ivThumbnail.setImageResource(R.mipmap.ic_add_img);
        } else {
            thumbnailImageLoader.displayImage(path, ((ItemBuyConsultPicBinding) holder.getViewDataBinding()).ivThumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // The add slot, when present as an empty entry, counts as a row like any picture.
        return picList.size();
    }
}
