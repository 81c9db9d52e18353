/*
 * Shows picked local pictures as thumbnails, each with a delete control that removes its path from
 * the caller's list. When the last path is removed, the given picture list view is hidden. The
 * adapter then refreshes all rows.
 */
package com.alroto.bat.modules.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.group.viewholder.PicViewHolder;

import java.util.ArrayList;

public class PicAdapter extends RecyclerView.Adapter<PicViewHolder> {

    /**
     * The caller's list itself, so each deletion here also changes it for the caller.
     */
    private ArrayList<String> picPaths;
    /**
     * Kept so the adapter can hide this view once no pictures are left.
     */
    private RecyclerView recyclerView_pic;
    private ThumbnailImageLoader imageLoader;

    public PicAdapter(Context context, RecyclerView recyclerView_pic, ArrayList<String> picPaths) {
        this.picPaths = picPaths;
        this.recyclerView_pic = recyclerView_pic;

        imageLoader = new ThumbnailImageLoader(context);
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
        return new PicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, final int position) {
        // The stored paths are local files, so the file scheme is put in front before loading.
        imageLoader.displayImage("file://" + picPaths.get(position), holder.iv_thumbnail);
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPaths.remove(position);
                // A size of zero means the last picture was just removed, so the empty list view
                // is hidden.
                if (picPaths.size() <= 0) {
                    recyclerView_pic.setVisibility(View.GONE);
                }

                // A full refresh rebinds every remaining row, so each delete listener is set again
                // for the row's current index.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return picPaths.size();
    }
}
