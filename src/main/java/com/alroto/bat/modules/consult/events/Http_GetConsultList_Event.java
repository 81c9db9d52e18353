/*
 * Response model for a paged list of departments, each holding its doctors. It stores the result
 * message and code, page and record counts, and a list of DeptConsultDocs; it has no logic beyond
 * getters and setters. Because it extends HttpEvent, each instance also carries the request and
 * raw-response fields declared there.
 */
package com.alroto.bat.modules.consult.events;

import java.util.List;

public class Http_GetConsultList_Event extends HttpEvent {
    private String ResultMessage;
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;

    /**
     * Null until set or parsed; getData hands back this same list, not a copy.
     */
    private List<DeptConsultDocs> Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setPagesCount(int PagesCount) {
        this.PagesCount = PagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public List<DeptConsultDocs> getData() {
        return Data;
    }

    public void setData(List<DeptConsultDocs> Data) {
        this.Data = Data;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing Http_GetConsultList_Event
     * instance, unlike the static DataEntity in Http_GetDeptList_Event.
     */
    public class DeptConsultDocs {
        private int DeptID;
        private String DeptName;
        /**
         * Reuses the doctor element type from Http_GetDocList_Event rather than declaring its own.
         */
        private List<Http_GetDocList_Event.Doc> Doctors;

        public int getDeptID() {
            return DeptID;
        }

        public String getDeptName() {
            return DeptName;
        }

        public List<Http_GetDocList_Event.Doc> getDoctors() {
            return Doctors;
        }

        public void setDeptID(int deptID) {
            DeptID = deptID;
        }

        public void setDeptName(String deptName) {
            DeptName = deptName;
        }

        public void setDoctors(List<Http_GetDocList_Event.Doc> doctors) {
            Doctors = doctors;
        }

        @Override
        public String toString() {
            // For example DeptID 3 and DeptName X give DeptHotDocs{DeptID=3, DeptName='X',
            // Doctors=[...]}, with the doctor list printed through each element's own toString.
            return "DeptHotDocs{" +
                    "DeptID=" + DeptID +
                    ", DeptName='" + DeptName + '\'' +
                    ", Doctors=" + Doctors +
                    '}';
        }
    }
}
