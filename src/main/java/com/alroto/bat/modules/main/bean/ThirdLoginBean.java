/*
 * Response of third-party login: Data holds the account id, account type, token, IM configuration
 * and the IsOtherLogin flag.
 */
package com.alroto.bat.modules.main.bean;

import com.alroto.bat.base.bean.IMConfig;

/**
 * 第三方登录（LoginWithOther / LoginWithNoBind）的返回结果
 */
public class ThirdLoginBean {

    private DataEntity Data;

    public DataEntity getData() {
        return Data;
    }

    public static class DataEntity {
        private boolean IsOtherLogin;
        private int ID;
        private int AccountType;
        private String Token;
        /**
         * The field shares its name with its type IMConfig, which Java allows because type names
         * and field names are looked up separately.
         */
        private IMConfig IMConfig;

        public boolean isIsOtherLogin() {
            return IsOtherLogin;
        }

        public int getID() {
            return ID;
        }

        public int getAccountType() {
            return AccountType;
        }

        public String getToken() {
            return Token;
        }

        public IMConfig getIMConfig() {
            return IMConfig;
        }
    }
}
