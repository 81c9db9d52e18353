/*
 * Shows symptoms by name and posts a SymptomItemClickEvent with the symptom's ID on the default
 * EventBus when a name is tapped. The fragment in this module subscribes to that event. The
 * constructor keeps the list it is given rather than a copy, so the owner changes that list's
 * contents and then calls notifyDataSetChanged.
 */
package com.alroto.bat.modules.diseaseManage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.bat.R;
import com.alroto.bat.modules.diseaseManage.viewHolder.SymptomNameHolder;
import com.alroto.bat.modules.group.event.SymptomItemClickEvent;
import com.alroto.bat.modules.group.model.SymptomBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddSymptomAdapter extends RecyclerView.Adapter<SymptomNameHolder> {
    private List<SymptomBean> beanList = new ArrayList<>();

    public AddSymptomAdapter(List<SymptomBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public SymptomNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_symptom_name, parent, false);
        return new SymptomNameHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SymptomNameHolder holder, final int position) {
        holder.tv_name.setText(beanList.get(position).getSymptomName());
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the ID travels in the event, so the subscriber does all the work of adding
                // the symptom.
                EventBus.getDefault().post(new SymptomItemClickEvent(beanList.get(position).getSymptomID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }
}
