/*
 * A server response envelope with a result message and code, a boolean Data payload and paging
 * fields, exposed through plain getters and setters.
 */
package com.alroto.bat.modules.center.bean;

public class CancelBean {

    private String ResultMessage;
    private int ResultCode;
    /**
     * Data is a boolean here, so this envelope fits responses whose payload is just a yes or no
     * result.
     */
    private boolean Data;
    /**
     * These paging values are stored as received, with no range or consistency checks between
     * them.
     */
    private int PagesCount;
    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    private boolean AllowPaging;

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

    public boolean isData() {
        return Data;
    }

    public void setData(boolean Data) {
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

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public boolean isAllowPaging() {
        return AllowPaging;
    }

    public void setAllowPaging(boolean AllowPaging) {
        this.AllowPaging = AllowPaging;
    }
}
