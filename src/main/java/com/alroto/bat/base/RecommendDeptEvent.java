/*
 * Immutable event object that carries one department name, set once in the constructor.
 */
package com.alroto.bat.base;

/**
 * 智能导诊推荐的科室
 */
public class RecommendDeptEvent {

    private String deptName;

    public RecommendDeptEvent(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return deptName;
    }
}
