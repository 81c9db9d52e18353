/*
 * Immutable event that carries three strings, a doctor id, a start time and a module name, fixed
 * at construction and exposed through getters only.
 */
package com.alroto.bat.base.event;

/**
 * 打开挂号医生详情（MainActivity 接收后打开 SearchDetailsActivity）
 */
public class OpenDocDetailFor160Event {

    private String docID;
    private String startTime;
    private String moduleName;

    public OpenDocDetailFor160Event(String docID, String startTime, String moduleName) {
        this.docID = docID;
        this.startTime = startTime;
        this.moduleName = moduleName;
    }

    public String getDocID() {
        return docID;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getModuleName() {
        return moduleName;
    }
}
