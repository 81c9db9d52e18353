/*
 * Response wrapper whose Data array Gson maps into a list of exam item entries.
 */
package com.alroto.bat.modules.diseaseManage.model;

import com.google.gson.annotations.SerializedName;
import com.alroto.bat.modules.group.model.BaseResponseBean;

import java.util.List;

/**
 * 我的血液
 */

public class DiseaseManageExamRoot extends BaseResponseBean {

    @SerializedName("Data")
    public List<DiseaseManageExam> examList;
}
