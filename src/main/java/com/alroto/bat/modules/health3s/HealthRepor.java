/*
 * Holds the parts of a health evaluation result: a success flag and a message as strings, and a
 * nested ReturnDataBean with the score, BMI and its status, a recommended product, and per-item
 * diagnosis and suggestion entries. Every class here is plain getters and setters over private
 * fields, with no logic of its own. Field names keep their capitalized and upper-case spelling, so
 * a mapper that binds by field name, such as Gson by default, reads keys spelled exactly the same
 * way. Renaming a field changes which key fills it.
 */
package com.alroto.bat.modules.health3s;

import java.util.List;

public class HealthRepor {

    private ReturnDataBean ReturnData;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    private String IsSuccess;
    private String ReturnMessage;

    public ReturnDataBean getReturnData() {
        return ReturnData;
    }

    public void setReturnData(ReturnDataBean ReturnData) {
        this.ReturnData = ReturnData;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getReturnMessage() {
        return ReturnMessage;
    }

    public void setReturnMessage(String ReturnMessage) {
        this.ReturnMessage = ReturnMessage;
    }

    /**
     * Static nested class, so it can be created without an outer HealthRepor instance, which
     * reflective mappers need.
     */
    public static class ReturnDataBean {

        /**
         * The getter gains a second "Is" prefix because the field name already starts with "is".
         */
        private boolean isEvalationSuccess;
        /**
         * Declared as Object, so it holds whatever value type is stored, without conversion.
         */
        private Object UserName;
        private int TotalScore;
        private double BMI;
        private String BMIStatus;
        private RecommendProductBean RecommendProduct;
        /**
         * The element type is left open as List<?>, so callers must check or cast entries
         * themselves.
         */
        private List<?> ErrorList;
        /**
         * One entry per evaluated item, each carrying a type, a diagnosis and a suggestion as
         * text.
         */
        private List<EvaDetailListBean> EvaDetailList;

        public boolean isIsEvalationSuccess() {
            return isEvalationSuccess;
        }

        public void setIsEvalationSuccess(boolean isEvalationSuccess) {
            this.isEvalationSuccess = isEvalationSuccess;
        }

        public Object getUserName() {
            return UserName;
        }

        public void setUserName(Object UserName) {
            this.UserName = UserName;
        }

        public int getTotalScore() {
            return TotalScore;
        }

        public void setTotalScore(int TotalScore) {
            this.TotalScore = TotalScore;
        }

        public double getBMI() {
            return BMI;
        }

        public void setBMI(double BMI) {
            this.BMI = BMI;
        }

        public String getBMIStatus() {
            return BMIStatus;
        }

        public void setBMIStatus(String BMIStatus) {
            this.BMIStatus = BMIStatus;
        }

        public RecommendProductBean getRecommendProduct() {
            return RecommendProduct;
        }

        public void setRecommendProduct(RecommendProductBean RecommendProduct) {
            this.RecommendProduct = RecommendProduct;
        }

        public List<?> getErrorList() {
            return ErrorList;
        }

        public void setErrorList(List<?> ErrorList) {
            this.ErrorList = ErrorList;
        }

        public List<EvaDetailListBean> getEvaDetailList() {
            return EvaDetailList;
        }

        public void setEvaDetailList(List<EvaDetailListBean> EvaDetailList) {
            this.EvaDetailList = EvaDetailList;
        }

        /**
         * Product details keep upper-case underscored names, and the getters and setters repeat
         * that spelling.
         */
        public static class RecommendProductBean {

            private String PRODUCT_NAME;
            /**
             * The sale and market prices are doubles, so some exact decimal amounts cannot be
             * represented.
             */
            private double SALE_UNIT_PRICE;
            private double MARKET_PRICE;
            private String SKU_ID;
            private String SKU_IMG_PATH;

            public String getPRODUCT_NAME() {
                return PRODUCT_NAME;
            }

            public void setPRODUCT_NAME(String PRODUCT_NAME) {
                this.PRODUCT_NAME = PRODUCT_NAME;
            }

            public double getSALE_UNIT_PRICE() {
                return SALE_UNIT_PRICE;
            }

            public void setSALE_UNIT_PRICE(double SALE_UNIT_PRICE) {
                this.SALE_UNIT_PRICE = SALE_UNIT_PRICE;
            }

            public double getMARKET_PRICE() {
                return MARKET_PRICE;
            }

            public void setMARKET_PRICE(double MARKET_PRICE) {
                this.MARKET_PRICE = MARKET_PRICE;
            }

            public String getSKU_ID() {
                return SKU_ID;
            }

            public void setSKU_ID(String SKU_ID) {
                this.SKU_ID = SKU_ID;
            }

            public String getSKU_IMG_PATH() {
                return SKU_IMG_PATH;
            }

            public void setSKU_IMG_PATH(String SKU_IMG_PATH) {
                this.SKU_IMG_PATH = SKU_IMG_PATH;
            }
        }

        /**
         * Static for the same reason as its enclosing bean; all three of its values are plain
         * strings.
         */
        public static class EvaDetailListBean {

            private String EvaType;
            private String Diagnosis;
            private String Suggest;

            public String getEvaType() {
                return EvaType;
            }

            public void setEvaType(String EvaType) {
                this.EvaType = EvaType;
            }

            public String getDiagnosis() {
                return Diagnosis;
            }

            public void setDiagnosis(String Diagnosis) {
                this.Diagnosis = Diagnosis;
            }

            public String getSuggest() {
                return Suggest;
            }

            public void setSuggest(String Suggest) {
                this.Suggest = Suggest;
            }
        }
    }
}
