/*
 * The same response envelope as CancelBean, but with public fields and an untyped Object payload.
 */
package com.alroto.bat.modules.center.bean;

public class CommenBean {

    public String ResultMessage;
    public int ResultCode;
    public Object Data;
    public int PagesCount;
    public int RecordsCount;
    public int PageIndex;
    public int PageSize;
    public boolean AllowPaging;

}
