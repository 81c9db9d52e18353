/*
 * Chart point that Gson fills by exact field names, SelectedServerityID and LogTime, since no key
 * annotations are used.
 */
package com.alroto.bat.modules.diseaseManage.model;

public class SymptomChartBean {

    public int SelectedServerityID;
    public String LogTime;

}
