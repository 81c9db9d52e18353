/*
 * Holds the name label and its root frame for one symptom name row in a RecyclerView list.
 */
package com.alroto.bat.modules.diseaseManage.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alroto.bat.R;

public class SymptomNameHolder extends RecyclerView.ViewHolder {

    public TextView tv_name;
    public FrameLayout fl_root;

    public SymptomNameHolder(View itemView) {
        super(itemView);
        // The root frame is looked up by the ID container, not by the holder's field name.
        fl_root = (FrameLayout) itemView.findViewById(R.id.container);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
