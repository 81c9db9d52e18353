/*
 * Holds a coupon query reply: result code, message, record count and a list of Data entries, each
 * one coupon code with validity text, scope and two flags. Setters store values without checks and
 * getters return the same references.
 */
package com.alroto.bat.modules.docoffice.bean;

import java.util.List;

public class CouponCodeBean  {
    /**
     * Not computed from Data.size(); reads 0 until set.
     */
    private int RecordsCount;

    private int ResultCode;

    private String ResultMessage;

    /**
     * Null until setData is called; getData returns this exact list, so changes made through it
     * are seen by every holder of this bean.
     */
    private List<Data> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public static class Data {
        private boolean IsTerm;
        /**
         * 优惠码
         */
        private String Code;
        /**
         * 有效期
         */
        private String TermTime;
        /**
         * 优惠券的使用范围
         */
        private String Scope;
        /**
         * 当IsUser设置为true时,则表示已经使用过的优惠券
         */
        private boolean IsUser;

        /**
         * The accessors for IsTerm and IsUser drop the Is prefix, so by JavaBeans naming their
         * properties are term and user rather than the field names.
         */
        public boolean isTerm() {
            return IsTerm;
        }

        public void setTerm(boolean term) {
            IsTerm = term;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getTermTime() {
            return TermTime;
        }

        public void setTermTime(String termTime) {
            TermTime = termTime;
        }

        public String getScope() {
            return Scope;
        }

        public void setScope(String scope) {
            Scope = scope;
        }

        public boolean isUser() {
            return IsUser;
        }

        public void setUser(boolean user) {
            IsUser = user;
        }
    }
}
