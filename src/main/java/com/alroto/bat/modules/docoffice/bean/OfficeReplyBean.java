/*
 * Carries a page of evaluation replies on top of BaseResponseBean: a record count and a list of
 * DataBean entries, each with a user name, photo path, comment, evaluation text, two time strings
 * and a complaint flag. Everything is stored and returned unchanged.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

import java.util.List;

public class OfficeReplyBean extends BaseResponseBean {

    /**
     * Kept apart from Data and not computed from its size; reads 0 until set.
     */
    private int RecordsCount;

    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String UserName;
        private String PhotoPath;
        private String Comment;
        private String Evaluate;
        private String EvaluateTime;
        private boolean IsComplaint;

        /**
         * StrEvaluateTime is declared below these accessors, which Java allows; it is a second
         * time string kept independently of EvaluateTime, and neither setter fills the other.
         */
        public String getStrEvaluateTime() {
            return StrEvaluateTime;
        }

        public void setStrEvaluateTime(String strEvaluateTime) {
            StrEvaluateTime = strEvaluateTime;
        }

        private String StrEvaluateTime;

        public String getEvaluateTime() {
            return EvaluateTime;
        }

        public void setEvaluateTime(String evaluateTime) {
            EvaluateTime = evaluateTime;
        }

        public String getEvaluate() {
            return Evaluate;
        }

        public void setEvaluate(String evaluate) {
            Evaluate = evaluate;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String photoPath) {
            PhotoPath = photoPath;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }

        /**
         * Uses a get prefix for a boolean, so JavaBeans tools see a property named isComplaint
         * through this getter.
         */
        public boolean getIsComplaint() {
            return IsComplaint;
        }

        public void setIsComplaint(boolean isComplaint) {
            IsComplaint = isComplaint;
        }

    }
}
