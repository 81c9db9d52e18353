/*
 * Grid adapter that loads each local image path through one shared LoaderNativeImage into a
 * center-cropped thumbnail. The image at currentItem gets a blue border, which comes from padding
 * laid over a blue background.
 */
package com.alroto.bat.modules.diet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alroto.bat.base.util.LoaderNativeImage;
import com.alroto.bat.modules.study.album.SingleImageModel;

import java.util.List;

/**
 * 本地图片网格，当前选中的一张加蓝色边框
 */
public class DietImagesAdapter extends BaseAdapter {
    private final Context context;
    private final List<SingleImageModel> images;
    private final LoaderNativeImage loader;
    /**
     * -1 matches no position, so no image is bordered until setCurrentItem is called.
     */
    private int currentItem = -1;

    public DietImagesAdapter(Context context, List<SingleImageModel> images) {
        this.context = context;
        this.images = images;
        this.loader = new LoaderNativeImage(context);
    }

    /**
     * Only stores the position; the grid must be redrawn, for example with notifyDataSetChanged,
     * before the border moves.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public SingleImageModel getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Row height is a quarter of the parent's width, so 1080 px gives 270; before the
            // parent has been measured its width is 0, and WRAP_CONTENT is used instead.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
        // 3dp of padding exposes a strip of the blue background around the picture. Unselected
        // views reset the padding and background because a recycled view may still carry the old
        // border.
        int border = position == currentItem ? (int) (3 * context.getResources().getDisplayMetrics().density) : 0;
        imageView.setPadding(border, border, border, border);
        imageView.setBackgroundColor(position == currentItem ? Color.parseColor("#45a0f0") : Color.TRANSPARENT);
        loader.displayImage(getItem(position).path, imageView);
        return imageView;
    }
}
