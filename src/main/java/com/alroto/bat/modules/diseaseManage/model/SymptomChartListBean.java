/*
 * Response wrapper that exposes its Data array of chart points only through a getter.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;
import com.alroto.bat.modules.group.model.BaseResponseBean;

import java.util.List;

public class SymptomChartListBean extends BaseResponseBean {
    public List<SymptomChartBean> getSymptomChartBeanList() {
        return symptomChartBeanList;
    }

    /**
     * Null if the reply has no Data key.
     */
    @SerializedName("Data")
    private List<SymptomChartBean> symptomChartBeanList;
}
