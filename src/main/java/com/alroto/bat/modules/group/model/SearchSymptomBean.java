/*
 * A response envelope that holds a list of symptoms under Data, read through its getter, which is
 * null if Data is missing.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSymptomBean extends BaseResponseBean {
    @SerializedName("Data")
    private List<SymptomBean> symptomBeanList;

    public List<SymptomBean> getSymptomBeanList() {
        return symptomBeanList;
    }
}
