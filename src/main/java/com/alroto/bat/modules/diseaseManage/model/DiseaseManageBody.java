package com.alroto.bat.modules.diseaseManage.model;

import android.databinding.BaseObservable;

/**
 * 个人首页疾病管理项父类
 */
public class DiseaseManageBody extends BaseObservable {
}
