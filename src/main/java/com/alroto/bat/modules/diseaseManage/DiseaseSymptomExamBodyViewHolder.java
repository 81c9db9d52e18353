/*
 * Holds a body row's data binding, set by the adapter right after construction, so that
 * onBindViewHolder can push a DiseaseManageBody into it.
 */
package com.alroto.bat.modules.diseaseManage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alroto.bat.databinding.ItemDiseaseManageBodyBinding;

/**
 * 病症检验Holder
 */
public class DiseaseSymptomExamBodyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setItemDiseaseManageBodyBinding runs, so the getter relies on that call order.
     */
    public ItemDiseaseManageBodyBinding itemDiseaseManageBodyBinding;

    public DiseaseSymptomExamBodyViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemDiseaseManageBodyBinding(ItemDiseaseManageBodyBinding itemDiseaseManageBodyBinding) {
        this.itemDiseaseManageBodyBinding = itemDiseaseManageBodyBinding;
    }

    public ItemDiseaseManageBodyBinding getItemDiseaseManageBodyBinding() {
        return itemDiseaseManageBodyBinding;
    }
}
