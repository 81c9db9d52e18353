/*
 * Plain record of a department id and name, with public fields and no logic.
 */
package com.sellalor.aiguide;

/**
 * 导诊库中的科室（dept_id, dept_name）
 */
public class Dept_Data {
    public String dept_id;
    public String dept_name;
}
