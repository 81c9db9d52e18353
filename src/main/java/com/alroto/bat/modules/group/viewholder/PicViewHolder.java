/*
 * Holds the thumbnail and delete-icon image views of one RecyclerView item, looked up once in the
 * constructor so binding code can reuse them.
 */
package com.alroto.bat.modules.group.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alroto.bat.R;

public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_thumbnail;
        public ImageView iv_delete;

        public PicViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
}
