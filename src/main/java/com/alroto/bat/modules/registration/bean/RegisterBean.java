/*
 * Mirrors a paged result with public fields only: a message, a code, paging counters and a nested
 * DataBean that carries its own code and message.
 */
package com.alroto.bat.modules.registration.bean;

public class RegisterBean {

    public String ResultMessage;
    public int ResultCode;

    public boolean AllowPaging;
    public int PageSize;
    public int PageIndex;
    public int PagesCount;
    public int RecordsCount;

    public DataBean Data;

    public static class DataBean {
        public int ResultCode;
        public String ResultMessage;
    }
}
