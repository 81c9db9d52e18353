/*
 * Holds a record whose Data is a single DataEntity wrapping a list of notice strings. Beside it
 * sit a code, a message typed Object, and page and record counts. All members are plain accessors
 * with no checks or derived values.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class HomeNoticeBean {

    /**
     * ResultMessage is typed Object rather than String, so callers must check its runtime type
     * before treating it as text.
     */
    private Object ResultMessage;
    private int ResultCode;
    private DataEntity Data;
    private int PagesCount;
    private int RecordsCount;

    public Object getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(Object ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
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

    /**
     * Wraps NoticeList. getNoticeList returns the stored list itself and is null until set.
     */
    public static class DataEntity {
        private List<String> NoticeList;

        public List<String> getNoticeList() {
            return NoticeList;
        }

        public void setNoticeList(List<String> NoticeList) {
            this.NoticeList = NoticeList;
        }
    }
}
