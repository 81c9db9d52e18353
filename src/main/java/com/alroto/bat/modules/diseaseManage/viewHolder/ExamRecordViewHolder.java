/*
 * Caches the exam time, dosage text and delete container views of one record row, so an adapter
 * can bind them without repeated lookups.
 */
package com.alroto.bat.modules.diseaseManage.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;

public class ExamRecordViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_exam_time;
    public TextView tv_exam_dosage;
    public LinearLayout ll_delete;

    public ExamRecordViewHolder(View itemView) {
        super(itemView);
        tv_exam_time = (TextView) itemView.findViewById(R.id.tv_exam_time);
        tv_exam_dosage = (TextView) itemView.findViewById(R.id.tv_exam_dosage);
        // A row layout lacking one of these IDs leaves that field null.
        ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
    }
}
