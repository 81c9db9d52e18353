/*
 * Holds a paged list of assessment records in public fields with no accessors or logic;
 * ResultMessage is typed Object, so callers must check its runtime type before treating it as
 * text.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

public class HealthTestBean {

    public int ResultCode;
    public int RecordsCount;
    public Object ResultMessage;
    public int PagesCount;
    public List<OneTestBean> Data;

    public static class OneTestBean {

        public int ID;
        public String CreatedTime;
        public int EvaluationTempId;
        public int AccountId;
        public String AccountName;
        public String Theme;
        public String IsSubhealthy;
        public String HealthAssessment;
        public boolean IsDeleted;
        public String ResultDesc;
        public String ScoreResult;
    }
}
