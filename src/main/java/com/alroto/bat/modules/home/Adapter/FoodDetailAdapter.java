/*
 * Binds a RecyclerView of ingredients, each row showing a food name, a quantity in grams and a
 * picture loaded from its URL. Rows are created in onCreateViewHolder and filled by position in
 * onBindViewHolder. Taps are reported through the listener that was set on the adapter when the
 * holder was made. The holder class keeps its child views, so binding does not search the layout
 * again.
 */
package com.alroto.bat.modules.home.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.home.Bean.FoodDetailBean;
import com.alroto.bat.modules.home.event.MyItemClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class FoodDetailAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<FoodDetailBean.Data.Ingredient> list;
    private MyItemClickListener mItemClickListener;

    public FoodDetailAdapter(Context context, List<FoodDetailBean.Data.Ingredient> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyvler_view_food_detail, null);
        BodyViewHolder bodyViewHolder = new BodyViewHolder(view, mItemClickListener);
        return bodyViewHolder;
    }

    /**
     * Reads the ingredient at this position for each of the three views; with Quantity 150 the
     * quantity text becomes "150克".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BodyViewHolder) holder).getTextViewName().setText(list.get(position).FoodName);
        ((BodyViewHolder) holder).getTextViewQuantity().setText(list.get(position).Quantity +"克");
        // A fresh loader and option set are built on every bind. Each falls back to the same head
        // image while loading, for an empty URL and on failure, and keeps results in memory and on
        // disk.
        PhotoImageLoader mPhotoImageLoader = new PhotoImageLoader(context);
        DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.img_my_head) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.img_my_head) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.img_my_head) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
        mPhotoImageLoader.displayImage(list.get(position).PictureURL, ((BodyViewHolder) holder).getImageView(), mDisplayImageOptions);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Holders copy the listener when they are created, so a listener set after some rows exist
     * reaches only holders made later; set it before the list is first laid out.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @NBSInstrumented
    private class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView_name, textView_quantity;
        private ImageView imageView;
        /**
         * Fixed at construction; a null here means taps on this row do nothing.
         */
        private final MyItemClickListener listener;

        public BodyViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_home_food_detail);
            textView_name = (TextView) itemView.findViewById(R.id.tv_item_home_food_detail_name);
            textView_quantity = (TextView) itemView.findViewById(R.id.tv_item_home_food_detail_quantity);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public TextView getTextViewName() {
            return textView_name;
        }
        public TextView getTextViewQuantity() {
            return textView_quantity;
        }

        public ImageView getImageView() {
            return imageView;
        }

        @Override
        public void onClick(View view) {
            // The trace enter and exit calls wrap the handler so the tap is recorded around the
            // listener call.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            if (listener != null)
                listener.onItemClick(view, getPosition());
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
