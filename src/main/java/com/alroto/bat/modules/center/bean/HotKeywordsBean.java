/*
 * Wraps a paged list of keyword entries, each DataEntity holding a single string, behind plain get
 * and set pairs.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

public class HotKeywordsBean {

    /**
     * Typed Object rather than String, so the message may be any value and callers must check its
     * type before use.
     */
    private Object ResultMessage;
    private int ResultCode;
    private int PagesCount;
    private int RecordsCount;
    private List<DataEntity> Data;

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

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    public static class DataEntity {
        /**
         * Only field of an entry; null until set, so a list of entries may still hold null
         * keywords.
         */
        private String Keyword;

        public String getKeyword() {
            return Keyword;
        }

        public void setKeyword(String Keyword) {
            this.Keyword = Keyword;
        }
    }
}
