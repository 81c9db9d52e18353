/*
 * Response wrapper whose Data array Gson maps into a list of symptom entries.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;
import com.alroto.bat.modules.group.model.BaseResponseBean;

import java.util.List;

/**
 * 个人首页疾病管理
 */

public class DiseaseManageSymptomRoot extends BaseResponseBean {

    @SerializedName("Data")
    public List<DiseaseManageSymptom> symptomList;
}
