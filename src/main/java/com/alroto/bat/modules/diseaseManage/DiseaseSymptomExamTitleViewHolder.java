/*
 * Holds one RecyclerView row together with an ItemDiseaseManageTitleBinding. The constructor
 * leaves the binding null, so callers must attach it with the setter before reading it through the
 * getter.
 */
package com.alroto.bat.modules.diseaseManage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alroto.bat.databinding.ItemDiseaseManageTitleBinding;

public class DiseaseSymptomExamTitleViewHolder extends RecyclerView.ViewHolder {
    public ItemDiseaseManageTitleBinding itemDiseaseManageTitleBinding;

    public DiseaseSymptomExamTitleViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemDiseaseManageTitleBinding(ItemDiseaseManageTitleBinding itemDiseaseManageTitleBinding) {
        this.itemDiseaseManageTitleBinding = itemDiseaseManageTitleBinding;
    }

    public ItemDiseaseManageTitleBinding getItemDiseaseManageTitleBinding() {
        return itemDiseaseManageTitleBinding;
    }
}
