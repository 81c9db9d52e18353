/*
 * Pairs a symptom id and name, read from the SymptomID and SymptomName keys.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

public class SymptomInfoBean {
	@SerializedName("SymptomID")
	public int symptomId;
	@SerializedName("SymptomName")
	public String symptomName;

}
